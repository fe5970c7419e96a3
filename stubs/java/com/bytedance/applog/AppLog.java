// Stand-in for Toutiao's analytics SDK (not served): logs, under the tag "AppLog", what it would report.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
	static boolean enableLog;

	/**
	 * The flag is only stored here, while the real SDK uses it to switch its own logcat output.
	 */
	public static void setEnableLog(boolean enable) {
		enableLog = enable;
	}

	public static void init(Context context, InitConfig config) {
		Log.i("AppLog", "init aid=" + config.aid + " channel=" + config.channel + " play=" + config.enablePlay);
	}
}

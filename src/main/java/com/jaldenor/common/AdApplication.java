/*
 * Application base that replaces the VM policy with an empty one at startup. It also offers a
 * static hook that starts Bugly crash reporting, using the app ID read from manifest meta-data.
 */
package com.jaldenor.common;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.jaldenor.common.tools.PubUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class AdApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// 更新包和分享图片以 file:// 交给安装器和分享面板
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
	}

	/**
	 * 启动 Bugly 崩溃上报，AppID 取自 meta-data BUGLY_APP_ID
	 */
	public static void initBugly(Context context) {
		// A missing meta-data entry reaches the reporter as an empty app ID.
		CrashReport.initCrashReport(context.getApplicationContext(), PubUtils.getMetaData(context, "BUGLY_APP_ID"), false);
	}
}

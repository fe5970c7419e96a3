/*
 * Verbose logger gated by a static debug flag that setDebug switches. The one-argument form logs
 * under the fixed tag XoSdk.
 */
package com.jaldenor.common.tools;

import android.util.Log;

/**
 * SDK 日志，debug 为 true 时才输出
 */
public class XLog {
	private static final String TAG = "XoSdk";
	public static boolean debug = false;

	public static void setDebug(Boolean e) {
		debug = e;
	}

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (debug)
			Log.v(tag, msg);
	}
}

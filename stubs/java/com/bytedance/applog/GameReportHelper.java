// Stand-in for Toutiao's analytics SDK (not served): logs, under the tag "AppLog", each game event.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
	public static void onEventRegister(String type, boolean success) {
		Log.i("AppLog", "register type=" + type + " success=" + success);
	}

	/**
	 * The id and payment arguments are dropped here, whereas the real helper reports them with the
	 * event.
	 */
	public static void onEventPurchase(String category, String name, String id, int quantity, String payment,
			String currency, boolean success, int amount) {
		Log.i("AppLog", "purchase " + category + " " + name + " x" + quantity + " " + currency + amount + " success=" + success);
	}
}

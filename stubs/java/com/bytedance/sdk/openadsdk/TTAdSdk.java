// Stand-in for Toutiao's ad SDK (an ad service, not rebuilt): it asks for no permission of its own.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
	private static final TTAdSdk manager = new TTAdSdk();

	/**
	 * Returns this class itself, whereas the real SDK returns a TTAdManager.
	 */
	public static TTAdSdk getAdManager() {
		return manager;
	}

	public void requestPermissionIfNecessary(Context context) {
	}
}

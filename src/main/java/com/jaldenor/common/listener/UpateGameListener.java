/*
 * Callback the update flow calls when the APK download fails.
 */
package com.jaldenor.common.listener;

public interface UpateGameListener {
	/**
	 * 没有更新或更新失败
	 */
	void onFailer();
}

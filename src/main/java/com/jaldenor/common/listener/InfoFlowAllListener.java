/*
 * Callback set for native feed ads: tracking support, clicks, closing, and downloads or installs
 * of advertised apps.
 */
package com.jaldenor.common.listener;

/**
 * 信息流广告回调
 */
public interface InfoFlowAllListener {
	void isSupportTrack(boolean isSupport);

	void onAdClicked();

	/**
	 * @param code 0 广告关闭
	 */
	void complete(int code);

	void onDownloadFinished(String apkName, String channel);

	void onInstalled(String apkName, String channel);
}

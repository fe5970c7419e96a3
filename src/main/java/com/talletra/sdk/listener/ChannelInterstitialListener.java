package com.talletra.sdk.listener;

/**
 * 插屏广告回调
 */
public interface ChannelInterstitialListener {
	/**
	 * @param code 0 展示成功，其他 加载失败
	 */
	void complete(int code);
}

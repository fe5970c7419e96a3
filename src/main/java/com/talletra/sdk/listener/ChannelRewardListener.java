package com.talletra.sdk.listener;

/**
 * 激励视频回调
 */
public interface ChannelRewardListener {
	/**
	 * @param code 0 奖励发放，其他 未看完或失败
	 */
	void complete(int code);
}

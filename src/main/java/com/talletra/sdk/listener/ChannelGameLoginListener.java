package com.talletra.sdk.listener;

/**
 * 登录结果回调
 */
public interface ChannelGameLoginListener {
	/**
	 * @param code 状态码：0 成功
	 */
	void complete(int code, String uid, String token);
}

package com.talletra.sdk.listener;

/**
 * 支付结果回调
 */
public interface ChannelGamePayListener
{
	/**
	 * 支付完成回调<br>
	 * 
	 * @param channelResultCode
	 *            状态码：0 成功
	 */
	public void complete(int channelResultCode,String cpOrderId,
			String productId, String message, boolean signType);
}

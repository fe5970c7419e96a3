/*
 * Callback through which the phone-binding dialog reports its code and number.
 */
package com.jaldenor.common.listener;

public interface BangDingPhoneListener {
	/**
	 * @param code 0 绑定成功，其他 失败或取消
	 */
	void result(int code, String phoneNumber);
}

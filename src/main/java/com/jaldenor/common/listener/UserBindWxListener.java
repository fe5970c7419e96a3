/*
 * Callback that delivers a UserBind result after a WeChat binding attempt.
 */
package com.jaldenor.common.listener;

import com.jallatro.sdk.login.UserBind;

public interface UserBindWxListener {
	void result(UserBind userBind);
}

// Stand-in for the XoSdk sign-in SDK (a sign-in service, not rebuilt): its login answer.
package com.xiaoaosdk.comm;

import com.jallatro.sdk.login.UserBean;

public interface XoLoginCallBack {
	void loginSuccess(UserBean userBean);

	void loginFail(String reason);
}

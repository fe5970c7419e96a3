// Stand-in for the XoSdk sign-in SDK's WeChat binding answer (a sign-in service, not rebuilt);
// this stand-in binds no WeChat account, so it never makes one.
package com.jallatro.sdk.login;

public class UserBind {
	private String status, userId, userName, openid, userIcon;

	public String getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUserIcon() {
		return userIcon;
	}
}

// Stand-in for the XoSdk sign-in SDK's account (a sign-in service, not rebuilt).
package com.jallatro.sdk.login;

public class UserBean {
	private final String userId, token, wxUserName, wxUserIcon;

	public UserBean(String userId, String token, String wxUserName, String wxUserIcon) {
		this.userId = userId;
		this.token = token;
		this.wxUserName = wxUserName;
		this.wxUserIcon = wxUserIcon;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getWxUserName() {
		return wxUserName;
	}

	public String getWxUserIcon() {
		return wxUserIcon;
	}
}

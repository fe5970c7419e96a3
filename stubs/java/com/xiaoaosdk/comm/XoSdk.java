// Stand-in for the XoSdk sign-in and analytics SDK (a sign-in service, not rebuilt): one account per
// channel uid kept on the device, a fresh token each login; events are logged under the tag "XoSdk".
package com.xiaoaosdk.comm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jallatro.sdk.login.UserBean;

import java.util.UUID;

public class XoSdk {
	private static XoSdk instance;
	private static SharedPreferences sp;
	private static String accountid = "";
	private static String roleid = "";

	public static XoSdk getInstance(Context context) {
		if (instance == null)
			instance = new XoSdk();
		sp = context.getSharedPreferences("xosdk", Context.MODE_PRIVATE);
		return instance;
	}

	public void SilentLoginView(XoLoginCallBack callBack, String channelUid, String a, String b) {
		if (channelUid == null || channelUid.isEmpty()) {
			callBack.loginFail("empty uid");
			return;
		}
		String userId = sp.getString("user_" + channelUid, "");
		if (userId.isEmpty()) {
			userId = String.valueOf(10001 + sp.getInt("count", 0));
			sp.edit().putString("user_" + channelUid, userId).putInt("count", sp.getInt("count", 0) + 1).commit();
		}
		accountid = userId;
		callBack.loginSuccess(new UserBean(userId, UUID.randomUUID().toString(), "玩家" + userId, ""));
	}

	/** This stand-in has no login page of its own. */
	public void showLoginView(XoLoginCallBack callBack) {
		callBack.loginFail("no login page");
	}

	public void setAccount(String accountId, String accountName, String channel) {
		roleid = accountId;
		Log.i("XoSdk", "register " + accountId + " " + accountName + " " + channel);
	}

	public void onLogin(String accountId, String accountName, String channel) {
		Log.i("XoSdk", "login " + accountId + " " + accountName + " " + channel);
	}

	public static String get_accountid() {
		return accountid;
	}

	public static String get_roleid() {
		return roleid;
	}

	public static void setIsBinding(String isBinding) {
		sp.edit().putString("isBinding_" + accountid, isBinding).commit();
	}

	public static void onPause(Activity activity) {
		Log.i("XoSdk", "pause");
	}

	public static void onResume(Activity activity) {
		Log.i("XoSdk", "resume");
	}
}

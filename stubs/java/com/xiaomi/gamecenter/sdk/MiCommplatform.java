// Stand-in for the Xiaomi game-centre SDK (sign-in and billing, not rebuilt).
// Login asks in a dialog (login -> code 0 with this device's uid, cancel -> -12); billing always
// answers unpaid (-18003) unless a test calls setTestPaid(true); exit answers 10001 at once.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static MiCommplatform instance;
	private static boolean testPaid = false;

	public static MiCommplatform getInstance() {
		if (instance == null)
			instance = new MiCommplatform();
		return instance;
	}

	/** For tests only: make billing answer paid. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	public void onMainActivityCreate(Activity activity) {
		Log.i(TAG, "onMainActivityCreate " + activity);
	}

	public void onMainActivityDestory() {
		Log.i(TAG, "onMainActivityDestory");
	}

	public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
		new AlertDialog.Builder(activity).setTitle("小米账号登录").setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences sp = activity.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
						if (!sp.contains("uid"))
							sp.edit().putString("uid", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 100000000L)).commit();
						String uid = sp.getString("uid", "");
						listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi" + uid));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.finishLoginProcess(-12, null);
					}
				}).show();
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + info + (testPaid ? ": paid" : ": unpaid"));
		listener.finishPayProcess(testPaid ? 0 : -18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(10001);
	}

	public void submitRoleData(Activity activity, RoleData roleData) {
		Log.i(TAG, "submitRoleData " + roleData);
	}
}

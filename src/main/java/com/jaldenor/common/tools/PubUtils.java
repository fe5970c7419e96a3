/*
 * Static helpers shared by the SDK layers: resource lookup by name, manifest meta-data and package
 * info, SharedPreferences strings, toasts posted to the UI thread and a connectivity check. Most
 * are thin wrappers that turn a missing package or entry into an empty string or false instead of
 * an exception. The static progressDialog slot is filled by callers such as the update downloader
 * and emptied by closeProgressDialog, so it tracks at most one dialog at a time.
 */
package com.jaldenor.common.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

public class PubUtils {
	/** 当前显示的进度框，closeProgressDialog 关闭它 */
	public static Dialog progressDialog = null;

	public static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no resource with that name and type exists in the app's own package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getVersionName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * AndroidManifest.xml 中 application 的 meta-data，没有时为 ""
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			// Values of any type, such as a numeric app ID, come back in string form. An absent
			// key or an absent metaData bundle falls through to the empty string.
			if (data != null && data.get(key) != null)
				return String.valueOf(data.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getAppID(Context context) {
		return getMetaData(context, "XO_APP_ID");
	}

	public static String getTTiaoAppID(Context context) {
		return getMetaData(context, "TTIAO_APP_ID");
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String getStringValue(SharedPreferences sf, String key) {
		return sf.getString(key, "");
	}

	public static void setStringValue(SharedPreferences sf, String key, String value) {
		// commit writes synchronously, so the calling thread waits until the value is stored.
		sf.edit().putString(key, value).commit();
	}

	public static boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void showToast(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean IsHaveInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}
}

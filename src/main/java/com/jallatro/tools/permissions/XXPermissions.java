/*
 * Collects permission names through a builder. It either answers at once when all are held, or
 * asks the system and parks itself in the static pending slot. The static result handler takes the
 * request back out of that slot, splits the answer into granted and denied lists and calls back.
 * Only one request can be outstanding: a second request made before the answer arrives replaces
 * the first, whose callback is then never reached.
 */
package com.jallatro.tools.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请。系统的答复由 Activity.onRequestPermissionsResult 交给 onRequestPermissionsResult。
 */
public final class XXPermissions {
	public static final int REQUEST_CODE = 1024;
	private static XXPermissions pending;

	private final Activity activity;
	private final List<String> permissions = new ArrayList<String>();
	private boolean constant;
	private OnPermission callback;

	private XXPermissions(Activity activity) {
		this.activity = activity;
	}

	public static XXPermissions with(Activity activity) {
		return new XXPermissions(activity);
	}

	/** 被拒绝但系统仍会询问时，继续申请 */
	public XXPermissions constantRequest() {
		constant = true;
		return this;
	}

	public XXPermissions permission(String[]... groups) {
		for (String[] group : groups)
			permissions.addAll(Arrays.asList(group));
		return this;
	}

	public void request(OnPermission callback) {
		this.callback = callback;
		// When every permission is already held, the full list is reported with isAll true and no
		// system dialog appears.
		if (isHasPermission(activity, permissions.toArray(new String[0]))) {
			callback.hasPermission(permissions, true);
			return;
		}
		pending = this;
		activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
	}

	/** 把系统对本类申请的答复交回调用方 */
	public static void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
		XXPermissions request = pending;
		if (requestCode != REQUEST_CODE || request == null)
			return;
		pending = null;
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		boolean quick = false;
		for (int i = 0; i < names.length; i++) {
			if (results[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(names[i]);
			} else {
				denied.add(names[i]);
				// A denied permission for which no rationale would be shown counts as permanently
				// refused. One such permission sets quick for the whole batch.
				quick |= !request.activity.shouldShowRequestPermissionRationale(names[i]);
			}
		}
		if (!granted.isEmpty())
			request.callback.hasPermission(granted, denied.isEmpty());
		if (denied.isEmpty())
			return;
		if (request.constant && !quick) {
			// In constant mode the list shrinks to just the denied names and is requested again,
			// until they are granted or one is permanently refused. For example, asking for
			// storage and phone with phone denied re-asks only for phone.
			request.permissions.retainAll(denied);
			request.request(request.callback);
		} else {
			request.callback.noPermission(denied, quick);
		}
	}

	public static boolean isHasPermission(Context context, String[]... groups) {
		for (String[] group : groups) {
			for (String permission : group) {
				if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
					return false;
			}
		}
		return true;
	}

	public static void gotoPermissionSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

/*
 * Named groups of Android permissions that callers pass whole to XXPermissions.permission, which
 * flattens them into one list.
 */
package com.jallatro.tools.permissions;

import android.Manifest;

public final class Permission {
	public static final class Group {
		/** 存储 */
		public static final String[] STORAGE = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
		/** 电话 */
		public static final String[] PHONE = new String[] { Manifest.permission.READ_PHONE_STATE };
	}
}

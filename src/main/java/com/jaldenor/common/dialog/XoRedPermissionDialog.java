/*
 * Binds the permission explanation layout to the shared two-button dialog, mapping agree to
 * XopermissionListener.ok and refuse to cancel.
 */
package com.jaldenor.common.dialog;

import android.app.Activity;

import com.jaldenor.common.listener.XopermissionListener;

/**
 * 申请存储和电话权限前的说明框：同意 -> ok()，不同意 -> cancel()
 */
public class XoRedPermissionDialog extends XoChoiceDialog {
	public XoRedPermissionDialog(Activity context, XopermissionListener listener) {
		super(context, "xo_permission_dialog", "btn_agree", listener::ok, "btn_refuse", listener::cancel);
	}
}

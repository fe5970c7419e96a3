/*
 * Binds the exit confirmation layout to the shared two-button dialog. Each button closes the
 * dialog and then calls the matching ExitOutListener method.
 */
package com.jaldenor.common.dialog;

import android.app.Activity;

import com.jaldenor.common.listener.ExitOutListener;

/**
 * 退出确认框：退出 -> ok()，继续游戏 -> cancel()
 */
public class ExitOutDialog extends XoChoiceDialog {
	public ExitOutDialog(Activity context, ExitOutListener listener) {
		super(context, "xo_exit_dialog", "btn_exit_ok", listener::ok, "btn_exit_cancel", listener::cancel);
	}
}

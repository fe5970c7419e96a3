/*
 * Two-button dialog whose style, layout and buttons are all looked up by resource name at runtime,
 * so subclasses pass only names and actions. The constructor stores them. onCreate inflates the
 * layout and wires both buttons, and each click dismisses the dialog before running its action.
 */
package com.jaldenor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jaldenor.common.tools.PubUtils;

/**
 * 两个按钮的对话框，布局和按钮按名字查找：点哪个按钮就关闭并执行对应的动作
 */
class XoChoiceDialog extends Dialog {
	private final Activity aContext;
	private final String layout, okId, cancelId;
	private final Runnable ok, cancel;

	XoChoiceDialog(Activity context, String layout, String okId, Runnable ok, String cancelId, Runnable cancel) {
		super(context, PubUtils.getIdentifier(context, "XoDialog", "style"));
		this.aContext = context;
		this.layout = layout;
		this.okId = okId;
		this.ok = ok;
		this.cancelId = cancelId;
		this.cancel = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PubUtils.getIdentifier(aContext, layout, "layout"));
		bind(okId, ok);
		bind(cancelId, cancel);
	}

	private void bind(String id, final Runnable action) {
		// A name with no matching view makes getIdentifier return 0 and findViewById return null,
		// so this call throws.
		findViewById(PubUtils.getIdentifier(aContext, id, "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				action.run();
			}
		});
	}
}

package com.jaldenor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jaldenor.common.listener.XopermissionListener;
import com.jaldenor.common.tools.PubUtils;

/**
 * 申请存储和电话权限前的说明框：同意 -> ok()，不同意 -> cancel()
 */
public class XoRedPermissionDialog extends Dialog {
	private Activity aContext;
	private XopermissionListener listener;

	public XoRedPermissionDialog(Activity context, XopermissionListener listener) {
		super(context, PubUtils.getIdentifier(context, "XoDialog", "style"));
		this.aContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PubUtils.getIdentifier(aContext, "xo_permission_dialog", "layout"));
		findViewById(PubUtils.getIdentifier(aContext, "btn_agree", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.ok();
			}
		});
		findViewById(PubUtils.getIdentifier(aContext, "btn_refuse", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.cancel();
			}
		});
	}
}

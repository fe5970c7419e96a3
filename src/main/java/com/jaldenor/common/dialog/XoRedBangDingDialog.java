/*
 * Phone-binding dialog that checks a typed mobile number and reports the outcome to a
 * BangDingPhoneListener. A valid number closes the dialog and is passed on with code 0, while the
 * close button passes -1 with an empty string.
 */
package com.jaldenor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldenor.common.listener.BangDingPhoneListener;
import com.jaldenor.common.tools.PubUtils;

/**
 * 绑定手机号：号码正确 -> result(0, 号码)，关闭 -> result(-1, "")
 */
public class XoRedBangDingDialog extends Dialog {
	private Activity aContext;
	private BangDingPhoneListener listener;

	public XoRedBangDingDialog(Activity context, String accountId, BangDingPhoneListener listener) {
		super(context, PubUtils.getIdentifier(context, "XoDialog", "style"));
		this.aContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PubUtils.getIdentifier(aContext, "xo_bangding_dialog", "layout"));
		final EditText etPhone = findViewById(PubUtils.getIdentifier(aContext, "et_phone", "id"));
		findViewById(PubUtils.getIdentifier(aContext, "btn_bind", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first lets leading or trailing spaces pass the check; spaces inside the
				// number still fail it.
				String phone = etPhone.getText().toString().trim();
				// The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine
				// more. For example 13812345678 passes, while 12812345678 or a 10-digit entry only
				// shows the toast and leaves the dialog open.
				if (!phone.matches("1[3-9]\\d{9}")) {
					PubUtils.showToast(aContext, "请输入正确的手机号");
					return;
				}
				dismiss();
				listener.result(0, phone);
			}
		});
		findViewById(PubUtils.getIdentifier(aContext, "btn_close", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.result(-1, "");
			}
		});
	}
}

package com.jaldenor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jaldenor.common.listener.ExitOutListener;
import com.jaldenor.common.tools.PubUtils;

/**
 * 退出确认框：退出 -> ok()，继续游戏 -> cancel()
 */
public class ExitOutDialog extends Dialog {
	private Activity aContext;
	private ExitOutListener listener;

	public ExitOutDialog(Activity context, ExitOutListener listener) {
		super(context, PubUtils.getIdentifier(context, "XoDialog", "style"));
		this.aContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PubUtils.getIdentifier(aContext, "xo_exit_dialog", "layout"));
		findViewById(PubUtils.getIdentifier(aContext, "btn_exit_ok", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.ok();
			}
		});
		findViewById(PubUtils.getIdentifier(aContext, "btn_exit_cancel", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.cancel();
			}
		});
	}
}

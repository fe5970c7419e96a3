/*
 * Activity that receives WeChat's return intents. It builds an API instance from the WX_APP_ID
 * meta-data and passes every incoming intent to it, with itself as the event handler. That
 * includes intents delivered to an instance that is already running. Requests and responses only
 * log or close, and an intent the API does not handle closes the activity at once.
 */
package com.jallatro.wx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jaldenor.common.tools.PubUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：把微信带回的 Intent 交给微信 API，处理完即关闭
 */
public class XoWXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, PubUtils.getMetaData(this, "WX_APP_ID"), false);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the one being handled.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		if (!api.handleIntent(intent, this))
			finish();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("WXEntry", "errCode=" + resp.errCode);
		finish();
	}
}

/*
 * Singleton that shares a bitmap to WeChat. Each getInstance call stores the caller's activity,
 * then builds and registers a fresh API object from the WX_APP_ID meta-data, so toasts go to the
 * latest caller's activity. shareBitmapImage sends the full image together with a scaled
 * thumbnail.
 */
package com.wxlogin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jaldenor.common.tools.PubUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享，微信 AppID 取自 meta-data WX_APP_ID
 */
public class WxShare {
	private static WxShare instance;
	private Activity activity;
	private IWXAPI api;

	public static WxShare getInstance(Activity activity) {
		if (instance == null)
			instance = new WxShare();
		instance.activity = activity;
		String appId = PubUtils.getMetaData(activity, "WX_APP_ID");
		instance.api = WXAPIFactory.createWXAPI(activity, appId, false);
		instance.api.registerApp(appId);
		return instance;
	}

	/**
	 * @param scene SendMessageToWX.Req.WXSceneSession 好友，WXSceneTimeline 朋友圈
	 */
	public void shareBitmapImage(Bitmap bitmap, int scene) {
		if (!api.isWXAppInstalled()) {
			PubUtils.showToast(activity, "您还没有安装微信客户端");
			return;
		}
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
		// The thumbnail is 150 pixels wide with the height kept in proportion, so a 600 by 400
		// image gives 150 by 100.
		msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		api.sendReq(req);
	}
}

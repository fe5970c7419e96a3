/*
 * Process-wide singleton that routes ad requests to view singletons. Reward videos go to
 * RewardView, interstitials to FullScreenInterstitialViewModel, and feed and banner ads to
 * AdInfoFlowView on the UI thread. Banners reuse the feed path at anchor 1 with no offset and a
 * listener that ignores every callback. loadRewardAd only stores the activity that showBannerAd
 * and closeBannerAd later use, so it has to be called before them.
 */
package com.talletra.sdk;

import android.app.Activity;

import com.jaldenor.common.listener.InfoFlowAllListener;
import com.talletra.sdk.activity.AdInfoFlowView;
import com.talletra.sdk.activity.FullScreenInterstitialViewModel;
import com.talletra.sdk.activity.RewardView;
import com.talletra.sdk.listener.ChannelInterstitialListener;
import com.talletra.sdk.listener.ChannelRewardListener;

/**
 * 渠道广告：激励视频、插屏、信息流和 banner
 */
public class ChannelAdSDK {
	private static ChannelAdSDK instance = null;
	/** banner 展示在这个页面上 */
	private Activity activity;

	public static ChannelAdSDK getInstance() {
		if (instance == null)
			instance = new ChannelAdSDK();
		return instance;
	}

	public void loadRewardAd(Activity activity) {
		this.activity = activity;
	}

	public void showVideoAd(Activity activity, ChannelRewardListener listener, boolean isPro) {
		RewardView.getInstance().showRewardVideo(activity, listener);
	}

	public void showInteractionAd(Activity activity, ChannelInterstitialListener listener) {
		FullScreenInterstitialViewModel.getInstance().load(activity, listener);
	}

	/**
	 * @param pos 展示位置，见 AdInfoFlowView.infoFlowNativeExpressAD 的 anchor
	 * @param y   y 轴偏移
	 */
	public void showNativeExpressAD(Activity activity, InfoFlowAllListener listener, int x, int y, int pos) {
		showInfoFlow(activity, listener, pos, y);
	}

	public void closeNativeExpressAD(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// View changes are posted to the UI thread, so callers may come from the script
				// thread.
				AdInfoFlowView.getInstance(activity).closeNativeExpressAD();
			}
		});
	}

	/** banner 即底部的信息流 */
	public void showBannerAd() {
		showInfoFlow(activity, new InfoFlowAllListener() {
			public void isSupportTrack(boolean isSupport) {
			}

			public void onAdClicked() {
			}

			public void complete(int code) {
			}

			public void onDownloadFinished(String apkName, String channel) {
			}

			public void onInstalled(String apkName, String channel) {
			}
		}, 1, 0);
	}

	public void closeBannerAd() {
		closeNativeExpressAD(activity);
	}

	private void showInfoFlow(final Activity activity, final InfoFlowAllListener listener, final int anchor,
			final int yoff) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The last two arguments are always 0 and false, for both feed and banner
				// requests.
				AdInfoFlowView.getInstance(activity).infoFlowNativeExpressAD(listener, anchor, yoff, 0, false);
			}
		});
	}
}

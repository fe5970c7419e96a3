// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a reward video, played as a placeholder
// dialog for VIDEO_MILLIS. Skip (before the end) -> onAdVideoSkipped, then onAdClosed; the end -> onAdVideoComplete and
// onAdReward; Close -> onAdClosed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
	public static final int VIDEO_MILLIS = 5000;

	public interface RewardVideoAdInteractionListener {
		void onAdShown(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}

	private final MMAdReward reward;
	private RewardVideoAdInteractionListener listener;
	private boolean ended;

	MMRewardVideoAd(MMAdReward reward) {
		this.reward = reward;
	}

	public void setInteractionListener(RewardVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showAd(Activity activity) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
				.setView(MMAdBase.placeholder(activity, "激励视频"))
				.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onAdClosed(MMRewardVideoAd.this);
					}
				}).setNegativeButton("跳过", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						if (!ended)
							listener.onAdVideoSkipped(MMRewardVideoAd.this);
						listener.onAdClosed(MMRewardVideoAd.this);
					}
				}).show();
		listener.onAdShown(this);
		new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (!dialog.isShowing())
					return;
				ended = true;
				listener.onAdVideoComplete(MMRewardVideoAd.this);
				listener.onAdReward(MMRewardVideoAd.this, reward);
			}
		}, VIDEO_MILLIS);
	}
}

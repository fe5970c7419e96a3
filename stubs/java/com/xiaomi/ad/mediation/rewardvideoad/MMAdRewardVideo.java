// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads reward videos.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo extends MMAdBase {
	public interface RewardVideoAdListener {
		void onRewardVideoAdLoaded(MMRewardVideoAd ad);

		void onRewardVideoAdLoadError(MMAdError error);
	}

	public MMAdRewardVideo(Context context, String tagId) {
		super(context, tagId);
	}

	public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
		MAIN.post(new Runnable() {
			public void run() {
				if (noFill())
					listener.onRewardVideoAdLoadError(loadError());
				else
					listener.onRewardVideoAdLoaded(new MMRewardVideoAd(new MMAdReward(config.rewardName, config.rewardCount)));
			}
		});
	}
}

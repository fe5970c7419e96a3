// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads full-screen interstitials.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial extends MMAdBase {
	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

		void onFullScreenInterstitialAdLoadError(MMAdError error);
	}

	public MMAdFullScreenInterstitial(Context context, String tagId) {
		super(context, tagId);
	}

	public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
		MAIN.post(new Runnable() {
			public void run() {
				if (noFill())
					listener.onFullScreenInterstitialAdLoadError(loadError());
				else
					listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
			}
		});
	}
}

// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a splash ad shown in the given container,
// dismissed when splashAdTimeOut has passed.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash extends MMAdBase {
	public interface SplashAdInteractionListener {
		void onAdSkip();

		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();
	}

	public MMAdSplash(Context context, String tagId) {
		super(context, tagId);
	}

	public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
		MAIN.post(new Runnable() {
			public void run() {
				if (noFill()) {
					listener.onError(loadError());
					return;
				}
				final View ad = placeholder(config.activity, "开屏广告");
				config.splashContainer.addView(ad);
				listener.onAdShow();
				MAIN.postDelayed(new Runnable() {
					public void run() {
						config.splashContainer.removeView(ad);
						listener.onAdDismissed();
					}
				}, config.splashAdTimeOut);
			}
		});
	}
}

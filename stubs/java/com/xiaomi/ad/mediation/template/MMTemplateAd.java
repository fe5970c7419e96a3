// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a template ad drawn into the container.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
	public interface TemplateAdInteractionListener {
		void onAdLoaded();

		void onAdRenderFailed();

		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();
	}

	private final ViewGroup container;

	MMTemplateAd(ViewGroup container) {
		this.container = container;
	}

	public void showAd(TemplateAdInteractionListener listener) {
		container.removeAllViews();
		container.addView(MMAdBase.placeholder(container.getContext(), "信息流广告"));
		listener.onAdLoaded();
		listener.onAdShow();
	}
}

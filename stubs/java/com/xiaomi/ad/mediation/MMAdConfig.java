// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): an ad request's settings.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public int imageWidth, imageHeight, splashAdTimeOut = 3000, rewardCount;
	public boolean supportDeeplink;
	public String rewardName, userId;
	public ViewGroup templateContainer, splashContainer;
	public Activity activity;

	public void setTemplateContainer(ViewGroup container) {
		templateContainer = container;
	}

	public void setSplashContainer(ViewGroup container) {
		splashContainer = container;
	}

	public void setSplashActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInsertActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRewardVideoActivity(Activity activity) {
		this.activity = activity;
	}
}

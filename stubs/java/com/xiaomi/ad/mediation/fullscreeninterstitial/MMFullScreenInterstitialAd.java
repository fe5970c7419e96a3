// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a full-screen interstitial, shown as a
// placeholder dialog with a Close button.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.ad.mediation.MMAdBase;

public class MMFullScreenInterstitialAd {
	public void showAd(Activity activity) {
		new AlertDialog.Builder(activity).setView(MMAdBase.placeholder(activity, "插屏广告"))
				.setPositiveButton("关闭", null).show();
	}
}

/*
 * Loads a full-screen interstitial and shows it as soon as it arrives, then reports the outcome to
 * the caller's listener. Each load builds a new ad object on the given activity and calls onCreate
 * before loading. The listener gets 0 after showAd, or the SDK's errorCode on failure.
 */
package com.talletra.sdk.activity;

import android.app.Activity;
import android.util.Log;

import com.talletra.sdk.listener.ChannelInterstitialListener;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏
 *
 */
public class FullScreenInterstitialViewModel {

	private static FullScreenInterstitialViewModel instance;
	public static FullScreenInterstitialViewModel getInstance(){
		if(instance==null)
			instance=new FullScreenInterstitialViewModel();
		return instance;
		
	}
	MMAdFullScreenInterstitial mFullScreenInterstitialAd;
	String AD_TAG_ID="YOUR_FULLSCREEN_AD_TAG_ID";
	/**
	 * Nothing is kept between calls: each load replaces the previous ad object. The listener hears
	 * from whichever of the two load callbacks runs.
	 */
	public void load(final Activity activity, final ChannelInterstitialListener listener) {
        //广告位id
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, AD_TAG_ID);
        //广告回调的生命周期管理，在load广告前执行
        mFullScreenInterstitialAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The request asks for a 1920x1080 landscape image, and deeplinks are allowed.
        adConfig.imageWidth=1920;
        adConfig.imageHeight=1080;
        adConfig.setInsertActivity(activity);
        mFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            //加载成功后直接展示
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ad.showAd(activity);
                Log.v("hc",ad.toString());
                listener.complete(0);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.v("hc",error.errorMessage+","+error.externalErrorCode+","+error.errorCode);
                listener.complete(error.errorCode);
            }        
        });
        
    }
}

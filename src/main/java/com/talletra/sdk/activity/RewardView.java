/*
 * Plays a reward video and tells the caller whether the reward was earned. showRewardVideo stores
 * the activity and listener, clears isReward and creates the ad object, then loadAd requests the
 * ad. Once loaded, the video is shown at once, and its interaction callbacks set isReward, which
 * onAdClosed turns into the result. The listener gets 0 for an earned reward, and 1 for a video
 * closed early, a show error or a load error.
 */
package com.talletra.sdk.activity;

import android.app.Activity;

import com.jaldenor.common.tools.XLog;
import com.talletra.sdk.ChannelGameSdk;
import com.talletra.sdk.listener.ChannelRewardListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 奖励视频
 *
 */
public class RewardView {

	private static RewardView instance;
	public static RewardView getInstance(){
		if(instance==null)
			instance=new RewardView();
		return instance;
		
	}
	
	/**
	 * Set by either onAdVideoComplete or onAdReward, and reset on each showRewardVideo call so an
	 * earlier video's result can't carry over.
	 */
	private boolean isReward;
	private String AD_TAG_ID="YOUR_REWARD_AD_TAG_ID";
	private ChannelRewardListener listener;
	private Activity activity;
	public void showRewardVideo(Activity activity,ChannelRewardListener listener){
		this.activity=activity;
		this.listener=listener;
		isReward=false;
		mAdRewardVideo = new MMAdRewardVideo(activity, AD_TAG_ID);
		mAdRewardVideo.onCreate();
		loadAd();
	}
	
	private MMAdRewardVideo mAdRewardVideo;
	/**
	 * Uses the activity and mAdRewardVideo set by showRewardVideo. Called before that,
	 * mAdRewardVideo is still null.
	 */
	public void loadAd(){

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth=1920;
		adConfig.imageHeight=1080;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        // miUid is set only by a successful login in ChannelGameSdk, so before that the ad is
        // requested with a null userId.
        adConfig.userId = ChannelGameSdk.miUid;
        adConfig.setRewardVideoActivity(activity);
        
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        XLog.v("mi reward..广告曝光成功.");
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        XLog.v("mi reward..广告被点击.");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                        XLog.v("mi reward..广告曝光失败."+error.toString());
                        listener.complete(1);
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    	isReward=true;
                        XLog.v("mi reward..广告视频播放完成.");
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        XLog.v("mi reward..广告被关闭.");
                        // Finishing the video or receiving the reward both count. Closing before
                        // either reports 1.
                        if(isReward){
                        	listener.complete(0);
                        }else{
                        	listener.complete(1);
                        }
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                        XLog.v("mi reward..视频播放完成回调可以作为激励点，判断广告奖励是否可以发放给玩家."+reward.toString());
                        isReward=true;
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    	XLog.v("mi reward..广告视频跳过.");
                    }
                });
                mmRewardVideoAd.showAd(activity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
            	XLog.v("request mi reward error:"+error.toString());
            	listener.complete(1);
            }
        });
	}
}

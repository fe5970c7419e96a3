/*
 * Shows a splash ad and then hands over to MainActivity. onCreate lets the layout use short-edge
 * display cutouts on Android P and later, creates the splash ad, and requests it with a 3000 ms
 * timeout. Skip, error and dismissal all go to gotoMainActivity, which starts MainActivity and
 * finishes this screen. Back and Home are swallowed while the splash is visible.
 */
package com.talletra.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jaldenor.common.tools.XLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jallatro.dinopets.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import demo.MainActivity;

public class SplashActivity extends Activity {
	private static final String TAG="hc";
	FrameLayout splash_container;
	MMAdSplash mAdSplash;
	private String AD_TAG_ID="YOUR_SPLASH_AD_TAG_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cutout mode is set before super.onCreate and setContentView, and only where the API 28
		// attribute exists.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mio_ad_splash);
		splash_container=findViewById(R.id.mio_splash_container);
		mAdSplash = new MMAdSplash(SplashActivity.this, AD_TAG_ID);
		mAdSplash.onCreate();
		
		requestAd();

	}
	/**
	 * TTAdSdk asks for its own permissions first. On Android M and later, storage and phone state
	 * are then requested together with code 100 when storage is missing. requestPermissions
	 * returns before the user answers, so the READ_PHONE_STATE check sees the state at call time:
	 * without it, MainActivity opens at once; with it, the ad is requested. Exceptions are only
	 * printed.
	 */
	private void requestPermission(){
		try {
            //通过csj中的工具类请求必要的权限
            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
            //核心权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                gotoMainActivity();
                return;

            }
            requestAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The time in milliseconds the splash ad may take, passed to the SDK as splashAdTimeOut.
	 */
	int timeout=3000;
	void requestAd(){
		//构造广告参数
	    MMAdConfig mAdConfig = new MMAdConfig();
	    mAdConfig.supportDeeplink=true;
	    mAdConfig.imageHeight=1080;
	    mAdConfig.imageWidth=1920;
	    mAdConfig.splashAdTimeOut = timeout;
	    mAdConfig.setSplashActivity(SplashActivity.this);
	    // The ad renders into mio_splash_container from the layout set in onCreate.
	    mAdConfig.setSplashContainer(splash_container);//将广告展示的容器传入
	    //开始请求广告，在回调中处理流程
	    mAdSplash.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
	        @Override
	        public void onAdSkip() {
	            //跳过后进入主页面
	            Log.v(TAG, "mio-splash-on ad skip");
	        	gotoMainActivity();
	        }

	        @Override
	        public void onError(MMAdError error) {
	            //广告请求错误，进入主页面
	        	Log.v(TAG, "mio-splash-on ad error:"+error.toString());
	        	gotoMainActivity();
	        }

	        @Override
	        public void onAdShow() {
	            Log.v(TAG,"mio-splash-on ad show");
	        	//广告展示成功
	        }

	        @Override
	        public void onAdClicked() {
	            XLog.v("mio-splash-on ad clicked");
	        }

	        @Override
	        public void onAdDismissed() {
	            //广告关闭后进入主页面
	            Log.v(TAG,"mio-splash-on ad Dismissed");
	            gotoMainActivity();
	        }
	    });
	}
	
	/**
	 * finish removes the splash from the back stack, so Back from MainActivity does not return
	 * here.
	 */
	private void gotoMainActivity(){
		Intent intent=new Intent(SplashActivity.this,MainActivity.class);
		startActivity(intent);      
		SplashActivity.this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back and Home so the user can't leave the splash while the ad
		// flow is running.
		if (keyCode == KeyEvent.KEYCODE_BACK ||
				keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}

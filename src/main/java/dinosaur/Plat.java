/*
 * Lazily created singleton that holds SDK handles and user fields for the game's platform layer.
 * initSdk gets the ad SDK bound to MainActivity and registers an init listener. When that listener
 * completes, it runs the version check, passes the main activity to the game SDK and loads a
 * reward ad. initSdk then reads the channel app ID, so MainActivity.instance() must already exist
 * before initSdk runs.
 */
package dinosaur;

import android.util.Log;

import com.jaldenor.common.XoAdSdk;
import com.jaldenor.common.listener.InitSdkListener;
import com.jaldenor.common.tools.PubUtils;
import com.jaldenor.common.tools.XLog;
import com.talletra.sdk.ChannelAdSDK;
import com.talletra.sdk.ChannelGameSdk;

import demo.MainActivity;

public class Plat {
	private static Plat _instance;
	public XoAdSdk xoAdSdk = null;
	public ChannelAdSDK channelSDK = null;
	public String userId = null;
	public String userName = null;
	public String token = null;
	public String openid = null;
	
	public static Plat instance()
	{
		if (null == _instance) {
			_instance = new Plat();
        }
        return _instance;
	}
	
    public void initSdk(int channelId, int debug)
    {
    	//初始化渠道信息
    	instance().xoAdSdk = XoAdSdk.getInstance(MainActivity.instance());
    	instance().channelSDK = ChannelAdSDK.getInstance();

    	Log.e("layabox", "111111111111111111111111111");

        //初始化接口回调
        instance().xoAdSdk.setInitSdkListener(new InitSdkListener() {
            @Override
            public void complete() {
                XLog.v("init complete");
				MainActivity.instance().checkVersion();
				ChannelGameSdk.getInstance().onMainActivityCreate( MainActivity.instance());
				 //加载奖励视频
				ChannelAdSDK.getInstance().loadRewardAd(MainActivity.instance());
            }
        });
        getChannel();
    }

	/**
	 * Looks up the app ID for MainActivity, logs it and returns it; initSdk calls this but
	 * discards the returned value.
	 */
	public String getChannel(){
		String channel = PubUtils.getAppID(MainActivity.instance());
		Log.e("layabox", channel);
		return channel;
	}
}

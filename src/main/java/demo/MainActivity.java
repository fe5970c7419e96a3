/*
 * Game host activity. onCreate records itself in static slots read by JSBridge and other code,
 * shows the splash dialog and starts SDK initialisation through Plat. It forwards permission
 * answers to XXPermissions, pause and resume to XoAdSdk, and the back key to the channel exit
 * flow. checkVersion offers a non-forced update from the game_update_url string.
 */
package demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.jaldenor.common.XoAdSdk;
import com.jaldenor.common.listener.UpateGameListener;
import com.jallatro.dinopets.R;
import com.jallatro.tools.permissions.XXPermissions;
import com.talletra.sdk.ChannelGameSdk;

import dinosaur.Plat;

/**
 * 游戏主页面：显示加载画面并初始化各 SDK，游戏脚本经 JSBridge 调用本地功能
 */
public class MainActivity extends Activity {
	/**
	 * Holds the most recently created instance so static code can reach it; each onCreate replaces
	 * it.
	 */
	public static MainActivity _activity = null;
	public static SplashDialog mSplashDialog = null;
	/** 允许已绑定过的微信再次授权 */
	public static boolean MUL_AUTH = false;

	public static MainActivity instance() {
		return _activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.show();
		Plat.instance().initSdk(0, 0);
	}

	/**
	 * SDK 初始化完成后检查更新，没有更新地址时只记日志
	 */
	public void checkVersion() {
		XoAdSdk.getInstance(this).showGameUpdateView(getString(R.string.game_update_url), false,
				new UpateGameListener() {
					@Override
					public void onFailer() {
						Log.v("MainActivity", "checkVersion: no update");
					}
				});
	}

	public static Bitmap stringToBitmap(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		XXPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XoAdSdk.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		XoAdSdk.onResume(this);
	}

	@Override
	public void onBackPressed() {
		ChannelGameSdk.getInstance().showExit(this);
	}
}

/*
 * Full-screen, non-cancelable loading dialog whose tips line and percent line are set by game
 * script calls. Tips rotate on the main looper: setTips restarts the cycle at the first entry and
 * reschedules it every two seconds. dismissSplash removes the pending rotation before closing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.tools.PubUtils;
import com.jallatro.dinopets.R;

/**
 * 游戏加载时的启动画面：进度、轮播提示，由游戏脚本经 JSBridge 控制
 */
public class SplashDialog extends Dialog {
	private static final int TIP_INTERVAL = 2000;
	private TextView mTips;
	private TextView mPercent;
	private String[] mTipTexts = new String[0];
	private int mTipIndex = 0;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mNextTip = new Runnable() {
		public void run() {
			// An empty tip list ends the cycle without rescheduling.
			if (mTipTexts.length == 0)
				return;
			// The index keeps growing and the modulo picks the entry, so tips a and b show a, b, a
			// at 2000 ms steps.
			mTips.setText(mTipTexts[mTipIndex++ % mTipTexts.length]);
			mHandler.postDelayed(this, TIP_INTERVAL);
		}
	};

	public SplashDialog(Context context) {
		super(context, PubUtils.getIdentifier(context, "FullScreenDialog", "style"));
		setContentView(R.layout.splash_dialog);
		setCancelable(false);
		mTips = findViewById(R.id.splash_tips);
		mPercent = findViewById(R.id.splash_percent);
	}

	public void dismissSplash() {
		mHandler.removeCallbacks(mNextTip);
		if (isShowing())
			dismiss();
	}

	public void setFontColor(int color) {
		mTips.setTextColor(color);
		mPercent.setTextColor(color);
	}

	public void setTips(String[] tips) {
		mTipTexts = tips;
		mTipIndex = 0;
		// Removing the pending post first stops a second setTips from running two cycles at once.
		mHandler.removeCallbacks(mNextTip);
		mNextTip.run();
	}

	public void setBackgroundColor(int color) {
		findViewById(R.id.splash_root).setBackgroundColor(color);
	}

	public void setPercent(int percent) {
		mPercent.setText(percent + "%");
	}

	public void showTextInfo(boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		mTips.setVisibility(visibility);
		mPercent.setVisibility(visibility);
	}
}

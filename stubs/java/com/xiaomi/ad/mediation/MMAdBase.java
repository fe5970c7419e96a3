// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): what each ad kind shares.
// Any non-empty tag id gets a plain placeholder ad; an empty one gets a load error. Callbacks come
// on the main thread, as the SDK's do.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class MMAdBase {
	protected static final Handler MAIN = new Handler(Looper.getMainLooper());
	protected final String tagId;

	protected MMAdBase(Context context, String tagId) {
		this.tagId = tagId;
	}

	public void onCreate() {
	}

	protected boolean noFill() {
		return tagId == null || tagId.isEmpty();
	}

	protected static MMAdError loadError() {
		return new MMAdError(-100, "no ad for an empty tag id");
	}

	/** The placeholder's face: a solid block with a word on it. */
	public static TextView placeholder(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0xE6, 0x5C, 0x00));
		view.setMinHeight(160);
		view.setMinWidth(480);
		return view;
	}
}

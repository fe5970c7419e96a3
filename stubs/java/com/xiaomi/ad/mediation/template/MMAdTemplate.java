// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads template ads.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends MMAdBase {
	public interface TemplateAdListener {
		void onTemplateAdLoaded(List<MMTemplateAd> list);

		void onTemplateAdLoadError(MMAdError error);
	}

	public MMAdTemplate(Context context, String tagId) {
		super(context, tagId);
	}

	public void load(final MMAdConfig config, final TemplateAdListener listener) {
		MAIN.post(new Runnable() {
			public void run() {
				if (noFill())
					listener.onTemplateAdLoadError(loadError());
				else
					listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.templateContainer)));
			}
		});
	}
}

// Stand-in for the DianJin offer SDK, which can't be had here: the offer banner, showing only the
// background colour of its BannerColorConfig.
package com.nd.dianjin;

import android.content.Context;
import android.view.View;

import com.nd.dianjin.utility.BannerColorConfig;

public class OfferBanner extends View {
	public enum AnimationType {
		ANIMATION_PUSHUP
	}

	public OfferBanner(Context context, int appId, String appKey, int interval,
			AnimationType animationType, BannerColorConfig colorConfig) {
		super(context);
		setBackgroundColor(colorConfig.getBackgroundColor());
	}
}

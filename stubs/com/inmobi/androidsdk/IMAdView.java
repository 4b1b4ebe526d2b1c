// Stand-in for the InMobi ad SDK, which can't be had here: the banner view. With no ad server a
// load fails and a listener that is set is told so.
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
	private IMAdListener listener;

	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIMAdRequest(IMAdRequest request) {
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	public void loadNewAd() {
		if (listener != null) {
			listener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NETWORK_ERROR);
		}
	}
}

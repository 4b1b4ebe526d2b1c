// Stand-in for the InMobi ad SDK, which can't be had here: the full-screen ad. With no ad server
// a load fails, a listener that is set is told so, and the state never turns READY.
package com.inmobi.androidsdk;

import android.app.Activity;

public class IMAdInterstitial {
	public enum State {
		INIT, READY
	}

	private IMAdInterstitialListener listener;

	public IMAdInterstitial(Activity activity, String appId) {
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadNewAd(IMAdRequest request) {
		if (listener != null) {
			listener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NETWORK_ERROR);
		}
	}

	public State getState() {
		return State.INIT;
	}

	public void show() {
	}
}

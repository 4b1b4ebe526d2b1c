// Stand-in for the InMobi ad SDK, which can't be had here: what an interstitial tells its listener.
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {
	void onShowAdScreen(IMAdInterstitial adInterstitial);

	void onDismissAdScreen(IMAdInterstitial adInterstitial);

	void onAdRequestFailed(IMAdInterstitial adInterstitial, IMAdRequest.ErrorCode errorCode);

	void onAdRequestLoaded(IMAdInterstitial adInterstitial);

	void onLeaveApplication(IMAdInterstitial adInterstitial);
}

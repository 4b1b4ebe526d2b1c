// Stand-in for the InMobi ad SDK, which can't be had here: an ad request.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	public void setTestMode(boolean testMode) {
	}
}

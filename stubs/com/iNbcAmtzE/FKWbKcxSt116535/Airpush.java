// Stand-in for the Airpush ad SDK, which can't be had here: no ad server is reached.
package com.iNbcAmtzE.FKWbKcxSt116535;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
	}
}

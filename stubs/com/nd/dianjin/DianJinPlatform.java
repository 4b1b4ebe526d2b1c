// Stand-in for the DianJin offer SDK, which can't be had here: no server is reached.
package com.nd.dianjin;

import android.content.Context;

public class DianJinPlatform {
	public static void initialize(Context context, int appId, String appKey) {
	}
}

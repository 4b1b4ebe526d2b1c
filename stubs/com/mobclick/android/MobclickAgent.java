// Stand-in for the analytics and online-settings SDK, which can't be had here. No server is
// reached, so updateOnlineConfig receives nothing new; getConfigParams answers from the settings
// last received, kept in a preferences file of its own ("" when there is none).
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static final String FILE = "mobclick_agent_online_setting";

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}

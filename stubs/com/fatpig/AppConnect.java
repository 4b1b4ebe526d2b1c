// Stand-in for the offer wall and voucher account, which can't be had here. No ad server is
// reached: the wall and pop ads show nothing. The balance lasts across starts in a preferences
// file of its own, starts at 0, and nothing here ever adds to it.
package com.fatpig;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConnect {
	public static final String FILE = "AppConnect";
	public static final String POINTS = "points";

	private final SharedPreferences account;

	private AppConnect(Context context) {
		account = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static AppConnect getInstance(String appId, String pid, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		return new AppConnect(context);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("游戏卷", account.getInt(POINTS, 0));
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		int total = account.getInt(POINTS, 0);
		if (amount > total) {
			notifier.getUpdatePointsFailed("not enough points");
			return;
		}
		account.edit().putInt(POINTS, total - amount).commit();
		notifier.getUpdatePoints("游戏卷", total - amount);
	}

	public void setAdViewClassName(String className) {
	}

	public void setCrashReport(boolean report) {
	}

	public void initPopAd(Context context) {
	}

	public void showPopAd(Context context) {
	}

	public void showMore(Context context) {
	}

	public void showOffers(Context context) {
	}
}

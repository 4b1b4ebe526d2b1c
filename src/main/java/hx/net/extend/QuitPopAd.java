/*
 * One lazily made instance serves every caller, and show builds a fresh dialog on each call, so
 * two calls in a row stack two dialogs.
 */
package hx.net.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The quit pop-up that Back and the exit button show: confirm finishes the activity, cancel
 * closes the dialog and the app stays.
 */
public class QuitPopAd {
	private static QuitPopAd instance;

	public static QuitPopAd getInstance() {
		if (instance == null) {
			instance = new QuitPopAd();
		}
		return instance;
	}

	/**
	 * context must be an Activity, because the confirm handler casts it; any other Context type
	 * throws ClassCastException only when the user confirms.
	 */
	public void show(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("提醒")
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton("取消", null).show();
	}
}

/*
 * Hosts the launcher screen for a bundled NES game, with a trial limit, paid unlocks and ad
 * display. onCreate records the screen size and sets up the ad libraries. It then builds the ads
 * and the unlock checkboxes, and the start button either launches GameMainActivity or asks for
 * payment. Unlocks are persisted as booleans under the keys "0", "1" and "2" in the preferences
 * file FILE. They are bought with the points balance jinbi, which getUpdatePoints refreshes after
 * onResume requests it. Whether the paid flow and extra ads appear depends on isPay(), a remote
 * config switch that is read again on each call.
 */
package hx.fcrzljc2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidemu.GameMainActivity;
import com.fatpig.AppConnect;
import com.fatpig.UpdatePointsNotifier;
import com.iNbcAmtzE.FKWbKcxSt116535.Airpush;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.utility.BannerColorConfig;

import hx.net.extend.QuitPopAd;
import hx.net.extend.SlideWall;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class MainActivity extends Activity implements UpdatePointsNotifier {
	private View slidingDrawerView;

	private Context context;

	/**
	 * Both are created in onCreate and shared by every listener; each write is followed by
	 * commit() so flags persist immediately.
	 */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	public static final String FILE = "hx.fcrzljc2";

	CheckBox jihuoCheckBox;
	/**
	 * These constants equal the preference keys that the code uses as literals: "0" unlocks the
	 * full version, "1" removes the banner, and "2" buys both plus its own flag.
	 */
	public final String JIHUO = "0";
	CheckBox quguanggaoCheckBox;
	public final String QUGUANGGAO = "1";
	CheckBox quanbuCheckBox;
	public final String QUANBU = "2";

	TextView youxijuanTextView;
	/**
	 * Local mirror of the remote points balance, overwritten by getUpdatePoints and decremented in
	 * showPay before the server confirms the spend.
	 */
	int jinbi = 0;
	/**
	 * Price of the unlock currently offered; set by showPay and read later by its confirm button,
	 * so a second showPay before confirming changes the price charged.
	 */
	int money;

	String msg;

	DisplayMetrics metrics;

	Airpush airpush;

	String payString;

	boolean isLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_activity);

		AppConnect.getInstance("YOUR_WAPS_APP_ID", "WAPS", this);
		AppConnect.getInstance(this).setAdViewClassName(getPackageName() + ".SingleView");
		AppConnect.getInstance(this).setCrashReport(false);
		AppConnect.getInstance(this).initPopAd(this);

		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.updateOnlineConfig(this);

		DianJinPlatform.initialize(this, 0, "YOUR_DIANJIN_APP_KEY");

		airpush = new Airpush(this);

		context = this;
		sharedPreferences = getSharedPreferences(FILE, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Stores the shorter side as "width" and the longer as "high" regardless of orientation,
		// e.g. a 800x480 landscape display saves width 480, high 800.
		if (dm.widthPixels > dm.heightPixels) {
			editor.putInt("width", dm.heightPixels);
			editor.putInt("high", dm.widthPixels);
		} else {
			editor.putInt("width", dm.widthPixels);
			editor.putInt("high", dm.heightPixels);
		}
		editor.commit();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Button startButton = findViewById(R.id.startbutton);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trial limit: 10 free launches normally, 1 when isPay() is true. Example with
				// isPay() false and "0" unset: counter values 0 through 9 each start the game and
				// increment, and the 11th press finds 10 >= 10 and shows the unlock dialog.
				int times = 10;
				if (isPay()) {
					times = 1;
					AppConnect.getInstance(MainActivity.this).showPopAd(MainActivity.this);
				}

				if (!MainActivity.this.sharedPreferences.getBoolean("0", false)) {
					if (MainActivity.this.sharedPreferences.getInt("times", 0) >= times) {
						showPay(MainActivity.this.jihuoCheckBox, "0");
					} else {
						MainActivity.this.editor.putInt("times", MainActivity.this.sharedPreferences.getInt("times",0) + 1);
						MainActivity.this.editor.commit();
						MainActivity.this.startGame();
					}
				} else {
					MainActivity.this.startGame();
				}
			}
		});
		Button exitButton = findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MainActivity.this.onBackPressed();
			}
		});
		Button moreButton = findViewById(R.id.morebutton);
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppConnect.getInstance(MainActivity.this).showMore(MainActivity.this);
				MainActivity.this.airpush.startSmartWallAd();
			}
		});

		// The banner is built only while the ad-removal flag "1" is unset, so buying that unlock
		// takes effect on the next onCreate.
		if (!sharedPreferences.getBoolean("1", false)) {
			LinearLayout container = findViewById(R.id.ad_container);

			BannerColorConfig colorConfig = new BannerColorConfig();
			colorConfig.setBackgroundColor(0xBAFFFFFF);
			colorConfig.setDetailColor(Color.BLACK);
			colorConfig.setNameColor(Color.BLACK);
			colorConfig.setRewardColor(Color.BLACK);
			OfferBanner bannerLayout = new OfferBanner(MainActivity.this, 0,
					"YOUR_DIANJIN_APP_KEY", 6000,
					OfferBanner.AnimationType.ANIMATION_PUSHUP, colorConfig);

			container.addView(bannerLayout);

			if (isPay()) {
				IMAdView imAdView = findViewById(R.id.imAdview);
				IMAdRequest adRequest = new IMAdRequest();
				adRequest.setTestMode(false);
				imAdView.setIMAdRequest(adRequest);
				imAdView.loadNewAd();
				imAdView.setIMAdListener(mIMAdListener);

				// The interstitial is shown from mIMAdInListener once loading finishes, not here.
				mIMAdInterstitial = new IMAdInterstitial(this, "YOUR_INMOBI_APP_ID");
				mIMAdInterstitial.setIMAdInterstitialListener(mIMAdInListener);
				mIMAdInterstitial.loadNewAd(adRequest);

				// The "ones" flag is set the first time this paid path runs; nothing in this class
				// reads it.
				if (!sharedPreferences.getBoolean("ones", false)) {
					editor.putBoolean("ones", true);
					editor.commit();
				}
				AppConnect.getInstance(this).showPopAd(this);
				AppConnect.getInstance(this).showPopAd(this);

				// SlideWall may return null, in which case no drawer is added and onBackPressed
				// falls through to the quit ad.
				slidingDrawerView = SlideWall.getInstance().getView(this);
				if (slidingDrawerView != null) {
					addContentView(slidingDrawerView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				}
			}
		}

		initDatas();
		if (!isPay()) {
			// The more button takes no space when isPay() is false.
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The ROM must be on external storage before the emulator activity starts, so addRoms runs
	 * first and synchronously on the UI thread.
	 */
	private void startGame() {
		addRoms();
		Intent intent = new Intent(this, GameMainActivity.class);
		startActivity(intent);
	}

	/**
	 * Copies the asset named assetName to dir + assetName, so dir must end with a path separator.
	 * I/O errors are only printed.
	 */
	public void copyAssetsRoms(String assetName, String dir) {
		// Errors from opening the asset are only printed, so romIn stays null and the copy loop
		// below then throws.
		InputStream romIn = null;
		try {
			romIn = getAssets().open(assetName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		OutputStream romOut = null;
		try {
			romOut = new FileOutputStream(dir + assetName);
			byte[] buffer = new byte[8192];

			try {
				int length;
				// Streams in 8 KB chunks; read returns -1 at end, and the loop stops on any
				// non-positive count.
				while ((length = romIn.read(buffer)) > 0) {
					romOut.write(buffer, 0, length);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				romOut.flush();
				romOut.close();
				romIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			try {
				if (romIn != null) {
					romIn.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Ensures the ROM directory exists, copies the bundled asset when the file is absent, then
	 * renames it to its final name.
	 */
	public void addRoms() {
		String roms_dir = "/sdcard/fcroms/";
		File res_dir = new File(roms_dir);
		if (!res_dir.exists()) {
			res_dir.mkdirs();
		}
		String name = "rzljt2.nes";
		File file = new File("/sdcard/fcroms/" + name);
		if (!file.exists()) {
			Log.d("noexists", "noexists");
			copyAssetsRoms(name, "/sdcard/fcroms/");
		} else {
			Log.d("exists", "exists");
		}

		file.renameTo(new File("/sdcard/fcroms/忍者龙剑传2代.nes"));
	}

	/**
	 * Binds the shop views and syncs each checkbox with its stored flag; listeners uncheck the box
	 * and open showPay until the flag is bought.
	 */
	private void initDatas() {
		LinearLayout shopLayout = findViewById(R.id.shoplayer);
		jihuoCheckBox = findViewById(R.id.jihuo);
		quguanggaoCheckBox = findViewById(R.id.quguanggao);
		quanbuCheckBox = findViewById(R.id.quanbu);
		youxijuanTextView = findViewById(R.id.youxijuan);

		Button button = findViewById(R.id.getyouxijuanbutton);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppConnect.getInstance(MainActivity.this.getApplicationContext()).showOffers(MainActivity.this.context);
			}
		});

		jihuoCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!MainActivity.this.sharedPreferences.getBoolean("0", false)) {
					// The click has already toggled the box, so it is forced back to unchecked
					// until a purchase succeeds and sets it.
					MainActivity.this.jihuoCheckBox.setChecked(false);
					MainActivity.this.showPay(MainActivity.this.jihuoCheckBox, "0");
				}
			}
		});
		if (sharedPreferences.getBoolean("0", false)) {
			jihuoCheckBox.setChecked(true);
		} else {
			jihuoCheckBox.setChecked(false);
		}

		quguanggaoCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!MainActivity.this.sharedPreferences.getBoolean("1", false)) {
					MainActivity.this.quguanggaoCheckBox.setChecked(false);
					MainActivity.this.showPay(MainActivity.this.quguanggaoCheckBox, "1");
				}
			}
		});
		if (sharedPreferences.getBoolean("1", false)) {
			quguanggaoCheckBox.setChecked(true);
		} else {
			quguanggaoCheckBox.setChecked(false);
		}

		quanbuCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!MainActivity.this.sharedPreferences.getBoolean("2", false)) {
					MainActivity.this.quanbuCheckBox.setChecked(false);
					MainActivity.this.showPay(MainActivity.this.quanbuCheckBox, "2");
				}
			}
		});
		if (sharedPreferences.getBoolean("2", false)) {
			quanbuCheckBox.setChecked(true);
		} else {
			quanbuCheckBox.setChecked(false);
		}
		// The shop row is shown only when the remote switch is on; INVISIBLE still reserves its
		// layout space.
		if (isPay()) {
			// The shop layer keeps its space when hidden.
			shopLayout.setVisibility(View.VISIBLE);
		} else {
			shopLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Prices "2" at 200 points and the others at 50, then shows a dialog with the cost and current
	 * balance. Confirming with enough points deducts locally, reports the spend to the server and
	 * stores the flag. Example: jinbi 120 buying "1" leaves 70, while buying "2" fails and offers
	 * the free-points wall.
	 */
	public void showPay(final CheckBox checkBox, final String type) {
		if (type.equals("2")) {
			money = 200;
		} else {
			money = 50;
		}
		if (type.equals("0")) {
			msg = "您还未开启完全版,开启后无试玩次数限制，随意玩，并且游戏中可无限保存,开启只需" + money + "游戏卷,您的游戏卷数量为:" + jinbi;
		} else {
			msg = "您还未开启此功能，开启需要" + money + "游戏卷,您的游戏卷数量为:" + jinbi;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActivity.this.context)
						.setTitle("提醒")
						.setMessage(msg)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Affordability check; equality counts, so a balance of exactly 50
								// buys a 50-point unlock and leaves 0.
								if (MainActivity.this.jinbi - MainActivity.this.money >= 0) {
									MainActivity.this.jinbi -= MainActivity.this.money;
									AppConnect.getInstance(MainActivity.this.context).spendPoints(MainActivity.this.money, MainActivity.this);
									// Message 2 makes the handler redraw the balance label with
									// the new jinbi.
									MainActivity.this.handler.sendEmptyMessage(2);
									// The bundle also sets keys "0" and "1" and their checkboxes,
									// and hides the ad layout at once.
									if (type.equals("2")) {
										MainActivity.this.findViewById(R.id.adLayout).setVisibility(View.GONE);
										MainActivity.this.jihuoCheckBox.setChecked(true);
										MainActivity.this.quguanggaoCheckBox.setChecked(true);
										MainActivity.this.editor.putBoolean("0", true);
										MainActivity.this.editor.putBoolean("1", true);
									}
									MainActivity.this.editor.putBoolean(type, true);
									checkBox.setChecked(true);
									MainActivity.this.editor.commit();
									MainActivity.this.runOnUiThread(new Runnable() {
										public void run() {
											new AlertDialog.Builder(MainActivity.this.context).setTitle("提醒").setMessage("成功开启,您剩余的的游戏卷:" + MainActivity.this.jinbi).setPositiveButton("确定", new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
														}
													}).show();
										}
									});
								} else {
									MainActivity.this.runOnUiThread(new Runnable() {
										public void run() {
											new AlertDialog.Builder(MainActivity.this.context).setTitle("提醒").setMessage("开启失败,您的游戏卷不足").setPositiveButton("免费获取游戏卷", new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
															AppConnect.getInstance(MainActivity.this.getApplicationContext()).showOffers(MainActivity.this.context);

															MainActivity.this
																	.runOnUiThread(new Runnable() {
																		public void run() {
																			Toast.makeText(MainActivity.this.context,"免费下载未安装的应用[安装]并[开启]即可获得相应游戏卷",Toast.LENGTH_LONG).show();
																		}
																	});
														}
													}).show();
										}
									});
								}
							}
						})
						.setNegativeButton("免费获取游戏卷",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										AppConnect.getInstance(MainActivity.this.getApplicationContext()).showOffers(MainActivity.this.context);

										MainActivity.this.runOnUiThread(new Runnable() {
													public void run() {
														Toast.makeText(MainActivity.this.context, "免费下载未安装的应用[安装]并[开启]即可获得相应游戏卷", Toast.LENGTH_LONG).show();
													}
												});
									}
								}).show();
			}
		});
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * True only when the online config parameter "nduo2" equals "pay"; any other value, empty or
	 * absent, gives false. Each call queries the config again.
	 */
	private boolean isPay() {
		payString = MobclickAgent.getConfigParams(this, "nduo2");
		Log.d("payString", payString);
		if ((payString != null) && (!payString.equals(""))
				&& (payString.equals("pay"))) {
			return true;
		}
		return false;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Log.d("onResume", "onResume");
		// Requests the points total; the library reports back through getUpdatePoints or
		// getUpdatePointsFailed on this activity.
		AppConnect.getInstance(this).getPoints(this);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Never calls super, so back never finishes the activity here. An open slide wall drawer is
	 * closed; otherwise the quit ad is shown.
	 */
	public void onBackPressed() {
		if ((SlideWall.getInstance().slideWallDrawer == null)
				|| (!SlideWall.getInstance().slideWallDrawer.isOpened())) {
			QuitPopAd.getInstance().show(this);
		} else {
			SlideWall.getInstance().closeSlidingDrawer();
		}
	}

	Random random;

	/**
	 * Counts high down by 10 every 300 ms from half the screen height and posts each value as
	 * message 1. With a height of 800 it starts at 400, loops while high >= 120, and sends 29
	 * messages from 390 down to 110.
	 */
	class MyThread extends Thread {
		int high = metrics.heightPixels / 2;

		public MyThread() {
		}

		public void run() {
			while (high >= metrics.heightPixels * 0.15F) {
				high -= 10;
				try {
					Thread.sleep(300L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 1;
				message.arg1 = high;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Created during activity construction, so it runs on the main thread. Only message 2 is
	 * handled; it refreshes the balance label, and any other code is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				youxijuanTextView.setText("游戏卷:" + jinbi);
			}
		}
	};

	IMAdInterstitial mIMAdInterstitial;

	private IMAdListener mIMAdListener= new IMAdListener() {
		public void onShowAdScreen(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onShowAdScreen, adView: " + adView);
		}

		public void onDismissAdScreen(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onDismissAdScreen, adView: " + adView);
		}

		public void onAdRequestFailed(IMAdView adView,
				IMAdRequest.ErrorCode errorCode) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onAdRequestFailed, adView: " + adView
							+ " ,errorCode: " + errorCode);
		}

		public void onAdRequestCompleted(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onAdRequestCompleted, adView: "
							+ adView);
		}

		public void onLeaveApplication(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onLeaveApplication, adView: " + adView);
		}

	};

	private IMAdInterstitialListener mIMAdInListener = new IMAdInterstitialListener() {
		public void onShowAdScreen(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onShowAdScreen, adInterstitial: "
							+ adInterstitial);
		}

		public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onDismissAdScreen, adInterstitial: "
							+ adInterstitial);
		}

		public void onAdRequestFailed(IMAdInterstitial adInterstitial,
				IMAdRequest.ErrorCode errorCode) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onAdRequestFailed, adInterstitial: "
							+ adInterstitial + " ,errorCode: " + errorCode);
		}

		// The interstitial is displayed as soon as it reports loaded, and only when its state is
		// READY.
		public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onAdRequestLoaded, adInterstitial: "
							+ adInterstitial);

			if (IMAdInterstitial.State.READY.equals(mIMAdInterstitial
					.getState())) {
				mIMAdInterstitial.show();
			}
		}

		public void onLeaveApplication(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.6.1",
					"InMobiAdActivity-> onLeaveApplication, adInterstitial: "
							+ adInterstitial);
		}
	};

	/**
	 * Replaces the local balance with the server total and posts the label refresh through
	 * handler, not by touching the view directly.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		jinbi = pointTotal;
		Log.d("jinbi", jinbi + "");
		handler.sendEmptyMessage(2);
	}

	/**
	 * On failure the previous jinbi value is kept unchanged.
	 */
	public void getUpdatePointsFailed(String error) {
	}
}

/*
 * Robolectric tests drive MainActivity through view clicks and dialog buttons, then read the
 * results from three preferences files: MainActivity's flags and trial count, AppConnect's voucher
 * balance and MobclickAgent's online settings. The helpers seed those files before start() builds
 * the activity, because the activity reads them while it is set up. Each click or dialog press
 * idles the main looper so that posted work has run before the test asserts. dialog() always
 * returns the latest alert dialog, so the tests check whether an action opened a new one by
 * comparing identity.
 */
package hx.fcrzljc2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidemu.GameMainActivity;
import com.fatpig.AppConnect;
import com.mobclick.android.MobclickAgent;

import hx.net.extend.SlideWall;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/**
	 * Writes straight into AppConnect's file, since nothing in AppConnect ever adds points; it
	 * must run before start() for the activity to see the value.
	 */
	private static void setBalance(int points) {
		prefs(AppConnect.FILE).edit().putInt(AppConnect.POINTS, points).commit();
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idling runs whatever the click posted to the main thread, such as dialogs and balance
	 * callbacks, so the assertions that follow see its effects.
	 */
	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives null when no alert dialog has been shown yet; the tests rely on this to prove that no
	 * dialog opened.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * A dialog opened by this press becomes the new latest one, which lets chained press calls
	 * walk through a dialog sequence.
	 */
	private static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String label(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.youxijuan)).getText().toString();
	}

	/**
	 * Robolectric takes the intent off its queue here, so each started activity is read once, and
	 * null means nothing was started since.
	 */
	private static String nextStarted(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Runs in landscape; 320 and 470 are the width and high values MainActivity saves under that
	 * configuration.
	 */
	@Test
	@Config(qualifiers = "land")
	public void mainScreenOpens() {
		setBalance(7);
		MainActivity activity = start();

		SharedPreferences saved = prefs(MainActivity.FILE);
		assertEquals(320, saved.getInt("width", 0));
		assertEquals(470, saved.getInt("high", 0));
		assertEquals("游戏卷:7", label(activity));
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ad_container)).getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.shoplayer).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.morebutton).getVisibility());

		// Flag "1" is the one quguanggao buys in buyWithVouchers; with it set, a fresh start adds
		// no ad view to ad_container.
		prefs(MainActivity.FILE).edit().putBoolean("1", true).commit();
		assertEquals(0, ((LinearLayout) start().findViewById(R.id.ad_container)).getChildCount());
	}

	@Test
	public void startGameCountsTrialsAndCopiesRom() throws Exception {
		// The ROM is deleted first so the byte comparison below proves that this start copied it
		// from the rzljt2.nes asset.
		File rom = new File("/sdcard/fcroms/忍者龙剑传2代.nes");
		rom.delete();
		MainActivity activity = start();
		click(activity, R.id.startbutton);
		assertEquals(GameMainActivity.class.getName(), nextStarted(activity));
		assertEquals(1, prefs(MainActivity.FILE).getInt("times", 0));
		try (InputStream asset = activity.getAssets().open("rzljt2.nes")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(rom.toPath()));
		}

		// At 10 recorded trials without flag "0", starting shows the full-version prompt priced at
		// 50 vouchers and ending with the balance, 30 here, and launches no game.
		setBalance(30);
		prefs(MainActivity.FILE).edit().putInt("times", 10).commit();
		activity = start();
		click(activity, R.id.startbutton);
		assertTrue(message(), message().contains("完全版") && message().contains("50游戏卷") && message().endsWith(":30"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Flag "0" (bought through jihuo) lets the game start past the trial limit, and the count
		// stays at 10 because these starts are not counted.
		prefs(MainActivity.FILE).edit().putBoolean("0", true).commit();
		click(activity, R.id.startbutton);
		assertEquals(GameMainActivity.class.getName(), nextStarted(activity));
		assertEquals(10, prefs(MainActivity.FILE).getInt("times", 0));
	}

	@Test
	public void exitAsksBeforeFinishing() {
		// The negative button must leave the activity running, and Back must then raise the same
		// quit prompt, whose positive button finishes the activity.
		MainActivity activity = start();
		click(activity, R.id.exitbutton);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeShowsBalance() {
		// The label is read again after resume, not only at creation: the balance changes while
		// paused, and idling lets work posted from onResume update the text before it is read.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("游戏卷:0", label(controller.get()));
		controller.pause();
		setBalance(25);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("游戏卷:25", label(controller.get()));
	}

	@Test
	public void buyWithVouchers() {
		// Traced: 60 vouchers minus the 50 jihuo costs leaves 10, which shows in the success
		// message, the label and AppConnect's file alike.
		setBalance(60);
		MainActivity activity = start();
		click(activity, R.id.jihuo);
		assertTrue(message().endsWith(":60"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("成功开启,您剩余的的游戏卷:10", message());
		assertTrue(prefs(MainActivity.FILE).getBoolean("0", false));
		assertTrue(((CheckBox) activity.findViewById(R.id.jihuo)).isChecked());
		assertEquals("游戏卷:10", label(activity));
		assertEquals(10, prefs(AppConnect.FILE).getInt(AppConnect.POINTS, 0));
		// Once jihuo is owned, clicking it again opens no new dialog, so the latest dialog is
		// still the success message.
		AlertDialog success = dialog();
		click(activity, R.id.jihuo);
		assertSame(success, dialog());

		// With 10 vouchers the ad-removal purchase fails; the flag stays unset, the box stays
		// unchecked and the balance is not touched.
		click(activity, R.id.quguanggao);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("开启失败,您的游戏卷不足", message());
		assertFalse(prefs(MainActivity.FILE).getBoolean("1", false));
		assertFalse(((CheckBox) activity.findViewById(R.id.quguanggao)).isChecked());
		assertEquals(10, prefs(AppConnect.FILE).getInt(AppConnect.POINTS, 0));
	}

	@Test
	public void buyEverything() {
		// A balance of 200 covers the all-in-one purchase, which sets flags 0, 1 and 2 in one step
		// and also hides adLayout.
		setBalance(200);
		MainActivity activity = start();
		click(activity, R.id.quanbu);
		press(AlertDialog.BUTTON_POSITIVE);
		for (String flag : new String[] { "0", "1", "2" }) {
			assertTrue(flag, prefs(MainActivity.FILE).getBoolean(flag, false));
		}
		assertTrue(((CheckBox) activity.findViewById(R.id.jihuo)).isChecked());
		assertTrue(((CheckBox) activity.findViewById(R.id.quguanggao)).isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void dialogsTellHowToEarnVouchers() {
		// Two paths must both toast this text: declining the offer, and confirming with no
		// vouchers and then pressing the failure dialog's positive button.
		String howTo = "免费下载未安装的应用[安装]并[开启]即可获得相应游戏卷";
		MainActivity activity = start();
		click(activity, R.id.jihuo);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(howTo, ShadowToast.getTextOfLatestToast());
		// The reset clears the first toast, so the last assertion proves that the second path
		// raised its own toast.
		ShadowToast.reset();
		click(activity, R.id.jihuo);
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(howTo, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payModeOpensShopAndDrawer() {
		// Setting nduo2 to "pay" through MobclickAgent's settings file switches the activity into
		// pay mode during setup, which shows the shop and more buttons and records "ones".
		prefs(MobclickAgent.FILE).edit().putString("nduo2", "pay").commit();
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shoplayer).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.morebutton).getVisibility());
		assertTrue(prefs(MainActivity.FILE).getBoolean("ones", false));
		click(activity, R.id.morebutton);

		SlideWall wall = SlideWall.getInstance();
		assertTrue(wall.slideWallDrawer.isAttachedToWindow());
		wall.slideWallDrawer.open();
		// Back while the drawer is open only closes the drawer; no quit dialog appears.
		activity.onBackPressed();
		assertFalse(wall.slideWallDrawer.isOpened());
		assertNull(dialog());

		// In pay mode the first start click opens no dialog, and the second already brings up the
		// full-version prompt.
		click(activity, R.id.startbutton);
		assertNull(dialog());
		click(activity, R.id.startbutton);
		assertTrue(message().contains("完全版"));
	}
}

package hx.fcrzljc2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fatpig.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	private static void setBalance(int points) {
		prefs(AppConnect.FILE).edit().putInt(AppConnect.POINTS, points).commit();
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	@Config(qualifiers = "land")
	public void mainScreenOpens() {
		setBalance(7);
		MainActivity activity = start();

		SharedPreferences saved = prefs(MainActivity.FILE);
		assertEquals(320, saved.getInt("width", 0));
		assertEquals(470, saved.getInt("high", 0));
		assertEquals("游戏卷:7", ((TextView) activity.findViewById(R.id.youxijuan)).getText().toString());
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ad_container)).getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.shoplayer).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.morebutton).getVisibility());
	}
}

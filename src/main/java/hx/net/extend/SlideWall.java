/*
 * One lazily made instance holds only the drawer from the latest getView call, so
 * closeSlidingDrawer acts on whichever view was inflated last, even if an earlier one is still on
 * screen.
 */
package hx.net.extend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SlidingDrawer;

import hx.fcrzljc2.R;

/**
 * The slide-wall drawer that pay mode adds over the screen. getView inflates a new drawer and
 * keeps it in slideWallDrawer.
 */
public class SlideWall {
	private static SlideWall instance;

	public SlidingDrawer slideWallDrawer;

	public static SlideWall getInstance() {
		if (instance == null) {
			instance = new SlideWall();
		}
		return instance;
	}

	public View getView(Activity activity) {
		slideWallDrawer = (SlidingDrawer) LayoutInflater.from(activity).inflate(R.layout.slide_wall, null);
		return slideWallDrawer;
	}

	/**
	 * Must follow getView: until then slideWallDrawer is null and this throws
	 * NullPointerException.
	 */
	public void closeSlidingDrawer() {
		slideWallDrawer.close();
	}
}

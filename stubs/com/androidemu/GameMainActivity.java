// Stand-in for the NES emulator's screen, which can't be had here: a plain Activity.
package com.androidemu;

import android.app.Activity;

public class GameMainActivity extends Activity {
}

package com.bralelin.fourinaline.activitys;

import android.app.Activity;

/**
 * The game board. The picker only opens it.
 */
public class Game extends Activity {
}

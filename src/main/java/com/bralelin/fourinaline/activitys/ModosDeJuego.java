package com.bralelin.fourinaline.activitys;

import android.app.Activity;

/**
 * Game modes screen. The picker opens it with the "pagerNumber" extra.
 */
public class ModosDeJuego extends Activity {
}

/*
 * Finds the launcher activity through the package manager instead of naming it. Robolectric then
 * drives it through create, start, resume and visible, and pending main-looper work is run. After
 * that it prints the coin count and, for each player, the label, the pager page and the pick
 * button's text.
 */
package com.bralelin.fourinaline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app as the Android launcher would, under Robolectric (the Android host
 * here), and prints what the picker's screen then shows. README: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName needs the class on the test classpath, and asSubclass throws if the
        // launcher component is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).create().start().resume().visible().get();
        // Runs whatever is queued on the main looper, so text and pages set by posted work are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("\nCoins:    " + text(activity, R.id.tvTitulo));
        System.out.println(text(activity, R.id.tvPlayer1) + ": page " + ((ViewPager) activity.findViewById(R.id.viewPager1)).getCurrentItem()
                + ", button \"" + text(activity, R.id.btnElegirMacaco1) + "\"");
        System.out.println(text(activity, R.id.tvPlayer2) + ": page " + ((ViewPager) activity.findViewById(R.id.viewPager2)).getCurrentItem()
                + ", button \"" + text(activity, R.id.btnElegirMacaco2) + "\"");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

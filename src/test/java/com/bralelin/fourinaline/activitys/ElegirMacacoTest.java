/*
 * Drives the character picker under Robolectric as a user would. Each test seeds the shared
 * preferences file and launches the picker from the launcher intent. It then moves the two pagers,
 * clicks the pick buttons and presses the dialog's b1 and b2, and reads back the views, the saved
 * preferences and the ad SDK objects. Coins ("monedas"), each side's pick ("icon1", "icon2") and
 * ownership (keys "0" to "35") all live in that one file, so within a test clear() gives a
 * relaunch an empty start. Ad outcomes are deterministic: InterstitialAd reports closed on the
 * next looper run, and VunglePub.playAd ends each view at once.
 */
package com.bralelin.fourinaline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralelin.fourinaline.R;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElegirMacacoTest {

    /**
     * The two bits expected back on the decor view after the interstitial closes; other visibility
     * bits are masked out.
     */
    static final int FULLSCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    Application app;
    SharedPreferences prefs;
    /**
     * Set by abrir, so lifecycle tests can pause, resume and destroy the last picker launched.
     */
    ActivityController<ElegirMacaco> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /** Starts the picker from the manifest's launcher intent, as a user does. */
    static ActivityController<ElegirMacaco> lanzar() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails when the manifest's launcher is not the picker, which every test here assumes.
        assertEquals(ElegirMacaco.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in order.
        ActivityController<ElegirMacaco> controller = Robolectric.buildActivity(ElegirMacaco.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    ElegirMacaco abrir() {
        controller = lanzar();
        return controller.get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    String string(int id) {
        return app.getString(id);
    }

    /** The text of the dialog shown last, or null when none is showing. */
    static String dialogo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Needs the dialog layout to hold a TextView with id contenido; a dismissed dialog counts
        // as none.
        return dialog != null && dialog.isShowing() ? text((TextView) dialog.findViewById(R.id.contenido)) : null;
    }

    static void pulsar(int boton) {
        // Idles after the click, so anything the click posted runs before the next assertion.
        ShadowDialog.getLatestDialog().findViewById(boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnSavedCoinsLabelsAndPicks() {
        // Seeds 120 coins, side 1 on page 5, side 2 on page 3, and page 5 owned.
        prefs.edit().putInt("monedas", 120).putInt("icon1", 5).putInt("icon2", 3).putBoolean("5", true).commit();
        ElegirMacaco picker = abrir();

        assertEquals("120", text(picker.tvTitulo));
        // With no "player" key, the second side is labelled with the android string.
        assertEquals(string(R.string.android), text(picker.tvPlayer2));
        // 36 pages per side, matching ownership keys "0" to "35".
        assertEquals(36, picker.viewPager1.getAdapter().getCount());
        assertEquals(36, picker.viewPager2.getAdapter().getCount());
        assertEquals(5, picker.viewPager1.getCurrentItem());
        assertEquals(3, picker.viewPager2.getCurrentItem());
        // Page 3 counts as owned with no key stored and page 5 through its "5" key, while page 4
        // does not.
        assertTrue(picker.comprada[3] && picker.comprada[5] && !picker.comprada[4]);
        assertTrue(picker.btnElegirMacaco1.isSelected() && picker.btnElegirMacaco2.isSelected());
        // ShadowSoundPool records plays, so the launch itself is expected to have played the short
        // pop, with sound on by default.
        assertTrue(shadowOf(picker.soundPool).wasResourcePlayed(R.raw.short_pop_sound));

        // "player" 1 turns the second label into the second player's string once the picker is
        // relaunched.
        prefs.edit().putInt("player", 1).commit();
        assertEquals(string(R.string.player2), text(abrir().tvPlayer2));
    }

    @Test
    public void pageChangeSetsTheButtonOfThatSide() {
        ElegirMacaco picker = abrir();

        // Page 4 is unowned, so the button shows its price after a space, with a drawable on its
        // left, and is not selected.
        picker.viewPager1.setCurrentItem(4, false);
        assertEquals(" 50", text(picker.btnElegirMacaco1));
        assertNotNull(picker.btnElegirMacaco1.getCompoundDrawables()[0]);
        assertFalse(picker.btnElegirMacaco1.isSelected());

        // Page 2 is owned but not picked on side 2, so it reads seleccionar with no drawable.
        picker.viewPager2.setCurrentItem(2, false);
        assertEquals(string(R.string.seleccionar), text(picker.btnElegirMacaco2));
        assertNull(picker.btnElegirMacaco2.getCompoundDrawables()[0]);

        // Page 0 matches side 1's pick on a fresh launch, so it shows seleccionado and is
        // selected.
        picker.viewPager1.setCurrentItem(0, false);
        assertEquals(string(R.string.seleccionado), text(picker.btnElegirMacaco1));
        assertNull(picker.btnElegirMacaco1.getCompoundDrawables()[0]);
        assertTrue(picker.btnElegirMacaco1.isSelected());
    }

    @Test
    public void everyTwentiethChangeAcrossBothPagersShowsTheInterstitial() {
        ElegirMacaco picker = abrir();
        // Starting from page 0, alternating 3 and 2 makes every call a real page change, so 19
        // changes are counted.
        for (int i = 1; i <= 19; i++) {
            picker.viewPager1.setCurrentItem(i % 2 == 0 ? 2 : 3, false);
        }
        assertTrue("19th change: loaded, not shown", picker.mInterstitialAd.isLoaded());

        View decor = picker.getWindow().getDecorView();
        // Clears the flags first, so the check below can only pass if they are set again after the
        // ad.
        decor.setSystemUiVisibility(0);
        // The 20th change, counted over both pagers together; show uses up the loaded ad.
        picker.viewPager2.setCurrentItem(3, false);
        assertFalse("20th change shows the ad", picker.mInterstitialAd.isLoaded());
        // Runs the posted onAdClosed, after which the full-screen flags are expected back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FULLSCREEN, decor.getSystemUiVisibility() & FULLSCREEN);

        // The next change finds an ad loaded again, so another one was requested after the shown
        // one.
        picker.viewPager2.setCurrentItem(2, false);
        assertTrue(picker.mInterstitialAd.isLoaded());
    }

    @Test
    public void priceTiersAtTheirEdgesOnBothSides() {
        // The first and last page of each price band: 4 to 7 cost 50, 8 to 12 cost 100, 13 to 17
        // cost 150, 18 to 24 cost 200, 25 to 28 cost 250, 29 to 32 cost 300 and 33 to 35 cost 400.
        int[] posicion = {4, 7, 8, 12, 13, 17, 18, 24, 25, 28, 29, 32, 33, 35};
        int[] precio = {50, 50, 100, 100, 150, 150, 200, 200, 250, 250, 300, 300, 400, 400};
        for (int lado = 1; lado <= 2; lado++) {
            // Clearing and relaunching for each side gives both the same unowned pages. 10000
            // coins covers all 14 purchases, which total 2900.
            prefs.edit().clear().putInt("monedas", 10000).commit();
            ElegirMacaco picker = abrir();
            int monedas = 10000;
            for (int i = 0; i < posicion.length; i++) {
                (lado == 1 ? picker.viewPager1 : picker.viewPager2).setCurrentItem(posicion[i], false);
                Button boton = lado == 1 ? picker.btnElegirMacaco1 : picker.btnElegirMacaco2;
                assertEquals("page " + posicion[i], " " + precio[i], text(boton));
                boton.performClick();
                // b1 confirms the purchase in the dialog that the click opened.
                pulsar(R.id.b1);
                monedas -= precio[i];
                assertEquals("bought " + posicion[i], monedas, prefs.getInt("monedas", 0));
            }
        }
    }

    @Test
    public void pickingAnOwnedCharacterSavesIt() {
        ElegirMacaco picker = abrir();

        // Page 2 is owned, so the click saves it at once and opens no dialog.
        picker.viewPager1.setCurrentItem(2, false);
        picker.btnElegirMacaco1.performClick();
        assertEquals(2, prefs.getInt("icon1", 0));
        assertEquals(string(R.string.seleccionado), text(picker.btnElegirMacaco1));
        assertTrue(picker.btnElegirMacaco1.isSelected());

        // Side 2 choosing side 1's pick is refused with iconos_iguales, and "icon2" is left as it
        // was.
        picker.viewPager2.setCurrentItem(2, false);
        picker.btnElegirMacaco2.performClick();
        assertEquals(string(R.string.iconos_iguales), dialogo());
        assertEquals(1, prefs.getInt("icon2", 1));
        assertFalse(picker.btnElegirMacaco2.isSelected());
        assertTrue(shadowOf(picker.soundPool).wasResourcePlayed(R.raw.pop));
    }

    @Test
    public void buyingACharacter() {
        // 60 coins cover page 4's price of 50, leaving the 10 checked below.
        prefs.edit().putInt("monedas", 60).commit();
        ElegirMacaco picker = abrir();

        picker.viewPager1.setCurrentItem(4, false);
        // An unowned page opens the eleccion dialog, and b2 declines it, changing nothing.
        picker.btnElegirMacaco1.performClick();
        assertEquals(string(R.string.eleccion), dialogo());
        pulsar(R.id.b2);
        assertNull(dialogo());
        assertEquals(60, prefs.getInt("monedas", 0));
        assertFalse(prefs.contains("4"));

        picker.btnElegirMacaco1.performClick();
        pulsar(R.id.b1);
        assertEquals("10", text(picker.tvTitulo));
        assertEquals(string(R.string.seleccionado), text(picker.btnElegirMacaco1));
        assertEquals(10, prefs.getInt("monedas", 0));
        assertEquals(4, prefs.getInt("icon1", 0));
        // A purchase writes every ownership key, true for pages 0 to 4 and false for the rest, not
        // only the bought one.
        for (int i = 0; i < 36; i++) {
            assertTrue("key " + i, prefs.contains("" + i));
            assertEquals("key " + i, i < 5, prefs.getBoolean("" + i, false));
        }

        // A relaunch reads it all back: the coins, side 1 on its new pick and page 4 owned.
        ElegirMacaco again = abrir();
        assertEquals("10", text(again.tvTitulo));
        assertEquals(4, again.viewPager1.getCurrentItem());
        assertTrue(again.comprada[4]);
    }

    @Test
    public void buyingIsRefusedWhenCoinsAreShortOrTheOtherSideHasIt() {
        // 99 coins is one short of page 8's price of 100, and page 5 is unowned but already side
        // 2's pick.
        prefs.edit().putInt("monedas", 99).putInt("icon2", 5).commit();
        ElegirMacaco picker = abrir();

        picker.viewPager1.setCurrentItem(8, false);
        picker.btnElegirMacaco1.performClick();
        assertEquals(string(R.string.monedas_insuficientes), dialogo());
        pulsar(R.id.b2);

        picker.viewPager1.setCurrentItem(5, false);
        picker.btnElegirMacaco1.performClick();
        assertEquals(string(R.string.iconos_iguales), dialogo());
        // b1 only closes this dialog; the coins and ownership stay unchanged.
        pulsar(R.id.b1);
        assertEquals(99, prefs.getInt("monedas", 0));
        assertFalse(picker.comprada[5]);
    }

    @Test
    public void aVideoWatchedThroughEarnsThirtyCoins() {
        prefs.edit().putInt("monedas", 20).commit();
        ElegirMacaco picker = abrir();

        // 20 coins cannot pay page 4's price of 50, so the click offers a video instead of a
        // purchase.
        picker.viewPager2.setCurrentItem(4, false);
        picker.btnElegirMacaco2.performClick();
        // Both pick buttons stay disabled while the dialog is open and are enabled again once b2
        // closes it.
        assertFalse(picker.btnElegirMacaco1.isEnabled() || picker.btnElegirMacaco2.isEnabled());
        pulsar(R.id.b2);
        assertNull(dialogo());
        assertTrue(picker.btnElegirMacaco1.isEnabled() && picker.btnElegirMacaco2.isEnabled());
        assertEquals("20", text(picker.tvTitulo));

        picker.btnElegirMacaco2.performClick();
        // b1 asks for the video: a cargando toast appears, then playAd ends a completed view at
        // once and felicitaciones shows.
        pulsar(R.id.b1);
        assertEquals(string(R.string.cargando), ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.felicitaciones), dialogo());
        assertFalse(picker.btnElegirMacaco1.isEnabled());
        // Closing the reward dialog adds 30 coins, 20 to 50, both saved and shown, and enables the
        // buttons again.
        pulsar(R.id.b1);
        assertEquals("50", text(picker.tvTitulo));
        assertEquals(50, prefs.getInt("monedas", 0));
        assertTrue(picker.btnElegirMacaco1.isEnabled());
    }

    @Test
    public void noCoinsForAVideoClosedEarlyOrMissing() {
        ElegirMacaco picker = abrir();
        picker.viewPager1.setCurrentItem(4, false);

        // The next view ends not completed, giving cerro_video and no coins; VunglePub resets this
        // flag after one play.
        VunglePub.getInstance().setNextViewCompleted(false);
        picker.btnElegirMacaco1.performClick();
        pulsar(R.id.b1);
        assertEquals(string(R.string.cerro_video), dialogo());
        pulsar(R.id.b1);

        // With no video playable, no_hay_video shows and the coins stay at 0.
        VunglePub.getInstance().setAdPlayable(false);
        picker.btnElegirMacaco1.performClick();
        pulsar(R.id.b1);
        assertEquals(string(R.string.no_hay_video), dialogo());
        pulsar(R.id.b1);

        assertEquals("0", text(picker.tvTitulo));
        assertEquals(0, prefs.getInt("monedas", 0));
    }

    @Test
    public void backButtonOpensTheScreenItCameFrom() {
        // deljuego, player -> screen, pagerNumber (-1: none)
        Object[][] casos = {
                {0, 1, Game.class, -1},
                {null, 0, ModosDeJuego.class, 2},
                {2, 0, ModosDeJuego.class, -1},
                {2, 1, ModosDeJuego.class, 1}};
        // Each case clears the file, so a "deljuego" from the case before does not carry over.
        // Expected: "deljuego" 0 goes to Game with no extra; no "deljuego" gives ModosDeJuego page
        // 2 whatever the player; "deljuego" 2 adds page 1 only for player 1.
        for (Object[] caso : casos) {
            SharedPreferences.Editor editor = prefs.edit().clear().putInt("player", (Integer) caso[1]);
            if (caso[0] != null) {
                editor.putInt("deljuego", (Integer) caso[0]);
            }
            editor.commit();
            ElegirMacaco picker = abrir();
            picker.btnBack.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) caso[2]).getName(), next.getComponent().getClassName());
            assertEquals(caso[3], next.getIntExtra("pagerNumber", -1));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void systemBackOpensTheModesOnThePlayersPage() {
        for (int player = 0; player <= 1; player++) {
            prefs.edit().putInt("player", player).commit();
            ElegirMacaco picker = abrir();
            // Sends down and then up, as a real key press arrives; "pagerNumber" is expected to
            // equal the player.
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ModosDeJuego.class.getName(), next.getComponent().getClassName());
            assertEquals(player, next.getIntExtra("pagerNumber", -1));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void videoSdkFollowsThePickersLifecycle() {
        ElegirMacaco picker = abrir();
        VunglePub vunglePub = VunglePub.getInstance();
        // The picker holds the same singleton the SDK hands out.
        assertSame(vunglePub, picker.vunglePub);

        // A play started directly by the test still reaches the picker's listener, which shows
        // felicitaciones.
        vunglePub.playAd(new AdConfig());
        assertEquals(string(R.string.felicitaciones), dialogo());
        pulsar(R.id.b1);

        // Pause and resume reach the SDK through the picker's own lifecycle and toggle
        // isAdPlayable.
        controller.pause();
        assertFalse(vunglePub.isAdPlayable());
        controller.resume();
        assertTrue(vunglePub.isAdPlayable());

        // After destroy, playAd opens no new dialog, so the picker's listener no longer reacts.
        controller.pause().stop().destroy();
        Dialog last = ShadowDialog.getLatestDialog();
        vunglePub.playAd(new AdConfig());
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}

/*
 * Checks the options screen against the picker. Opened from the picker, it sets "game" to 1 and
 * finishes the picker, so leaving options returns there. Opened on its own, back only finishes it.
 * A sound switch turned off is saved as 1 and keeps the picker silent. siguiente pops each started
 * intent and fails on the wrong target.
 */
package com.bralelin.fourinaline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.bralelin.fourinaline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class OpcionesTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    Intent siguiente(Class<?> esperada) {
        // getNextStartedActivity removes what it returns, so each check takes the next start in
        // order.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(esperada.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void optionsOpenFromThePickerAndGoBackToIt() {
        ElegirMacaco picker = ElegirMacacoTest.lanzar().get();
        picker.btnOpciones.performClick();
        assertEquals(1, prefs.getInt("game", 0));
        assertTrue(picker.isFinishing());

        // Builds the options screen from the very intent the picker started.
        Opciones opciones = Robolectric.buildActivity(Opciones.class, siguiente(Opciones.class)).setup().get();
        opciones.btnVolver.performClick();
        siguiente(ElegirMacaco.class);
        assertTrue(opciones.isFinishing());
    }

    @Test
    public void backFromOptionsOpenedElsewhereOnlyCloses() {
        // No picker ran first, so "game" is unset and reads as 0.
        Opciones opciones = Robolectric.buildActivity(Opciones.class).setup().get();
        opciones.onBackPressed();
        assertTrue(opciones.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void soundTurnedOffLeavesThePickerSilent() {
        Opciones opciones = Robolectric.buildActivity(Opciones.class).setup().get();
        ((Switch) opciones.findViewById(R.id.swSonido)).setChecked(false);
        // Unchecking fires the listener attached in onCreate, which stores 1 for off.
        assertEquals(1, prefs.getInt("sound", 0));

        ElegirMacaco picker = ElegirMacacoTest.lanzar().get();
        // These page changes and the pick would otherwise play sounds; none of them may play.
        picker.viewPager1.setCurrentItem(5, false);
        picker.viewPager2.setCurrentItem(3, false);
        picker.btnElegirMacaco2.performClick();
        ShadowSoundPool sonidos = shadowOf(picker.soundPool);
        assertFalse(sonidos.wasResourcePlayed(R.raw.short_pop_sound));
        assertFalse(sonidos.wasResourcePlayed(R.raw.pop));
    }
}

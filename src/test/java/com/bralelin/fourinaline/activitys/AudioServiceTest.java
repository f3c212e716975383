/*
 * Checks the hand-off between the picker and AudioService. With "musica" at 0, the picker sends an
 * action 3 start intent when it resumes and action 4 when it pauses; with 1 it sends nothing.
 * Nothing runs the service by itself here. Each intent the picker sent is taken from the shadow
 * application and passed by hand to a ServiceController, and the player's state is checked after
 * every step.
 */
package com.bralelin.fourinaline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bralelin.fourinaline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    Application app = RuntimeEnvironment.getApplication();

    ActivityController<ElegirMacaco> abrirPicker(int musica) {
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("musica", musica).commit();
        return ElegirMacacoTest.lanzar();
    }

    Intent accion() {
        // getNextStartedService removes the intent it returns, so each call sees the next one, and
        // null means none was sent.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            assertEquals(AudioService.class.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    @Test
    public void thePickerPausesAndResumesTheMusic() {
        // The host's part: media info for the track, as a device has it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.musica_fondo),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<ElegirMacaco> picker = abrirPicker(0);
        Intent reanudar = accion();
        assertEquals(3, reanudar.getIntExtra("action", 0));

        // startCommand runs onStartCommand with the picker's own intent, so this first action 3
        // creates the looping player.
        ServiceController<AudioService> servicio = Robolectric.buildService(AudioService.class, reanudar).create().startCommand(0, 1);
        AudioService audio = servicio.get();
        assertTrue(audio.reproductor.isPlaying());
        assertTrue(audio.reproductor.isLooping());

        picker.pause();
        Intent pausar = accion();
        assertEquals(4, pausar.getIntExtra("action", 0));
        servicio.withIntent(pausar).startCommand(0, 2);
        assertFalse(audio.reproductor.isPlaying());

        picker.resume();
        servicio.withIntent(accion()).startCommand(0, 3);
        assertTrue(audio.reproductor.isPlaying());

        servicio.destroy();
        assertNull(audio.reproductor);
    }

    @Test
    public void musicTurnedOffSendsNothing() {
        ActivityController<ElegirMacaco> picker = abrirPicker(1);
        // With music on, this pause and resume would queue a 4 and a 3; with 1 stored the queue
        // must stay empty.
        picker.pause().resume();
        assertNull(accion());
    }
}

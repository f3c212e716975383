/*
 * Keeps one MediaPlayer across start commands, so a later action 3 resumes the same player instead
 * of building a new one. The player is created only on the first action 3 and released and cleared
 * in onDestroy. Any other action value, or a 4 sent before any player exists, does nothing.
 */
package com.bralelin.fourinaline.activitys;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.bralelin.fourinaline.R;

/**
 * Background music. The "action" extra 3 starts or resumes the track, 4 pauses it.
 */
public class AudioService extends Service {

    MediaPlayer reproductor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = intent.getIntExtra("action", 0);
        if (action == 3) {
            if (reproductor == null) {
                reproductor = MediaPlayer.create(this, R.raw.musica_fondo);
                reproductor.setLooping(true);
            }
            reproductor.start();
        } else if (action == 4 && reproductor != null) {
            reproductor.pause();
        }
        // Not sticky, so the system does not restart the service with a null intent after a kill,
        // and the intent above is read without a null check.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reproductor != null) {
            reproductor.release();
            reproductor = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

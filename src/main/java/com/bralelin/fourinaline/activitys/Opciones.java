/*
 * A settings screen whose two switches show and save the sound and music flags in the preferences
 * file that the picker also reads. Each switch is loaded from its key before its listener is
 * attached, so the initial setChecked writes nothing, and every later toggle is committed at once.
 * Leaving, by the button or by system back, always goes through volver. volver reopens
 * ElegirMacaco only when "game" is 1, and then finishes this screen.
 */
package com.bralelin.fourinaline.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.bralelin.fourinaline.R;

/**
 * Sound and music settings, saved in "MyPrefsFile" as "sound" and "musica" (0 = on, 1 = off).
 */
public class Opciones extends Activity {

    Switch swSonido, swMusica;
    Button btnVolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opciones);

        swSonido = (Switch) findViewById(R.id.swSonido);
        swMusica = (Switch) findViewById(R.id.swMusica);
        btnVolver = (Button) findViewById(R.id.btnVolver);
        guardarAlCambiar(swSonido, "sound");
        guardarAlCambiar(swMusica, "musica");

        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volver();
            }
        });
    }

    /**
     * Shows the saved value of key on the switch and saves every change (0 = activado).
     */
    private void guardarAlCambiar(Switch sw, final String key) {
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // A missing key reads as 0, so both switches start on, and only a stored 1 shows a switch
        // off.
        sw.setChecked(settings.getInt(key, 0) != 1);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(key, isChecked ? 0 : 1);
                // commit writes synchronously, so the value is stored before the user can leave
                // the screen.
                editor.commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        volver();
    }

    /**
     * "game" = 1 means the options were opened from the picker, so back reopens it.
     */
    private void volver() {
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        if (settings.getInt("game", 0) == 1) {
            Intent aSiguiente = new Intent(Opciones.this, ElegirMacaco.class);
            startActivity(aSiguiente);
        }
        // Finishes in both cases, so this screen never stays on the back stack.
        finish();
    }
}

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

        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        swSonido = (Switch) findViewById(R.id.swSonido);
        swMusica = (Switch) findViewById(R.id.swMusica);
        btnVolver = (Button) findViewById(R.id.btnVolver);

        //0 = activado
        swSonido.setChecked(settings.getInt("sound", 0) != 1);
        swMusica.setChecked(settings.getInt("musica", 0) != 1);

        swSonido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("sound", isChecked ? 0 : 1);
                editor.commit();
            }
        });

        swMusica.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("musica", isChecked ? 0 : 1);
                editor.commit();
                //3 = reanudar la musica, 4 = pausarla
                Intent i = new Intent(Opciones.this, AudioService.class);
                i.putExtra("action", isChecked ? 3 : 4);
                startService(i);
            }
        });

        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volver();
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
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        if (settings.getInt("game", 0) == 1) {
            Intent aSiguiente = new Intent(Opciones.this, ElegirMacaco.class);
            startActivity(aSiguiente);
        }
        finish();
    }
}

/*
 * Shows a help and credits screen. onCreate fills three text views with credit lists whose role
 * labels are bold, and wires a bottom navigation bar so each of its two items opens a social
 * profile page. Two click handlers open a contribution web page and the correction form.
 * onKeyDown, onKeyLongPress and onKeyUp share the pressed and longPressed flags so that volume-up
 * rings a bell sound once per short press, or once on a long press with no second ring on release.
 * The toolbar's up arrow closes the activity.
 */
package com.pelvovo.elpenitente.menu;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public class Ayuda extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * The three key callbacks share these flags: pressed means the next volume-up release should
     * ring the bell, and longPressed means a long press has already rung it.
     */
    boolean pressed = false;
    boolean longPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayuda);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is installed, and then the icon and
        // up-arrow setup is skipped; taps on the up arrow reach onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_help_black_18dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView desarrollo = findViewById(R.id.desarrollo);
        TextView malaga = findViewById(R.id.malaga);
        TextView sevilla = findViewById(R.id.sevilla);

        // Each role label is appended with its own bold span flagged SPAN_EXCLUSIVE_EXCLUSIVE, so
        // the bold covers only the label and the names appended right after it stay regular; the
        // trailing newline puts each role on its own line.
        SpannableStringBuilder desarrolladores = new SpannableStringBuilder();
        desarrolladores.append("· Coordinación de programación de la App: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desarrolladores.append("Tomás Vidal\n");
        desarrolladores.append("· Programación de Android e iOS: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desarrolladores.append("Marcos Benítez Soler\n");
        desarrolladores.append("· Desarrollo y programación Web y de Servidor: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desarrolladores.append("Andrés Molina Cortés\n");
        desarrolladores.append("· Creación de tablas horarias: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desarrolladores.append("Iván Rosell\n");
        desarrolladores.append("· Rutas de mapas: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desarrolladores.append("Sergio Navas Prieto\n");
        desarrollo.setText(desarrolladores);

        // Same label-then-names pattern as the list above, for the second team's credits.
        SpannableStringBuilder equipoMa = new SpannableStringBuilder();
        equipoMa.append("· Coordinación general del equipo: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoMa.append("Clara Montes y Inés Robles Vega\n");
        equipoMa.append("· Comunicación y noticias: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoMa.append("Sofía Lema-Urquiza, Nuria Ferrer Blasco\n");
        equipoMa.append("· Vídeos de Momentos Cofrades: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoMa.append("Diego Alba-Serrano Mora, Paula Ortega Lino, Clara Montes y colaboradores externos.\n");
        equipoMa.append("· Fotografías: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoMa.append("Clara Montes, Óscar Peña, Irene Cano, Raúl T. Vera Campos y Tomás Vidal.\n");
        equipoMa.append("· Redes Sociales: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoMa.append("Diego Alba-Serrano Mora\n");
        malaga.setText(equipoMa);

        // Same pattern again for the third credit list.
        SpannableStringBuilder equipoSe = new SpannableStringBuilder();
        equipoSe.append("· Coordinación general del equipo: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoSe.append("Félix Arias Mendoza\n");
        equipoSe.append("· Comunicación y noticias: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoSe.append("Félix Arias Mendoza, Víctor Salas Salas, Jorge Alberto Bravo Gil, Carlos Javier Pardo Nieto, Alejandro Duarte Ribas.\n");
        equipoSe.append("· Vídeos de Momentos Cofrades: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoSe.append("equipo de RRSS\n");
        equipoSe.append("· Las fotografías: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoSe.append("Ramón Iglesias Castro, Gonzalo Herrera Lago, Lorena Quesada Valls, Mateo Rueda Franco, Rosa del Pilar Esteban Ruano\n");
        equipoSe.append("· Redes Sociales: ", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipoSe.append("Alejandro Duarte Ribas y Lorena Quesada Valls\n");
        sevilla.setText(equipoSe);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);

        // Returning false keeps the tapped item from being shown as selected, so the bar behaves
        // like two link buttons; any other item id matches no case and does nothing.
        bottomNav.setOnItemSelectedListener(item -> {

            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.action_twitter:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_app"));
                    startActivity(intent);
                    break;
                case R.id.action_insta:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_app"));
                    startActivity(intent);
                    break;
            }

            return false;
        });
    }

    /**
     * Fires only because onKeyDown called startTracking and the key was held. It rings the bell at
     * once, clears pressed and sets longPressed so that repeated down events and the final release
     * do not ring again.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            MediaPlayer mediaplayer = MediaPlayer.create(this,R.raw.campana);
            mediaplayer.setOnCompletionListener(mp -> mp.release());
            mediaplayer.start();
            pressed = false;
            longPressed = true;
            return true;
        }
        return super.onKeyLongPress(keyCode,event);
    }
    /**
     * Returning true for volume-up consumes the key, so it never reaches super and the framework's
     * own handling of that key does not run. If a long press has already rung, the repeated downs
     * during the hold keep pressed false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // startTracking is what allows the framework to call onKeyLongPress for this key when
            // it is held.
            event.startTracking();
            if (longPressed) {
                pressed = false;
            } else {
                pressed = true;
                longPressed = false;
            }
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Trace of a short tap: the down event sets pressed, and this release sees it and rings
        // once. Trace of a long press: the down sets pressed, the long press rings and clears it,
        // and this release does not ring.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            event.startTracking();
            if (pressed) {
                MediaPlayer mediaplayer = MediaPlayer.create(this, R.raw.campana);
                mediaplayer.setOnCompletionListener(mp -> mp.release());
                mediaplayer.start();
            }
            // Both flags are reset after every release, so the next press starts fresh whichever
            // path came before.
            pressed = true;
            longPressed = false;
            return true;
        }
        return super.onKeyUp(keyCode,event);
    }

    /**
     * Opens the contribution web page through an ACTION_VIEW intent; it takes a View so it can
     * serve as a click handler.
     */
    public void OnclickVoyaContacto(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/colabora"));
        startActivity(intent);
    }

    /**
     * Starts the Corregir correction form on top of this activity, so going back returns here.
     */
    public void OnclickVoyaCorregir(View v) {
        Intent intent = new Intent(this, Corregir.class);
        startActivity(intent);
    }

    /**
     * The up arrow arrives as android.R.id.home and finishes this activity; the call still goes on
     * to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

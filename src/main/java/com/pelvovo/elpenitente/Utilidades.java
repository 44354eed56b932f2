/*
 * Utilities menu: four buttons to the favourites, the notification settings, the release notes
 * and the help screen.
 */
package com.pelvovo.elpenitente;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvovo.elpenitente.databinding.UtilidadesBinding;
import com.pelvovo.elpenitente.menu.Ayuda;
import com.pelvovo.elpenitente.menu.Novedades;

public class Utilidades extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilidadesBinding binding = UtilidadesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Buttons map to screens in order: btnVoySs2 to Favoritos, btnVoySs3 to Notificaciones,
        // btnVoySs4 to Novedades and btnVoySs5 to Ayuda.
        abrir(binding.btnVoySs2, Favoritos.class);
        abrir(binding.btnVoySs3, Notificaciones.class);
        abrir(binding.btnVoySs4, Novedades.class);
        abrir(binding.btnVoySs5, Ayuda.class);
    }

    /**
     * Gives one button a click listener that starts the given activity and applies the left slide
     * transition right after it, as the drawer in Principal does.
     */
    private void abrir(Button boton, Class<?> pantalla) {
        boton.setOnClickListener(v -> {
            startActivity(new Intent(this, pantalla));
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this menu and returns to the screen beneath.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

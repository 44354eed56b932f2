/*
 * Menu screen for transfers: all of them or today's, both in TrasladosLista ("id" = "todo" or
 * "hoy"). Igualas reuses the same layout for the igualás.
 */
package com.pelvovo.elpenitente;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvovo.elpenitente.databinding.TrasladosBinding;
import com.pelvovo.elpenitente.listas.TrasladosLista;
import com.squareup.picasso.Picasso;

public class Traslados extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrasladosBinding binding = TrasladosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The stored province folder becomes part of the header image path, e.g. malaga gives
        // .../malaga/webp/traslados.webp; when unset, the folder segment is empty.
        String url = getSharedPreferences("preferences", 0).getString("url", "");
        Picasso.get().load("https://app-host.example/" + url + "/webp/traslados.webp").into(binding.cabecera);
        // Fixed description; the two CRLF pairs make the blank line between its two paragraphs.
        binding.descripcion.setText("Información de los traslados que realizan las Hermandades y Cofradías de nuestra ciudad en los días previos a la Semana Santa.\r\n\r\nSe actualizará este apartado de forma remota conforme se conozcan los horarios e itinerarios.");

        binding.btnVoyTraslados.setOnClickListener(v -> abrir("todo"));
        binding.btnVoyTrasladosHoy.setOnClickListener(v -> abrir("hoy"));
    }

    /**
     * Starts TrasladosLista with the given value under the extra key id, then swaps the default
     * transition for the left slide animations, which must follow startActivity to take effect.
     */
    private void abrir(String id) {
        Intent i = new Intent(this, TrasladosLista.class);
        i.putExtra("id", id);
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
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

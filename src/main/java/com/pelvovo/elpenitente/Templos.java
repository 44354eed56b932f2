/*
 * Shows an introduction to the city's churches, with a header image picked by the province in the
 * shared "preferences" file, and opens TemplosLista when its button is tapped.
 */
package com.pelvovo.elpenitente;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.listas.TemplosLista;
import com.squareup.picasso.Picasso;

public class Templos extends AppCompatActivity {

    Button btnVoyTemplos;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.templos);

        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnVoyTemplos = (Button) findViewById(R.id.btnVoyTemplos);

        SharedPreferences prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The province slug stored under "url" becomes the path segment of the header image URL;
        // here the default is empty rather than "malaga".
        String provincia = prefs.getString("url", "");

        ImageView imageView = (ImageView) findViewById(R.id.cabecera);
        Picasso.get().load("https://elpenitente.app/" + provincia + "/webp/templos.webp").into(imageView);

        TextView descripcion = (TextView) findViewById(R.id.descripcion);
        descripcion.setText("Uno de los principales pilares fundamentales de los cofrades son los Templos de la ciudad.\n\r\n\r" +
                "Iglesias en las que reciben culto los Sagrados Titulares de las distintas Hermandades y Cofradías de Pasión y Gloria.");
    }

    /**
     * Public, returning void and taking one View, which is the signature a layout's XML onClick
     * attribute requires.
     */
    public void OnclickVoyaTemplos(View v) {
        Intent intent = new Intent(Templos.this, TemplosLista.class);
        startActivity(intent);
        // Called right after startActivity so the slide animations apply to this transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

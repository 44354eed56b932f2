/*
 * Shows a landing screen for extraordinary processions. The screen has a header image, a fixed
 * description and three buttons that open ExtraordinariasLista. The header path is built from the
 * "url" value in the shared preferences and loaded asynchronously with Picasso. Each public
 * OnclickVoya… method takes a View, the signature the android:onClick layout attribute needs. Each
 * one passes a numeric list id and a display title, then plays a slide animation.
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

import com.pelvovo.elpenitente.listas.ExtraordinariasLista;
import com.squareup.picasso.Picasso;

public class Extraordinarias extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * The buttons are looked up, but their clicks go through the OnclickVoya… methods rather than
     * listeners set in code.
     */
    Button btnVoyExtraordinaria, btnVoyHemeroteca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.extraordinarias);

        // Set up the toolbar.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final SharedPreferences settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String url = settings.getString("url", "");

        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        // The stored "url" segment is placed between the host and "/webp/extraordinarias.webp", so
        // each saved location gets its own header.
        Picasso.get().load("https://procesiones.example/"+url+"/webp/extraordinarias.webp").into(cabecera);

        btnVoyExtraordinaria = (Button) findViewById(R.id.btnVoyExtraordinaria);
        btnVoyHemeroteca = (Button) findViewById(R.id.btnVoyHemeroteca);

        TextView texto = (TextView) findViewById(R.id.descripcion);
        texto.setText("La palabra Extraordinaria es posiblemente la palabra favorita del cofrade, ya que para algunos significa volver a ver una vez más, en el mismo año, a su sagrado titular.\r\n" +
                "\r\n" +
                "Aunque para muchos otros significa mucho más que una procesión.");

    }

    public void OnclickVoyaExtraordinaria(View view) {

        Intent nuevaactividad = new Intent(this, ExtraordinariasLista.class);
        // The list activity receives id 0 for upcoming outings, 1 for the archive and 3 for the
        // Vía Crucis, each with the title shown as "nombre".
        nuevaactividad.putExtra("id", 0);
        nuevaactividad.putExtra("nombre", "Próximas Salidas");
        startActivity(nuevaactividad);
        // The transition is overridden after startActivity so the new screen slides in from the
        // side.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }

    public void OnclickVoyaHemeroteca(View view) {

        Intent nuevaactividad = new Intent(this, ExtraordinariasLista.class);
        nuevaactividad.putExtra("id", 1);
        nuevaactividad.putExtra("nombre", "Hemeroteca");
        startActivity(nuevaactividad);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }

    public void OnclickVoyaViaCrucis(View view) {

        Intent nuevaactividad = new Intent(this, ExtraordinariasLista.class);
        nuevaactividad.putExtra("id", 3);
        nuevaactividad.putExtra("nombre", "Vía Crucis Magno");
        startActivity(nuevaactividad);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Returning true consumes the Up event so super is not consulted.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }
}

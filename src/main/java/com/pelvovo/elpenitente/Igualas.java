package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.v2.ui.iguala.IgualaListActivity;
import com.squareup.picasso.Picasso;

public class Igualas extends AppCompatActivity {

    ProgressDialog pDialog;
    SharedPreferences settings;
    Button btnVoyTraslados;
    Button btnVoyTrasladosHoy;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the traslados layout, so the button labels and description are
        // overwritten here.
        setContentView(R.layout.traslados);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnVoyTraslados = findViewById(R.id.btnVoyTraslados);
        btnVoyTraslados.setText("Lista de Igualás");
        btnVoyTrasladosHoy = findViewById(R.id.btnVoyTrasladosHoy);
        btnVoyTrasladosHoy.setText("Igualás de Hoy");

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String url = settings.getString("url", "");

        // Banner para el dibujo.
        ImageView card = findViewById(R.id.cabecera);

        // Carga el banner en Picasso
        Picasso.get().load("https://app-host.example/" + url + "/webp/igualas.webp").into(card);

        TextView textomodificado = findViewById(R.id.descripcion);
        String textooriginal = "Información de las distintas igualás y ensayos de costaleros que se realizan en nuestra ciudad de cara a la próxima Semana Santa.\r\n\r\nConforme vayamos sabiendo de las citas o en su defecto de modificaciones se actualizará este apartado de forma remota.";
        textomodificado.setText(textooriginal);


    }

    /**
     * These handlers are public and take a View, which is the signature an XML onClick attribute
     * binds to.
     */
    public void OnclickVoyaTraslados(View view)
    {
        Intent i = new Intent(this, IgualaListActivity.class);
        i.putExtra("id", "todo");
        startActivity(i);
        // Applies the left slide animation to the transition into the list.
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaTrasladosHoy(View view)
    {
        Intent i = new Intent(this, IgualaListActivity.class);
        i.putExtra("id", "hoy");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Backkey
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

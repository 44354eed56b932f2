/*
 * Fetches a single gospel text from a server and shows it as HTML. onCreate builds the layout,
 * sets up the Up arrow and starts a CargarDatos task. The task shows a progress dialog, runs the
 * GET request off the main thread, and in onPostExecute reads the "texto" field of the first
 * element of the "evangelio" array. It renders that text, hides the title view and reveals the
 * container. Any JSONException opens an alert that either starts a fresh task or opens Principal.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Evangelio extends AppCompatActivity {

    /**
     * texttitulo is hidden and linear made visible only after a successful parse, so the layout's
     * initial state is what the user sees while loading or after a failure.
     */
    TextView texttitulo, textmensaje;
    LinearLayout linear;
    /**
     * mensaje keeps the raw HTML string of the last successful load.
     */
    String id, mensaje;

    private ProgressDialog pDialog;
    /**
     * doInBackground creates its own local JSONParser, so this field is not the instance that
     * performs the request.
     */
    JSONParser jParser = new JSONParser();

    SharedPreferences settings;
    Toolbar toolbar;

    private static String url_datos = "https://procesiones.example/json/get_evangelio.php";

    // JSON Node names
    private static final String TAG_RESULTADOS = "evangelio";
    private static final String TAG_MENSAJE = "texto";

    // Elementos JSONArray
    JSONArray resultados = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.evangelio);

        // Set up the toolbar.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = (LinearLayout) findViewById(R.id.linear);
        texttitulo = (TextView) findViewById(R.id.titulo);
        textmensaje = (TextView) findViewById(R.id.mensaje);

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // No state is saved, so the request runs again on every onCreate, including recreation
        // after a rotation.
        new CargarDatos().execute();
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The Up arrow finishes the activity, then falls through to super, whose return value
            // is used.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Evangelio.this);
            pDialog.setMessage(getResources().getString(R.string.loadevangelio));
            pDialog.setIndeterminate(false);
            // Cancelable only lets the user dismiss the dialog; the running task keeps going and
            // still reaches onPostExecute.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            JSONParser jParser = new JSONParser();

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_datos, "GET", new ArrayList<>());

            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (isDestroyed()) return;

            // dismiss the dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            try {

                // Array de resultados
                resultados = json.getJSONArray(TAG_RESULTADOS);

                // Extract JSON objects from resultados
                JSONObject JSONDatos = resultados.getJSONObject(0);

                // Recupera cada valor los alojamos en variables globales
                mensaje = JSONDatos.getString(TAG_MENSAJE);

                // Oculto titulo y muestro el mensaje
                texttitulo.setVisibility(View.GONE);
                // Html.fromHtml turns the markup in mensaje into styled text instead of showing
                // the tags literally.
                textmensaje.setText(Html.fromHtml(mensaje));

                linear.setVisibility(View.VISIBLE);

            } catch (JSONException e) {

                AlertDialog.Builder alerta = new AlertDialog.Builder(Evangelio.this, R.style.AppCompatAlertDialogStyle);
                alerta.setTitle(getResources().getString(R.string.app_name));
                alerta.setMessage(getResources().getString(R.string.respuestaerror));
                alerta.setCancelable(true);
                alerta.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task is created because an AsyncTask instance can be executed only
                        // once.
                        new CargarDatos().execute();
                    }
                });
                alerta.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Principal is started on top without finishing this activity.
                        startActivity(new Intent(Evangelio.this, Principal.class));

                    }
                });
                alerta.show();

            }
        }
    }
}

/*
 * Shows one "cartel": an image with its author and year, loaded from a JSON endpoint. onCreate
 * binds the views, reads the String extra "id" and starts CargarDatos. The task runs the GET off
 * the main thread. Back on the main thread it sets the screen title, fills the text fields with
 * bold labels, loads the image through Picasso and reveals the root layout. A JSON error offers to
 * retry the same request or open Principal.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerCartel extends AppCompatActivity {

    /**
     * id comes from the intent's String extra; idcofradia and año are copied from the response in
     * onPostExecute.
     */
    String id, idcofradia, año;

    TextView textautor, textfecha;

    CoordinatorLayout linear;

    ImageView imagen;

    JSONArray resultados = null;

    /**
     * Ends in "id=", so the raw id string is appended directly, e.g. "15" → "...?id=15".
     */
    private static String url_datos = "https://app-host.example/json/get_carteles.php?id=";

    /**
     * The response must hold a "carteles" array; its first object needs these keys plus "img", or
     * getString throws JSONException.
     */
    private static final String TAG_RESULTADOS="carteles";
    private static final String TAG_CORTO= "corto";
    private static final String TAG_IDCOFRADIA = "idcofradia";
    private static final String TAG_AUTOR = "autor";
    private static final String TAG_FECHA = "fecha";

    private ProgressDialog pDialog;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vercartel);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_color_lens_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = (CoordinatorLayout) findViewById(R.id.linear);

        textautor = (TextView) findViewById(R.id.autor);
        textfecha = (TextView) findViewById(R.id.fecha);

        imagen = (ImageView) findViewById(R.id.imagen);

        // Reads a String extra, so a caller that put the id as an int gets null here and the
        // request is sent with "null".
        id = getIntent().getExtras().getString("id");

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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The progress dialog belongs to the activity field pDialog, so it can be dismissed from
     * onPostExecute.
     */
    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerCartel.this);
            pDialog.setMessage(getResources().getString(R.string.loadcarteles));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONParser jParser = new JSONParser();

            ArrayList parametros = new ArrayList<>();

            // GET with no extra parameters; the id is already part of the URL.
            JSONObject json = jParser.makeHttpRequest(url_datos + id, "GET", parametros);

            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (isDestroyed()) return;

            // The dialog is cancelable, so it may already be gone when the result arrives.
            if (pDialog != null && pDialog.isShowing()) {

                pDialog.dismiss();

            }

            try {

                resultados = json.getJSONArray(TAG_RESULTADOS);
                // An empty array throws JSONException here, which leads to the error dialog.
                JSONObject c = resultados.getJSONObject(0);

                // The "corto" value becomes the activity title shown in the toolbar.
                setTitle(c.getString(TAG_CORTO));
                idcofradia = c.getString(TAG_IDCOFRADIA);
                año = c.getString(TAG_FECHA);

                // Functions.boldHTMLText combines the label and the value; the year label is a
                // literal, while the author label comes from resources.
                textautor.setText(Functions.boldHTMLText(getResources().getString(R.string.autor), c.getString(TAG_AUTOR)));
                textfecha.setText(Functions.boldHTMLText("Año:", c.getString(TAG_FECHA)));

                // The "img" value is a file name joined to the fixed upload path; Picasso loads it
                // asynchronously.
                Picasso.get().load("https://app-host.example/images/upload/carteles/" + c.getString("img")).into(imagen);

                // Runs last, so the layout is made visible only after every field parsed without
                // error.
                linear.setVisibility(View.VISIBLE);

            } catch (JSONException e) {

                final AlertDialog.Builder respuesta = new AlertDialog.Builder(VerCartel.this, R.style.AppCompatAlertDialogStyle);
                respuesta.setTitle(getResources().getString(R.string.app_name));
                respuesta.setMessage(getResources().getString(R.string.respuestaerror));

                respuesta.setCancelable(true);

                // Retry starts a new task that repeats the same request with the same id.
                respuesta.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> new CargarDatos().execute());

                respuesta.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {

                    // Opens Principal without finishing this screen, so Back returns here.
                    Intent intent = new Intent(VerCartel.this, Principal.class);
                    startActivity(intent);

                });

                respuesta.show();

            }

        }

    }

}

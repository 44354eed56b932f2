/*
 * Shows the latest release notes. onCreate saves the current timestamp under "actusave" in the
 * "preferences" store, then starts the CargarDatos task. That task fetches JSON with a GET in the
 * background and reads the first entry of the "novedades" array into fields and text views. It
 * then hides linear, shows lineardos, loads the header image through CargarCabecera and sets the
 * "noticia_" flag. A null response, a missing key or an empty array leaves linear visible and
 * lineardos hidden instead.
 */
package com.pelvovo.elpenitente.menu;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Novedades extends AppCompatActivity {

    // ProgressDialog
    private ProgressDialog pDialog;

    LinearLayout linear;
    RelativeLayout lineardos;

    TextView texttitulo;
    TextView textgeneral;
    TextView textandroid;
    TextView textios;
    TextView textvsandroid;
    TextView textvsios;
    TextView textfecha;
    ImageView imagen;
    String img;


    /**
     * Holds the array from the last successful load; only index 0 is ever read.
     */
    JSONArray resultados = null;

    /**
     * JSON keys for the array and for each field of its first item; a key missing from that item
     * makes getString throw, and the failure layout is shown.
     */
    private static final String TAG_RESULTADOS = "novedades";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_GENERAL = "general";
    private static final String TAG_ANDROID = "android";
    private static final String TAG_IOS = "ios";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_IMG = "img";
    private static final String TAG_VSANDROID = "vsandroid";
    private static final String TAG_VSIOS = "vsios";

    SharedPreferences settings;
    Toolbar toolbar;

    /**
     * String copies of the first item's fields; img is read later by CargarCabecera.
     */
    String id, titulo, general, txtandroid, ios, fecha, vsandroid, vsios;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novedades);

        //toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_novedades);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = findViewById(R.id.linear);
        lineardos = findViewById(R.id.lineardos);
        texttitulo = findViewById(R.id.titulo);
        textgeneral = findViewById(R.id.general);
        textandroid = findViewById(R.id.android);
        textios = findViewById(R.id.ios);
        textvsandroid = findViewById(R.id.vsandroid);
        textvsios = findViewById(R.id.vsios);
        textfecha = findViewById(R.id.fecha);
        imagen = findViewById(R.id.imagen);

        settings = getSharedPreferences("preferences", MODE_PRIVATE);

        // The pattern gives a sortable local timestamp of the form year-month-day
        // hour:minute:second. It is saved every time the screen opens, whether or not the load
        // later succeeds.
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        settings.edit().putString("actusave", currentDateTimeString).apply();

        // Runs asynchronously; the views are filled later in onPostExecute, not here.
        new CargarDatos().execute();

    }

    /**
     * Must run only after onPostExecute has set img. An empty img hides the image view; any other
     * value is appended to the upload path and loaded by Picasso.
     */
    private void CargarCabecera() {

        if (!img.equals("")) {
            Picasso.get()
                    .load("https://app.example/images/upload/" + img)
                    .into(imagen);
        } else {
            imagen.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if ((pDialog != null) && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        /**
         * Antes de empezar el background carga el Dialogo de progreso
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run. It can be cancelled, but dismissing it does not
            // stop the task, and onPostExecute still runs.
            pDialog = new ProgressDialog(Novedades.this);
            pDialog.setMessage(Novedades.this.getResources().getString(R.string.loadnovedades));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Obteniendo novedades desde Url
         */
        protected JSONObject doInBackground(String... args) {

            // Runs off the main thread with an empty parameter list for the GET; a null result is
            // handled in onPostExecute.
            JSONParser jParser = new JSONParser();

            // Obteniendo JSON desde URL
            return jParser.makeHttpRequest("https://app.example/json/novedades.php", "GET", new ArrayList<>());

        }

        /**
         * Una vez terminado le background todo este codigo se ejecuta
         **/
        protected void onPostExecute(JSONObject json) {
            // Runs on the main thread; the dialog is dismissed only if the user has not already
            // cancelled it.
            if ((pDialog != null) && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            try {

                // A null result is treated the same as a parse failure: the failure layout is
                // shown.
                if (json != null) {
                    // Obtenemos el json Array de novedades
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    // Almacenando los campos del primer item en variables

                    JSONObject c = resultados.getJSONObject(0);

                    // getJSONObject(0) throws on an empty array and getString throws on a missing
                    // key; either one jumps to the catch, so the views are never left half filled.
                    id = c.getString(TAG_ID);
                    titulo = c.getString(TAG_TITULO);
                    general = c.getString(TAG_GENERAL);
                    txtandroid = c.getString(TAG_ANDROID);
                    ios = c.getString(TAG_IOS);
                    fecha = c.getString(TAG_FECHA);
                    img = c.getString(TAG_IMG);
                    vsandroid = c.getString(TAG_VSANDROID);
                    vsios = c.getString(TAG_VSIOS);

                    texttitulo.setText(titulo);
                    textgeneral.setText(general);
                    textandroid.setText(txtandroid);
                    textios.setText(ios);
                    textfecha.setText(fecha);
                    textvsandroid.setText(vsandroid);
                    textvsios.setText(vsios);

                    // linear is the failure or placeholder view and lineardos holds the content;
                    // the two are always switched together.
                    linear.setVisibility(View.GONE);
                    lineardos.setVisibility(View.VISIBLE);

                    CargarCabecera();

                    // The flag is set only after a successful load and display.
                    settings.edit().putBoolean("noticia_", true).apply();

                } else {
                    linear.setVisibility(View.VISIBLE);
                    lineardos.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // Same fallback as a null response, so every failed load ends in the same layout.
                linear.setVisibility(View.VISIBLE);
                lineardos.setVisibility(View.GONE);
            }

        }

    }

}

/*
 * Shows one "borrador" fetched from a JSON endpoint. onCreate binds the views, builds an id suffix
 * from either a VIEW link or the int extra "id", and starts CargarDatos. The task shows a progress
 * dialog and runs the GET off the main thread. Back on the main thread it copies the first
 * "borradores" entry into the String fields and TextViews, then CargarCabecera loads or hides the
 * header image. A JSON error offers a retry or a jump to Principal; other handlers open the
 * previous id or the web panel.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerBorradorOLD extends AppCompatActivity {

    JSONParser jParser = new JSONParser();

    /**
     * Filled only by onPostExecute from the first result object; CargarCabecera reads img, so it
     * must not run before that assignment.
     */
    String id, titulo, mensaje, fecha, img, twitter, email, pro;

    /**
     * Always starts with "=", so appending it to url_datos (which ends in "?id") gives a complete
     * query, e.g. "?id" + "=42" → "?id=42".
     */
    String identificador;

    RelativeLayout linear;

    TextView texttitulo, textmensaje, textfecha, textemail, texttwitter, texttipo;

    ImageView imagen;

    JSONArray resultados = null;

    private static String url_datos = "https://app-host.example/json/get_borrador.php?id";

    /**
     * JSON keys: the response must hold a "borradores" array whose first object has every one of
     * the keys below, or getString throws JSONException.
     */
    private static final String TAG_RESULTADOS="borradores";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_MENSAJE = "mensaje";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_IMG = "img";
    private static final String TAG_TWITTER = "twitter";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_PRO = "pro";

    SharedPreferences settings;

    /**
     * Created in onPreExecute and dismissed in onPostExecute or onDestroy; each run of CargarDatos
     * replaces it with a new dialog.
     */
    private ProgressDialog pDialog;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verborrador);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = (RelativeLayout) findViewById(R.id.linear);

        texttitulo = (TextView) findViewById(R.id.titulo);
        textmensaje = (TextView) findViewById(R.id.mensaje);
        textfecha = (TextView) findViewById(R.id.fecha);
        textemail = (TextView) findViewById(R.id.email);
        texttwitter = (TextView) findViewById(R.id.twitter);
        texttipo = (TextView) findViewById(R.id.tipo);

        imagen = (ImageView) findViewById(R.id.imagen);

        final Intent intent = getIntent();
        final String action = intent.getAction();

        final String valores = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action) && valores != null) {

            // The data string must contain "="; substring keeps the "=" itself, so a link ending
            // "?id=42" yields "=42".
            identificador = valores.substring(valores.indexOf("="));

        } else {

            // Without a VIEW link the launching intent must carry an int extra "id"; e.g. 7
            // becomes "=7".
            identificador = "=" + getIntent().getExtras().getInt("id");

        }

        settings = getSharedPreferences("preferences",0);

        settings.getInt("id_provincia", 1);

        // Runs only once per onCreate; the views stay unfilled until the request returns.
        new CargarDatos().execute();

    }

    public void quitarads(View v) {

        startActivity(new Intent(this, PremiumActivity.class));

    }

    /**
     * An empty img string hides the ImageView instead of asking Picasso to load an empty path;
     * Picasso loads the image asynchronously into the view.
     */
    private void CargarCabecera() {

        if (!img.isEmpty()) {

            Picasso.get().load(img).into(imagen);

        } else {

            imagen.setVisibility(View.GONE);

        }

    }

    /**
     * Closes this screen and reopens the same activity with the launching intent's int extra "id"
     * minus one, e.g. 10 → 9. When started by a link it uses the id taken from the link instead.
     */
    public void OnclickVoyaAnterior(View v) {

        finish();

        Intent intent = new Intent(getApplicationContext(), VerBorradorOLD.class);

        intent.putExtra("id", (getIntent().hasExtra("id") ? getIntent().getIntExtra("id", 0) : Integer.parseInt(identificador.substring(1))) - 1);

        startActivity(intent);

    }

    public void OnclickVoyaPanel(View v) {

        // Hands the panel address to whatever app handles VIEW for web links, normally a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-host.example/panel/"));

        startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's up arrow closes this screen; the call still falls through to super.
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerBorradorOLD.this);
            pDialog.setMessage(getResources().getString(R.string.loadnoticias));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Builds a fresh parser on each run; no POST-style parameters are sent because the id
            // travels in the URL itself.
            JSONParser jParser = new JSONParser();

            ArrayList parametros = new ArrayList<>();

            JSONObject json = jParser.makeHttpRequest(url_datos + identificador, "GET", parametros);

            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {

            if (isDestroyed()) return;

            // The user may already have cancelled the dialog, because it is cancelable, so dismiss
            // only if it is still showing.
            if (pDialog != null && pDialog.isShowing()) {

                pDialog.dismiss();

            }

            try {

                resultados = json.getJSONArray(TAG_RESULTADOS);
                // An empty "borradores" array also throws JSONException here and leads to the
                // retry dialog.
                JSONObject c = resultados.getJSONObject(0);

                id = c.getString(TAG_ID);
                titulo = c.getString(TAG_TITULO);
                mensaje = c.getString(TAG_MENSAJE);
                fecha = c.getString(TAG_FECHA);
                img = c.getString(TAG_IMG);
                twitter = c.getString(TAG_TWITTER);
                email = c.getString(TAG_EMAIL);
                pro = c.getString(TAG_PRO);

                // An empty title hides its TextView instead of leaving a blank line.
                if (titulo.length() == 0) {

                    texttitulo.setVisibility(View.GONE);

                } else {

                    texttitulo.setText(titulo);

                }

                textmensaje.setText(mensaje);
                textfecha.setText(fecha);
                textemail.setText(email);
                // The handle is shown with a leading "@"; an empty value still shows just "@".
                texttwitter.setText("@" + twitter);

                // Only the exact string "1" selects the first label; any other value, including an
                // empty one, selects the second.
                if ("1".equals(pro)) {
                    texttipo.setText("Málaga");
                } else {
                    texttipo.setText("Sevilla");
                }

                // Called last so img has already been read from this response.
                CargarCabecera();

            } catch (JSONException e) {

                // Only JSON structure errors reach here; the dialog asks whether to try again.
                final AlertDialog.Builder respuesta = new AlertDialog.Builder(VerBorradorOLD.this, R.style.AppCompatAlertDialogStyle);
                respuesta.setTitle(getResources().getString(R.string.app_name));
                respuesta.setMessage(getResources().getString(R.string.respuestaerror));

                respuesta.setCancelable(true);

                respuesta.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A retry starts a new task, which shows a new progress dialog and repeats
                        // the same URL.
                        new CargarDatos().execute();

                    }
                });

                respuesta.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens Principal without finishing this screen, so Back returns here.
                        Intent intent = new Intent(VerBorradorOLD.this, Principal.class);
                        startActivity(intent);

                    }

                });

                respuesta.show();

            }

        }

    }

}

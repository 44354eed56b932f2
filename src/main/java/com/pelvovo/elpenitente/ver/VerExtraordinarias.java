/*
 * Shows one extraordinary event, chosen by the "id" string extra, as a header image, title,
 * description, optional alert banner and three coloured data rows. onCreate reads the id and the
 * "url" preference, then starts CargarDatos, which fetches JSON off the UI thread and fills the
 * screen in onPostExecute. The fields id, url and itinerario are shared between the loader,
 * CargarCabecera and the bottom-navigation listener. itinerario stays unset until a load succeeds,
 * so the itinerary dialog has no text before then.
 */
package com.pelvovo.elpenitente.ver;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.views.ColoredDataRow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerExtraordinarias extends AppCompatActivity{

    Toolbar toolbar;
    SharedPreferences settings;
    private ProgressDialog pDialog;
    /**
     * The event id is appended directly after "id=" to form the query, so it must already be
     * URL-safe.
     */
    private static String url_datos = "https://app-server.example/json/get_extraordinarias.php?id=";
    CoordinatorLayout linear;
    JSONArray resultados = null;
    /**
     * url holds the stored "url" preference and becomes a path segment of the header image URL;
     * itinerario is written only by onPostExecute.
     */
    String url, id, itinerario;
    private static final String TAG_COFRADIA = "cofradia";
    private static final String TAG_DIA = "dia";
    private static final String TAG_NOVEDADES = "novedades";
    private static final String TAG_ITINERARIO = "itinerario";
    /**
     * The key contains "ñ" and must match the server's JSON key exactly, or getString throws and
     * the error dialog appears.
     */
    private static final String TAG_ACOMPANAMIENTO = "acompañamiento";
    private static final String TAG_DESCRIPCION = "descripcion";
    TextView Suspendido, Cofradia, Descripcion;
    PhotoView imgCabecera;
    private static final String TAG_RESULTADOS = "extraordinarias";

    /**
     * Rows are appended to this container on each successful load; the shown code never clears it.
     */
    private ViewGroup mDatosContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verextraordinarias);
        // Assumes the launching intent carries extras with a string "id"; both the JSON request
        // and the header image path depend on it.
        id = getIntent().getExtras().getString("id");
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        linear = findViewById(R.id.linear);
        Suspendido = findViewById(R.id.susp);
        imgCabecera = findViewById(R.id.imgCabecera);
        mDatosContent = findViewById(R.id.ll_datos_content);
        Cofradia = findViewById(R.id.cofradia);
        Descripcion = findViewById(R.id.descripcion);
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Falls back to "malaga" when no "url" preference has been stored yet.
        url = settings.getString("url", "malaga");
        // The task runs asynchronously and posts its result later, so the navigation listener
        // below is in place before any data arrives.
        new CargarDatos().execute();
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Returning false leaves the tapped item unselected.
        navigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_schedules:
                    AlertDialog.Builder builder = new AlertDialog.Builder(VerExtraordinarias.this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.itinerariocompleto));
                    builder.setIcon(R.mipmap.ic_launcher_round_app);
                    builder.setMessage(itinerario);
                    builder.setCancelable(true);
                    builder.setNegativeButton(getResources().getString(R.string.cerrar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                    break;

                case R.id.action_music:
                    Intent intent = new Intent(getApplicationContext(), VerRuta.class);
                    // Opens VerRuta with the same event id and the integer 4 under "tipo".
                    intent.putExtra("id", id); intent.putExtra("tipo", 4); startActivity(intent);
                    break;
                case R.id.action_geo:
                    Intent intentA = new Intent(getApplicationContext(), GeoListActivity.class);
                    // The "id" extra is the integer 0 here, not this event's id.
                    intentA.putExtra("id", 0); startActivity(intentA);
                    break;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void CargarCabecera() {
        // Picasso loads the header asynchronously, so it is called only after the JSON succeeded
        // and the view is about to be revealed.
        Picasso.get().load("https://app-server.example/" +url+ "/webp/cabeceras/extraordinarias/" +id+ ".webp").into(imgCabecera);
    }


    /**
     * The inner class keeps a reference to the activity so it can update views; the lint warning
     * about this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class CargarDatos extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerExtraordinarias.this);
            pDialog.setMessage(getResources().getString(R.string.loadextraordinarias));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            ArrayList params = new ArrayList<>();
            // Sends a GET with an empty parameter list; for example, id "12" requests url_datos
            // followed by "12".
            return jParser.makeHttpRequest(url_datos + id, "GET", params);
        }

        protected void onPostExecute(JSONObject json) {
            if (isDestroyed()) return;
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            try {
                // Only the first element is read; a missing key, a missing field or an empty array
                // throws JSONException and leads to the retry dialog below.
                resultados = json.getJSONArray(TAG_RESULTADOS);
                JSONObject c = resultados.getJSONObject(0);
                String cofradia = c.getString(TAG_COFRADIA);
                setTitle(cofradia);
                String descripcion = c.getString(TAG_DESCRIPCION);
                itinerario = c.getString(TAG_ITINERARIO);
                String novedades = c.getString(TAG_NOVEDADES);
                String dia = c.getString(TAG_DIA);
                String acompanamiento = c.getString(TAG_ACOMPANAMIENTO);
                String corto = c.getString("corto");
                String alerta = c.getString("alerta");
                addDataRow(R.color.azul, R.drawable.destacado_24dp, R.string.destacado, novedades);
                addDataRow(R.color.dorado, R.drawable.dia_24dp, R.string.fecha, dia);
                addDataRow(R.color.naranja, R.drawable.bandas_24dp, R.string.bandas, acompanamiento);
                Cofradia.setText(corto);
                Descripcion.setText(descripcion);
                // The banner stays as the layout declares it unless the server sends a non-empty
                // "alerta".
                if (!alerta.isEmpty()) {
                    Suspendido.setText(alerta);
                    Suspendido.setVisibility(View.VISIBLE);
                }
                CargarCabecera();
                // The content container becomes visible only after every field has been read
                // without an exception.
                linear.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerExtraordinarias.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                // "Yes" starts a new CargarDatos, because an AsyncTask instance can run only once;
                // "No" opens Principal without finishing this activity.
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> new CargarDatos().execute());
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> startActivity(new Intent(VerExtraordinarias.this, Principal.class)));
                builder.show();
            }
        }
    }

    /**
     * Builds one ColoredDataRow from colour, icon and title resources plus server text, and
     * appends it to mDatosContent.
     */
    private void addDataRow(@ColorRes int titleBackgroundColor, @DrawableRes int imageResource, @StringRes int title, String content) {
        ColoredDataRow coloredDataRow = new ColoredDataRow(this);
        coloredDataRow.setTitleColor(titleBackgroundColor);
        coloredDataRow.setTitle(title);
        coloredDataRow.setTitleIcon(imageResource);
        coloredDataRow.setContent(content);
        mDatosContent.addView(coloredDataRow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes this screen when the toolbar up arrow is pressed.
        if (item.getItemId() == android.R.id.home) { finish(); }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the detail page of one cofradía record, chosen by the "id" extra, and lets the user
 * favourite it or open its links. onCreate reads the extras, binds the views and starts
 * CargarDatos. It also wires the bottom navigation and counts the stored favourites rows for this
 * id. CargarDatos reads a preference flag to choose between fetching a per-id JSON document and
 * searching a JSON document cached in preferences. It then fills the views, appends the extra rows
 * and registers a visit. The menu handlers depend on fields that are filled only after loading
 * succeeds: total, and the link strings copied from the record.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.utils.SQLControlador;
import com.pelvovo.elpenitente.views.ColoredDataRow;
import com.pelvovo.elpenitente.views.ColoredDataRowTit;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerCofradia extends AppCompatActivity {
    CoordinatorLayout linear;
    TextView Completo, Descripcion, Fundacion, Ingreso, Tiempo, Hermanos, Nazarenos, Tunicas, Mayor, Casa, Sede, Novedades, Destacado, Suspendido;
    PhotoView imgCabecera;
    ImageView imgEscudo;
    Toolbar toolbar;
    SharedPreferences settings;
    /**
     * idpro selects the region. A value of 1 uses the mlg preference keys, the tronos label and
     * city "malaga". A value of 2 uses the pasos label and hides the ingreso block. Any value
     * other than 1 reads the sev keys and saves city "sevilla". total holds the favourites row
     * count for identificador, and any nonzero value means the record is saved.
     */
    int idpro, total;
    /**
     * The link fields are copied from the loaded record in onPostExecute and stay null until then.
     * The menu handlers treat the string "0" as "not available".
     */
    String web, correo, itinerario, instagram, facebook, twitter, identificador, dia, ciudad;
    private String nombre;
    /**
     * Read again each time CargarDatos starts. When true, the record comes from a full JSON
     * document cached in preferences instead of the network, and the header images are hidden.
     */
    Boolean data;
    private ViewGroup mDatosContent;
    private ProgressDialog pDialog;
    private Menu menu;
    /**
     * The single record on display. It is written in doInBackground and read on the UI thread in
     * onPostExecute, where a null value is turned into the error dialog.
     */
    JSONObject datos;
    JSONArray resultados = null;
    private static String url_datos = "https://datos.example/json/cofradias/";
    /**
     * Array key expected both in the fetched per-id document and in the cached document that holds
     * every record.
     */
    private static final String TAG_RESULTADOS = "cofradias";
    private static final String TAG_COMPLETO = "completo";
    private static final String TAG_DESCRIPCION = "descripcion";
    private static final String TAG_FUNDACION = "fun";
    private static final String TAG_INGRESO = "ing";
    private static final String TAG_TIEMPO = "min";
    private static final String TAG_HERMANOS = "her";
    private static final String TAG_NAZARENOS = "naz";
    private static final String TAG_TUNICA = "tunica";
    private static final String TAG_MAYOR = "mayor";
    private static final String TAG_CASA = "casa";
    private static final String TAG_SEDE = "sede";
    private static final String TAG_NOVEDADES = "novedades";
    private static final String TAG_DESTACADO = "destacado";
    private static final String TAG_COLOR = "color";
    private static final String TAG_TRONOS = "tronos";
    private static final String TAG_BANDAS = "bandas";
    private static final String TAG_DESTACADA = "destacada";
    private static final String TAG_ITINERARIO = "itinerario";
    private static final String TAG_FACEBOOK = "facebook";
    private static final String TAG_INSTAGRAM = "instagram";
    private static final String TAG_TWITTER = "twitter";
    private static final String TAG_WEB = "web";
    private static final String TAG_CORREO = "correo";
    private static final String TAG_TIT_UNO = "tituno";
    private static final String TAG_TIT_DOS = "titdos";
    private static final String TAG_TIT_TRES = "tittres";
    private static final String TAG_TIT_CUATRO = "titcuatro";
    private static final String TAG_TITULARES = "titulares";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vercofradia);
        // The extras must be present, because getExtras() returns null when the starting intent
        // carried none. The values id, dia and nombre are reused later by bottom navigation,
        // favourites and the row builders.
        Bundle extras = getIntent().getExtras();
        identificador = extras.getString("id");
        dia = extras.getString("dia");
        nombre = extras.getString("nombre");
        settings = getSharedPreferences("preferences", 0);
        idpro = extras.getInt("pro");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The title comes from the extra, so it shows before any data loads.
            getSupportActionBar().setTitle(nombre);
        }
        Suspendido = (TextView) findViewById(R.id.susp);
        linear = (CoordinatorLayout) findViewById(R.id.linear);
        imgCabecera = (PhotoView) findViewById(R.id.imgCabecera);
        imgEscudo = (ImageView) findViewById(R.id.imgEscudo);
        Completo = (TextView) findViewById(R.id.completo);
        Descripcion = (TextView) findViewById(R.id.descripcion);
        Fundacion = (TextView) findViewById(R.id.fundacion);
        Ingreso = (TextView) findViewById(R.id.ingreso);
        Tiempo = (TextView) findViewById(R.id.tiempo);
        Hermanos = (TextView) findViewById(R.id.hermanos);
        Nazarenos = (TextView) findViewById(R.id.nazarenos);
        Mayor = (TextView) findViewById(R.id.mayor);
        Casa = (TextView) findViewById(R.id.casa);
        Sede = (TextView) findViewById(R.id.sede);
        Novedades = (TextView) findViewById(R.id.novedades);
        Destacado = (TextView) findViewById(R.id.destacado);
        Tunicas = (TextView) findViewById(R.id.tunicas);
        mDatosContent = findViewById(R.id.ll_datos_content);

        // Starts loading right away. onPostExecute makes linear visible only after every field is
        // bound, so a failed load leaves linear's visibility unchanged.
        new CargarDatos().execute();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        // Returning false keeps the tapped item from being marked as selected, so each bottom item
        // works as a one-shot action rather than a tab.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_favorites:
                    Intent intent = new Intent(getApplicationContext(), VerItinerario.class);
                    intent.putExtra("id", identificador);
                    intent.putExtra("cofradia", nombre);
                    // Reads dia again from the captured extras. This is the same value already
                    // stored in the dia field.
                    intent.putExtra("dia", extras.getString("dia"));
                    startActivity(intent);
                    break;
                case R.id.action_music:
                    Intent intent2 = new Intent(getApplicationContext(), VerRuta.class);
                    intent2.putExtra("id", identificador);
                    intent2.putExtra("tipo", 2);
                    startActivity(intent2);
                    break;
                case R.id.action_schedules:
                    AlertDialog.Builder alert2 = new AlertDialog.Builder(VerCofradia.this, R.style.AppCompatAlertDialogStyle);
                    alert2.setTitle(getResources().getString(R.string.itinerariocompleto));
                    alert2.setIcon(R.mipmap.ic_launcher_round_app);
                    // itinerario is null until the record has loaded, so tapping this before then
                    // shows a dialog with no message.
                    alert2.setMessage(itinerario);
                    alert2.setCancelable(true);
                    alert2.setNegativeButton(getResources().getString(R.string.cerrar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alert2.show();
                    break;
            }
            return false;
        });

        // Counts the favourites rows for this id once. Afterwards modificar keeps total up to date
        // by hand (0 after delete, 1 after insert) instead of querying again. onCreateOptionsMenu
        // reads it to pick the heart icon.
        SQLControlador dbcon = new SQLControlador(this);
        dbcon.abrirBaseDeDatos();
        Cursor c = dbcon.comprobar(identificador);
        total = c.getCount();
        c.close();
        dbcon.cerrar();
    }

    /**
     * Loads the record off the UI thread. onPreExecute shows the progress dialog and chooses the
     * source, doInBackground sets datos, and onPostExecute binds the views. A retry always builds
     * a new instance, because an AsyncTask can execute only once.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerCofradia.this);
            pDialog.setMessage(getResources().getString(R.string.loadcofradia));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
            // Picks the cache flag for the region, so a cached document for one region is never
            // used for the other.
            if (idpro == 1) {
                data = settings.getBoolean("data_semanasanta_mlg", false);
            }
            else{
                data = settings.getBoolean("data_semanasanta_sev", false);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            JSONParser jParser = new JSONParser();
            try {
                // Network path: fetches the per-id document and keeps element 0 of its cofradias
                // array. An empty array makes getJSONObject(0) throw, which is caught below.
                if (!data) {
                    ArrayList params2 = new ArrayList<>();
                    JSONObject json = jParser.makeHttpRequest(url_datos + identificador + ".json", "GET", params2);
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    datos = resultados.getJSONObject(0);
                } else {
                    // Usa el JSON guardado en las preferencias
                    String js = "0";
                    if (idpro == 1) {
                         js = settings.getString("json_semanasanta_mlg", "0");
                        }
                        else{
                         js = settings.getString("json_semanasanta_sev", "0");
                        }
                    Log.i("JSON COFRADIA", js);
                    JSONObject json = new JSONObject(js);
                    JSONArray cofradias = json.getJSONArray(TAG_RESULTADOS);
                    // Linear scan with no break, so the last record whose "id" matches wins. If
                    // nothing matches, datos keeps its previous value, which is null on the first
                    // run.
                    for (int o = 0; o < cofradias.length(); o++) {
                        JSONObject jsonObject = cofradias.getJSONObject(o);
                        if (jsonObject.getString("id").equals(identificador)) {
                            datos = jsonObject;
                        }
                    }
                }
            } catch (Exception e) {
                // The false result is not checked in onPostExecute. There, a null datos or a
                // missing key decides whether the error dialog appears.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean correct) {
            if (isDestroyed()) return;
            // Dismisses the dialog before binding, so it closes on both the success path and the
            // error path.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            final int filas = mDatosContent.getChildCount();
            try {
                // Runs before the null check, so the header images are requested even when no
                // record was found.
                CargarCabecera();
                if (datos == null) {
                    // Sends a missing record to the same catch block as a missing key, so both
                    // cases show the retry dialog.
                    throw new JSONException("sin datos");
                }
                // getString throws JSONException when a key is absent, so every key read in this
                // block is required. Any rows appended before a failing key are removed again in
                // the error handler, so a retry does not duplicate them.
                String Completo1 = datos.getString(TAG_COMPLETO);
                String Descripcion1 = datos.getString(TAG_DESCRIPCION);
                String Fundacion1 = datos.getString(TAG_FUNDACION);
                String Ingreso1 = datos.getString(TAG_INGRESO);
                String Tiempo1 = datos.getString(TAG_TIEMPO) + " " + "minutos";
                String Hermanos1 = datos.getString(TAG_HERMANOS);
                String Nazarenos1 = datos.getString(TAG_NAZARENOS);
                String Tunicas1 = datos.getString(TAG_TUNICA);
                String Mayor1 = datos.getString(TAG_MAYOR);
                String Novedades1 = datos.getString(TAG_NOVEDADES);
                String Destacado1 = datos.getString(TAG_DESTACADO);

                CardView card = (CardView) findViewById(R.id.cards);
                // The color field holds hex digits without '#'; for example, "7A1F3D" becomes
                // "#7A1F3D". parseColor throws IllegalArgumentException on bad input, and the
                // JSONException handler here does not catch it.
                card.setCardBackgroundColor(Color.parseColor("#" + datos.getString(TAG_COLOR)));


                itinerario = datos.getString(TAG_ITINERARIO);
                twitter = datos.getString(TAG_TWITTER);
                facebook = datos.getString(TAG_FACEBOOK);
                instagram = datos.getString(TAG_INSTAGRAM);
                web = datos.getString(TAG_WEB);
                correo = datos.getString(TAG_CORREO);

                // The titulares row comes first in mDatosContent. It passes the four tit values to
                // the row, with the combined titulares text as its content.
                addDataRowTit(R.color.verde3, R.drawable.otros_24dp, R.string.titulares, datos.getString(TAG_TIT_UNO), datos.getString(TAG_TIT_DOS), datos.getString(TAG_TIT_TRES), datos.getString(TAG_TIT_CUATRO), datos.getString(TAG_TITULARES));
                TextView tiempo = (TextView) findViewById(R.id.tiempodepaso);

                // Only idpro 1 or 2 adds the tronos row, with a different label each. Any other
                // value skips that row but still adds bandas and destacada.
                if (idpro == 1) {
                    tiempo.setText("Tiempo de Paso por Recorrido Oficial");
                    addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.tronos, datos.getString(TAG_TRONOS));
                } else if (idpro == 2) {
                    tiempo.setText("Tiempo de Paso por Carrera Oficial");
                    addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.pasos, datos.getString(TAG_TRONOS));
                    LinearLayout lin = (LinearLayout) findViewById(R.id.mostraringreso);
                    lin.setVisibility(View.GONE);
                }
                addDataRow(R.color.naranja, R.drawable.bandas_24dp, R.string.bandas, datos.getString(TAG_BANDAS));
                addDataRow(R.color.naranja, R.drawable.destacada_24dp, R.string.destacada, datos.getString(TAG_DESTACADA));

                Completo.setText(Completo1);
                Descripcion.setText(Descripcion1);
                Fundacion.setText(Fundacion1);
                Ingreso.setText(Ingreso1);
                Tiempo.setText(Tiempo1);
                Hermanos.setText(Hermanos1);
                Nazarenos.setText(Nazarenos1);
                Tunicas.setText(Tunicas1);
                Mayor.setText(Mayor1);
                Sede.setText(datos.getString(TAG_SEDE));
                Casa.setText(datos.getString(TAG_CASA));
                // The novedades and destacado fields may contain HTML markup, which Html.fromHtml
                // renders as styled text instead of showing raw tags.
                Novedades.setText(Html.fromHtml(Novedades1));
                Destacado.setText(Html.fromHtml(Destacado1));
                String alerta = datos.getString("alerta");
                // An empty alerta leaves the Suspendido banner hidden, while any text makes it
                // visible. The key itself is still required.
                if (!alerta.isEmpty()) {
                    Suspendido.setText(alerta);
                    Suspendido.setVisibility(View.VISIBLE);
                }
                linear.setVisibility(View.VISIBLE);

                // Reached only after every field is bound, so a visit is counted only for a
                // successful display.
                RegistrarVisita();

                Completo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
            } catch (JSONException e) {
                mDatosContent.removeViews(filas, mDatosContent.getChildCount() - filas);
                // On "yes", the error dialog runs a fresh CargarDatos. On "no", it starts
                // Principal without finishing this activity.
                AlertDialog.Builder alert2 = new AlertDialog.Builder(VerCofradia.this, R.style.AppCompatAlertDialogStyle);
                alert2.setTitle(getResources().getString(R.string.app_name));
                alert2.setMessage(getResources().getString(R.string.respuestaerror));
                alert2.setCancelable(true);
                alert2.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> {
                    new CargarDatos().execute();
                });
                alert2.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> {
                    startActivity(new Intent(VerCofradia.this, Principal.class));
                });
                alert2.show();
            }
        }
    }

    /**
     * In network mode, loads the header and the shield from paths built from the "url" preference
     * (default "malaga") and identificador. In cached mode, hides both images instead.
     */
    private void CargarCabecera() {
        if (!data) {
            final String url = settings.getString("url", "malaga");
            Picasso.get()
                    .load("https://datos.example/" + url + "/webp/cabeceras/cofradias/" + identificador + ".webp")
                    .into(imgCabecera);
            Picasso.get()
                    .load("https://datos.example/" + url + "/webp/escudos/cofradias/" + identificador + ".webp")
                    .into(imgEscudo);
        } else {
            imgCabecera.setVisibility(View.GONE);
            imgEscudo.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the end of mDatosContent, so the order of calls sets the order on screen.
     * colorTint, idIcon and idTitle are resource ids.
     */
    private void addDataRow(int colorTint, int idIcon, int idTitle, String content) {
        ColoredDataRow dataRow = new ColoredDataRow(this);
        dataRow.setTitleColor(colorTint);
        dataRow.setTitleIcon(idIcon);
        dataRow.setTitle(idTitle);
        dataRow.setContent(content);
        mDatosContent.addView(dataRow);
    }

    /**
     * Reads "url" with an empty default, unlike the "malaga" default in CargarCabecera. Each
     * titular setter also receives identificador and "cofradias", together with that url value.
     */
    private void addDataRowTit(int colorTint, int idIcon, int idTitle, String content, String tit2, String tit3, String tit4, String tit) {
        SharedPreferences settings = getSharedPreferences("preferences", 0);
        final String url = settings.getString("url", "");
        ColoredDataRowTit dataRow = new ColoredDataRowTit(this);
        dataRow.setTitleColor(colorTint);
        dataRow.setTitleIcon(idIcon);
        dataRow.setTitle(idTitle);
        dataRow.setTitUno(content, identificador, "cofradias", url);
        dataRow.setTitDos(tit2, identificador, "cofradias", url);
        dataRow.setTitTres(tit3, identificador, "cofradias", url);
        dataRow.setTitCuatro(tit4, identificador, "cofradias", url);
        dataRow.setContent(tit);
        mDatosContent.addView(dataRow);
    }

    /**
     * Fire-and-forget GET that passes null for both listeners, so the response and any error are
     * ignored. The app's one request queue sends it.
     */
    public void RegistrarVisita() {
        String url = "https://datos.example/post/vistas.php?tipo=cofradia&hola=" + identificador;//usa volley
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, null, null);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "post_visita");//el que hace la peticion
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Toggles the favourite using total. Before the dialog, the icon is set to match the current
     * state. The icon flips only after the user confirms and the database has changed.
     */
    public void modificar() {
        if (total != 0) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_verde_24dp));
            AlertDialog.Builder alert2 = new AlertDialog.Builder(VerCofradia.this, R.style.AppCompatAlertDialogStyle);
            alert2.setTitle(getResources().getString(R.string.action_borrarfav));
            alert2.setIcon(R.drawable.ic_favorite_border_verde_24dp);
            alert2.setMessage(getResources().getString(R.string.subeliminarfav));
            alert2.setPositiveButton(getResources().getString(R.string.si), (dialog2, id2) -> {
                SQLControlador dbcon = new SQLControlador(this);
                dbcon.abrirBaseDeDatos();
                dbcon.borrarDatos(identificador);
                dbcon.cerrar();
                total = 0;
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_border_verde_24dp));
                Toast.makeText(getApplicationContext(), "Borrado de Favoritos", Toast.LENGTH_SHORT).show();
            });
            alert2.setNegativeButton(getResources().getString(R.string.no), (dialog2, id2) -> {
                dialog2.dismiss();
            });
            alert2.show();
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_border_verde_24dp));
            AlertDialog.Builder alert = new AlertDialog.Builder(VerCofradia.this, R.style.AppCompatAlertDialogStyle);
            alert.setTitle(getResources().getString(R.string.action_guardarfav));
            alert.setIcon(R.drawable.ic_favorite_verde_24dp);
            alert.setMessage(getResources().getString(R.string.subguardarfav));
            // The text typed here is saved as pob with the favourite. An empty entry is accepted.
            final EditText population = new EditText(this);
            alert.setView(population);
            alert.setPositiveButton(getResources().getString(R.string.si), (dialog2, id2) -> {
                final String pob = population.getText().toString();
                if (idpro == 1) {
                    ciudad = "malaga";
                } else {
                    ciudad = "sevilla";
                }
                SQLControlador dbcon = new SQLControlador(this);
                dbcon.abrirBaseDeDatos();
                // Saves nombre, dia and identificador together with the region city. This id is
                // the same one that comprobar and borrarDatos later look up.
                dbcon.insertarDatos(nombre, "2", dia, identificador, pob, ciudad);
                dbcon.cerrar();
                total = 1;
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_verde_24dp));
                Toast.makeText(getApplicationContext(), "Guardado en Favoritos", Toast.LENGTH_SHORT).show();
            });
            alert.setNegativeButton(getResources().getString(R.string.no), (dialog2, id2) -> {
                dialog2.dismiss();
            });
            alert.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so modificar can change item 0, the favourite icon, after a toggle.
        getMenuInflater().inflate(R.menu.corporacion_fav, menu);
        this.menu = menu;
        if (total != 0) {
            this.menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_verde_24dp));
        } else {
            this.menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite_border_verde_24dp));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // No return follows, so a home press also passes through the later id checks before
            // reaching super.
            finish();//behaves as if we would have pressed back
        }

        if (id == R.id.action_favoritos) {
            modificar();
            return true;
        }


        if (id == R.id.action_instagram) {
            // The value "0" means the record has no account. In that case, a snackbar anchored to
            // the rows container shows the "not available" message.
            if (instagram != null && !instagram.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendoinstagram), Toast.LENGTH_LONG).show();
                // The stored value is just the handle, which is appended to the site's base
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram));
                startActivity(browserIntent);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            return true;
        }

        if (id == R.id.action_twitter) {
            if (twitter != null && !twitter.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendotwitter), Toast.LENGTH_LONG).show();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/" + twitter));
                startActivity(browserIntent);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            return true;
        }

        if (id == R.id.action_faceook) {
            if (facebook != null && !facebook.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendofacebook), Toast.LENGTH_LONG).show();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + facebook));
                startActivity(browserIntent);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            return true;
        }

        if (id == R.id.action_sitio) {
            if (web != null && !web.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendoweb), Toast.LENGTH_LONG).show();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + web));
                startActivity(browserIntent);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            return true;
        }

        if (id == R.id.action_correo) {
            if (correo != null && !correo.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendocorreo), Toast.LENGTH_LONG).show();
                // setType clears the data set just before, so the mail recipient reaches the app
                // only through EXTRA_EMAIL.
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{correo});
                sendIntent.putExtra(Intent.EXTRA_CC, "");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(sendIntent);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists the Lent events for the chosen province and class, taken from a JSON feed or from a JSON
 * string cached in shared preferences. onCreate restores any saved list and starts the CargarDatos
 * task only when nothing was restored. The task parses into its own list in the background;
 * onPostExecute adds it to visperas and calls refreshAdapter. listashow always points at the rows currently shown, either the full list or the
 * search result. Taps open the detail screen, and long presses show the itinerary with a link to
 * the route map. onCreate also shows an optional sponsor image, a one-time snackbar hint and a
 * button to the geolocation screen.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.VisperasAdapter;
import com.pelvovo.elpenitente.model.Vispera;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.ver.VerCuaresma;
import com.pelvovo.elpenitente.ver.VerRuta;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CuaresmaLista extends AppCompatActivity
        implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private ProgressDialog pDialog;
    private AsyncTask<Void, Void, Boolean> tarea;
    private static final String TAG_RESULTADOS = "visperas";
    private static final String TAG_ID = "id";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_NOMBRE = "corto";
    private static final String TAG_COLOR = "color";
    private static final String TAG_DIA = "dia";
    private static final String TAG_FUN = "fun";
    private static final String TAG_HORARIO = "horario";
    private static final String TAG_ITINERARIO = "itinerario";
    JSONParser jParser = new JSONParser();
    JSONObject json;
    /**
     * When true, the event list is read from a JSON string in preferences instead of being
     * downloaded. It is set per province in onPreExecute.
     */
    Boolean data;
    Toolbar toolbar;
    /**
     * clas is the class id from the launching intent. In the cached path it filters entries, and
     * in the download path it picks the feed for a province other than 1.
     */
    int clas, idpro;
    String url_datos;
    ListView lista;
    SharedPreferences settings;

    /**
     * visperas holds every loaded event. listashow is the list behind the current adapter, so
     * click positions index into it.
     */
    private List<Vispera> visperas, listashow;
    private VisperasAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_traslados);
        final Bundle extras = getIntent().getExtras();
        settings =
                getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);

        // The activity must be started with extras holding "id" and "nombre". Without extras,
        // getInt here throws.
        clas = extras.getInt("id");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(extras.getString("nombre"));
        }
        // The ListView must be found before refreshAdapter can set an adapter on it.
        setupListView();
        restoreState(savedInstanceState);
        // An empty list, whether fresh or restored, triggers a load. A non-empty restored list is
        // shown as is, without a network call.
        if (visperas.size() == 0) {
            tarea = new CargarDatos().execute();
        } else {
            refreshAdapter();
        }
        ImageView ads = (ImageView) findViewById(R.id.ads);
        String url = settings.getString("url", "false");
        int act = settings.getInt("ads", 1);
        // The "ads" preference defaults to 1, so the banner shows unless it was set to something
        // else. The "url" preference, default "false", becomes a path segment of both the image
        // and the link.
        if (act == 1) {
            Picasso.get()
                    .load("https://elpenitente.app/"+url+"/webp/patros/cuaresma.webp")
                    .into(ads);
            ads.setOnClickListener(v -> {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://elpenitente.app/patros?id=cuaresma_"+url+"&os=android"));
                startActivity(browserIntent);
            });
        } else {
            ads.setVisibility(View.GONE);
        }
        // The hint stays until its "Cerrar" action clears the flag, so it reappears on every
        // creation until then.
        if (settings.getBoolean("nuevobtn_geo_tr", true)) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.linear), "Ahora también puedes acceder a la Geolocalización desde aquí.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(getResources().getColor(R.color.azul));
            snackbar.setAction("Cerrar", v -> {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("nuevobtn_geo_tr", false);
                editor.apply();
            }).show();
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(v -> {
            Intent inte = new Intent(this, GeoListActivity.class);
            // Always opens the geolocation list with id 0, whatever class this screen shows.
            inte.putExtra("id", 0 );
            startActivity(inte);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // visperas is always an ArrayList, from restoreState, which is what makes the cast hold.
        outState.putParcelableArrayList("visperas", (ArrayList<? extends Parcelable>) visperas);
    }

    @Override
    protected void onDestroy() {
        if (tarea != null) {
            tarea.cancel(true);
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            //si el bundle viene vacio, inicializar todo.
            visperas = new ArrayList<>();
        } else {
            visperas = savedInstanceState.getParcelableArrayList("visperas");
        }
    }

    private void setupListView() {
        lista = (ListView) findViewById(R.id.listAllProducts);
        lista.setOnItemLongClickListener(this);
        lista.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses listashow, not visperas, so a tap on a filtered list opens the event actually shown
        // at that position.
        Vispera cuaresmae = listashow.get(position);

        Intent i = new Intent(getApplicationContext(), VerCuaresma.class);
        i.putExtra("id", cuaresmae.getId());
        i.putExtra("nombre", cuaresmae.getNombre());
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        dialog.setIcon(R.mipmap.ic_launcher_round_app);
        dialog.setTitle(getResources().getString(R.string.itinerario));

        Vispera vispera = listashow.get(position);
        dialog.setMessage(vispera.getItinerario());
        dialog.setCancelable(true);
        dialog.setNeutralButton(getResources().getString(R.string.mapa), (dialog1, which) -> {
            Intent i = new Intent(getApplicationContext(), VerRuta.class);
            i.putExtra("id", vispera.getId());
            // tipo 1 is passed to VerRuta together with the event id.
            i.putExtra("tipo",1);
            startActivity(i);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        dialog.setNegativeButton(getResources().getString(R.string.cerrar), (dialog12, which) -> dialog12.cancel());
        dialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    private void refreshAdapter() {
        // listashow is the same list object as visperas, not a copy, so later additions to
        // visperas also appear in listashow.
        listashow = visperas;
        lista.setAdapter(new VisperasAdapter(this, visperas));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buscadoryinfo, menu);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu3_buscar).getActionView();
        searchView.setQueryHint(getString(R.string.action_buscar));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to SearchView's default handling. Filtering
                // happens live in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the query restores the full list and resets listashow to it.
                if (TextUtils.isEmpty(query)) {
                    lista.clearTextFilter();
                    refreshAdapter();
                } else {
                    List<Vispera> filteredValues = new ArrayList<>();
                    for (Vispera wp : visperas) {
                        // Case-insensitive substring match on the name. For example, the query
                        // "pAz" keeps "Virgen de la Paz".
                        if (wp.getNombre().toLowerCase().contains(query.toLowerCase())) {
                            filteredValues.add(wp);
                        }
                    }
                    listashow = filteredValues;
                    mAdapter = new VisperasAdapter(getBaseContext(), filteredValues);
                    lista.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                // Returning true marks the change as handled here for both the empty and the
                // non-empty case.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //respond to menu item selection
        if (id == android.R.id.home) {
            // There is no return after finish(), so the home item still reaches
            // super.onOptionsItemSelected below.
            finish();
        }
        if (id == R.id.action_info) {
            Snackbar.make(findViewById(R.id.linear),
                    getResources().getString(R.string.infoayuda), Snackbar.LENGTH_LONG)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        /**
         * Both fields are built when the task object is created, from the "url" preference
         * (default empty), so every logo URL of one load shares this base.
         */
        String url = settings.getString("url", "");
        public final String URL_ESCUDO = "https://elpenitente.app/"+url+"/webp/escudos/visperas/";
        private final List<Vispera> cargadas = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CuaresmaLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadvisperas));
            pDialog.setIndeterminate(false);
            // Unlike the dialog in onPostExecute, this one can be dismissed by the user. The task
            // keeps running, and its result still updates the list.
            pDialog.setCancelable(true);
            pDialog.show();

            if (idpro == 1) {
                url_datos = "https://elpenitente.app/malaga/json/get_all_visperas.json";
                data = settings.getBoolean("data_cuaresma_mlg", false);
            } else {
                // url_datos is assigned only for clas 1 or 2. Other values keep whatever URL was
                // there before, which only matters when data is false.
                data = settings.getBoolean("data_cuaresma_sev", false);
                if (clas == 1) {
                    url_datos = "https://elpenitente.app/sevilla/json/get_viernes_dolores.json";
                } else if (clas == 2) {
                    url_datos = "https://elpenitente.app/sevilla/json/get_sabado_pasion.json";
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (!data) {
                    ArrayList pares = new ArrayList<>();
                    json = jParser.makeHttpRequest(url_datos, "GET", pares);
                    // Comprobar que el JSON esta bien
                    int success = json.getInt(TAG_SUCCESS);
                    // When success is not 1, no rows are added but the load still counts as
                    // successful, so an empty list is shown instead of the error dialog.
                    if (success == 1) {
                        JSONArray tipos = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < tipos.length(); i++) {
                            JSONObject c = tipos.getJSONObject(i);
                            cargadas.add(from(c));
                        }
                    }
                } else {
                    String visperaString;
                    if (idpro == 1) {
                        visperaString = settings.getString("json_cuaresma_mlg", "0");
                    } else {
                        visperaString = settings.getString("json_cuaresma_sev", "0");
                    }
                    // With no cached string, the default "0" is not a JSON object, so this throws
                    // and the load reports failure.
                    json = new JSONObject(visperaString);
                    // Comprobar que el JSON esta bien
                    int success = json.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        JSONArray tipos = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < tipos.length(); i++) {
                            JSONObject c = tipos.getJSONObject(i);
                            Log.i("TESTEO", c.getString("clas") + " El que pides: "+clas);
                            // The cached JSON holds every class, so entries are kept only when
                            // their "clas" string equals this screen's class, e.g. clas 2 keeps
                            // only "2". The download path adds every entry because the feed URL
                            // already chose the class.
                            if (c.getString("clas").equals(String.valueOf(clas))) {
                                cargadas.add(from(c));
                            }
                        }
                    }
                }
            } catch (Exception err) {
                return false;
            }
            return true;
        }

        /**
         * All eight keys must be present. A missing one throws JSONException, which aborts the
         * whole load through doInBackground's catch. The logo URL is the base plus id and ".webp",
         * e.g. id "7" gives base + "7.webp".
         */
        private Vispera from(JSONObject jsonObject) throws JSONException {
            String idve = jsonObject.getString(TAG_ID);
            String altve = jsonObject.getString("alerta");
            String nomve = jsonObject.getString(TAG_NOMBRE);
            String colve = jsonObject.getString(TAG_COLOR);
            String diave = jsonObject.getString(TAG_DIA);
            String funve = jsonObject.getString(TAG_FUN);
            String hoave = jsonObject.getString(TAG_HORARIO);
            String itive = jsonObject.getString(TAG_ITINERARIO);
            return new Vispera(idve, altve, nomve, colve, diave, funve, hoave, itive, URL_ESCUDO + idve + ".webp");
        }

        protected void onPostExecute(Boolean result) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (result) {
                // On success the list is shown in full, even if a search query was typed before
                // the load finished.
                visperas.addAll(cargadas);
                refreshAdapter();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(CuaresmaLista.this, R.style.AppCompatAlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.app_name));
                dialog.setMessage(getResources().getString(R.string.respuestaerror));
                dialog.setCancelable(true);
                dialog.setPositiveButton(getResources().getString(R.string.si), (dialog1, id) ->
                        tarea = new CargarDatos().execute());
                dialog.setNegativeButton(getResources().getString(R.string.no), (dialog12, id) -> {
                    // Starts the main screen without finishing this one, so back returns here.
                    Intent flujo = new Intent(CuaresmaLista.this, Principal.class);
                    startActivity(flujo);
                });
                dialog.show();
            }
        }
    }

}

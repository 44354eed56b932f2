/*
 * Shows a list of transfers, either for today or all of them, and lets the user search, open
 * details or view an itinerary. onCreate reads the "id" extra and sets identificador, then either
 * starts CargarDatos or rebinds a list restored from saved state. CargarDatos reads JSON from the
 * network or from a copy cached in shared preferences, chosen by a per-province flag, into its own
 * list, which onPostExecute adds to traslados and binds through refreshAdapter. The search
 * view swaps listashow for a filtered copy, so both click handlers always index whatever list is
 * currently shown.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.TrasladosAdapter;
import com.pelvovo.elpenitente.model.Traslado;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.ver.VerRuta;
import com.pelvovo.elpenitente.ver.VerTraslado;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click and long-click listener; setupListView registers both on the ListView.
 */
public class TrasladosLista extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    JSONParser jParser = new JSONParser();
    /**
     * Full loaded list: CargarDatos adds to it, onSaveInstanceState saves it, and the search
     * filter always reads from it.
     */
    private List<Traslado> traslados;
    /**
     * List bound to the current adapter; click positions index into it, so it must be replaced
     * whenever a new adapter is set.
     */
    private List<Traslado> listashow;
    ListView lista;
    private ProgressDialog pDialog;
    /**
     * Key of the result array in the response; the other TAG_ constants are keys read from each
     * entry in from().
     */
    private static final String TAG_RESULTADOS = "traslados";
    private static final String TAG_ID = "id";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_CORTO = "corto";
    private static final String TAG_COLOR = "color";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_TIPO2 = "tipo2";
    private static final String TAG_DIA = "dia";
    private static final String TAG_HORARIO = "horario";
    private static final String TAG_ITINERARIO = "itinerario";
    private static final String TAG_IDCOFRADIA = "idcofradia";
    JSONObject json;
    Bundle bundle;
    String id;
    String identificador;
    String url_datos;
    /**
     * Province from preferences, defaulting to 1; 1 selects the "_mlg" cache keys and any other
     * value the "_sev" ones.
     */
    int idpro;
    /**
     * When true, doInBackground parses the cached JSON instead of making a request; set fresh in
     * every onPreExecute.
     */
    Boolean data;
    SharedPreferences settings;
    private TrasladosAdapter mAdapter;
    LinearLayout layout;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_traslados);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // setupListView needs the inflated layout, and restoreState must run before the size check
        // below because traslados is unset until then.
        setupListView();
        restoreState(savedInstanceState);

        lista = findViewById(R.id.listAllProducts);
        lista.setTextFilterEnabled(true);

        layout = findViewById(R.id.sinresultados);

        bundle = this.getIntent().getExtras();
        settings = getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);
        // The launching intent must carry a String "id", since the bundle and id are used without
        // a null check.
        id = bundle.getString("id");

        if (id.equals("hoy")) {
            // Formats the device's current date in its default time zone, so it matches the cached
            // "fecha" strings only if they use the same pattern.
            DateFormat formatofecha = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = formatofecha.format(new Date());
            identificador = fecha;
            setTitle(getResources().getString(R.string.trasladoshoy));
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.trasladoshoy) + " " + fecha, Snackbar.LENGTH_LONG).show();
        }

        if (id.equals("todo")) {
            identificador = "";
        }

        // After a rotation the restored list is non-empty and is rebound without another load; an
        // empty list, including on first launch, triggers CargarDatos.
        if (traslados.size() == 0) {
            new CargarDatos().execute();
        } else {
            refreshAdapter();
        }

        ImageView ads = findViewById(R.id.ads);
        String url = settings.getString("url", "false");
        // The "ads" preference defaults to 1, so the banner shows unless it was explicitly turned
        // off.
        if (settings.getInt("ads", 1) == 1) {
            Picasso.get().load("https://cofradias.example/" + url + "/webp/patros/traslados.webp").into(ads);
            ads.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cofradias.example/patros?id=traslados_" + url + "&os=android"))));
        } else {
            ads.setVisibility(View.GONE);
        }

        // One-time hint: the flag is cleared only when the user taps the action, so dismissing it
        // any other way shows it again next time.
        if(settings.getBoolean("nuevobtn_geo_tr",true)) {
            Snackbar.make(findViewById(R.id.linear), "Ahora también puedes acceder a la Geolocalización desde aquí.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.azul)).setAction("Cerrar", view -> {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("nuevobtn_geo_tr",false);
                editor.apply();
            }).show();
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
            Intent i = new Intent(this, GeoListActivity.class);
            i.putExtra("id",0);
            startActivity(i);
        });

    }

    /**
     * Saves the full list, not the filtered one, so a rotation during a search comes back
     * unfiltered.
     */
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList("traslados", (ArrayList) traslados);
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A fresh start gets an empty ArrayList, which makes onCreate start a load.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            traslados = new ArrayList<>();
        } else {
            traslados = savedInstanceState.getParcelableArrayList("traslados");
        }
    }

    private void setupListView() {
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemLongClickListener(this);
        lista.setOnItemClickListener(this);

    }

    /**
     * Hides the list and shows the "sinresultados" layout.
     */
    public void mostrar() {
        lista.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        Log.i("DATOS", "MOSTRANDO");
    }


    /**
     * Resets listashow to the full list so click positions match the new unfiltered adapter.
     */
    private void refreshAdapter() {
        listashow = traslados;
        lista.setAdapter(new TrasladosAdapter(this, traslados));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        // Position refers to listashow, so a tap during a search opens the item shown in the
        // filtered list.
        Traslado traslado = listashow.get(position);

        Intent moreItemInfo = new Intent(getApplicationContext(),VerTraslado.class);
        moreItemInfo.putExtra("id",traslado.getId());
        moreItemInfo.putExtra("nombre",traslado.getNombre());
        startActivity(moreItemInfo);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
        builder.setIcon(R.mipmap.ic_launcher_round_app);
        builder.setTitle(getResources().getString(R.string.itinerario));
        // Same indexing as onItemClick; traslado is captured by the map button's lambda below.
        Traslado traslado = listashow.get(position);
        builder.setMessage(traslado.getItinerario());
        builder.setCancelable(true);

        builder.setNeutralButton(getResources().getString(R.string.mapa),
                (dialog, which) -> {

                    Intent intent = new Intent(getApplicationContext(),VerRuta.class);
                    intent.putExtra("id",traslado.getId());
                    // Opens the route screen for this transfer with tipo 3.
                    intent.putExtra("tipo",3);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);

                });

        builder.setNegativeButton(getResources().getString(R.string.cerrar),
                (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();

        return true;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buscadoryinfo, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu3_buscar).getActionView();
        searchView.setQueryHint(getString(R.string.action_buscar));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens entirely on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Clearing the query rebinds the full list and resets listashow.
                if (TextUtils.isEmpty(query)) {

                    lista.clearTextFilter();
                    refreshAdapter();

                } else {

                    // Case-insensitive substring match on the name, always taken from the full
                    // list, so deleting characters widens the results again. For example, "VIR"
                    // becomes "vir", which is found in "la virgen".
                    List<Traslado> newlist = new ArrayList<>();

                    for (Traslado traslado : traslados) {

                        String nombre = traslado.getNombre().toLowerCase();
                        if (nombre.contains(query.toLowerCase())) {
                            newlist.add(traslado);
                        }

                    }

                    // Keeps listashow in step with the new adapter so clicks index the filtered
                    // entries.
                    listashow = newlist;
                    mAdapter = new TrasladosAdapter(getBaseContext(), newlist);
                    lista.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }
                return true;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the activity, but no value is returned here; the id also fails the info
        // check, so it falls through to super.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_info) {
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoayuda), Snackbar.LENGTH_LONG).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        String url = settings.getString("url", "");
        private final List<Traslado> cargados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(TrasladosLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadtraslados));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // The cache flag is read on the main thread before the background work, and its key
            // depends on the province.
            if (idpro == 1) {
                data = settings.getBoolean("data_traslados_mlg", false);
            }else {
                data = settings.getBoolean("data_traslados_sev", false);
            }

            String url = settings.getString("url", "false");

            if (id.equals("todo")) {
                url_datos = "https://cofradias.example/" + url + "/json/get_all_traslados.json";
            } else {
                url_datos = "https://cofradias.example/json/get_all_traslados.php?n=" + identificador + "&pro=" + idpro;
            }

            Log.i("DATOS",url_datos);

        }

        @Override
        protected Boolean doInBackground(Void... args) {

            try {

                // Network path: entries are parsed only when success is 1; any other value
                // switches to the no-results layout.
                if (!data) {
                    Log.i("DATOS", "INTERNET");
                    ArrayList params = new ArrayList<>();

                    json = jParser.makeHttpRequest(url_datos, "GET", params);

                    int succ = json.getInt(TAG_SUCCESS);

                    Log.i("DATOS", "Resultado: " + succ);

                    if (succ == 1) {
                        JSONArray tra = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < tra.length(); i++) {
                            JSONObject jsonObject = tra.getJSONObject(i);
                            Traslado traslado = from(jsonObject);
                            cargados.add(traslado);
                        }
                    } else {
                        runOnUiThread(TrasladosLista.this::mostrar);
                    }

                } else {
                    Log.i("DATOS", "MEMORIA");

                    String datos;

                    // Cached JSON defaults to "0", which is not a JSON object, so a missing cache
                    // makes the constructor throw and the load ends with the error dialog.
                    if (idpro == 1) {
                        datos = settings.getString("json_traslados_mlg", "0");
                    } else {
                        datos = settings.getString("json_traslados_sev", "0");
                    }

                    json = new JSONObject(datos);
                    int succ = json.getInt(TAG_SUCCESS);
                    Log.i("DATOS", "Resultado: " + succ);

                    if (succ == 1) {
                        JSONArray cos = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < cos.length(); i++) {
                            JSONObject jsonObject = cos.getJSONObject(i);
                            if (id.equals("hoy")) {
                                if (jsonObject.getString("fecha").equals(identificador)) {
                                    jsonObject = cos.getJSONObject(i);
                                    Traslado traslado = from(jsonObject);
                                    cargados.add(traslado);
                                }
                            }

                            if (id.equals("todo")) {
                                jsonObject = cos.getJSONObject(i);
                                Traslado traslado = from(jsonObject);
                                cargados.add(traslado);
                            }
                        }
                        // Today's list with no entry for today shows the no-results layout.
                        if (id.equals("hoy") && cargados.isEmpty()) {
                            runOnUiThread(TrasladosLista.this::mostrar);
                        }
                    }

                }
                // Also returns true when success is not 1, so onPostExecute still rebinds the
                // adapter.
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        /**
         * Every key is required, because getString throws on a missing key and that aborts the
         * whole load. The "corto" value becomes the name, and the constructor takes color before
         * the name, which differs from the order the fields are read.
         */
        private Traslado from(JSONObject json) throws JSONException {
            String id = json.getString(TAG_ID);
            String alerta = json.getString("alerta");
            String idCofradia = json.getString(TAG_IDCOFRADIA);
            String nombre = json.getString(TAG_CORTO);
            String tipo = json.getString(TAG_TIPO);
            String tipo2 = json.getString(TAG_TIPO2);
            String dia = json.getString(TAG_DIA);
            String horario = json.getString(TAG_HORARIO);
            String itinerario = json.getString(TAG_ITINERARIO);
            String color = json.getString(TAG_COLOR);

            return new Traslado(id, alerta, idCofradia, color, nombre,
                    tipo, tipo2, dia, horario, itinerario);
        }


        @Override
        protected void onPostExecute(Boolean result) {
            if (isDestroyed()) return;

            // The dialog may already be gone, since the user can cancel it during the load.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (result) {
                // Binds the newly filled list on the main thread and resets listashow.
                traslados.addAll(cargados);
                refreshAdapter();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(TrasladosLista.this,R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes starts a new task, which reruns onPreExecute and shows a new
                                // progress dialog, while No closes the activity.
                                new CargarDatos().execute();
                            }
                        });

                builder.setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                builder.show();
            }

        }

    }


}

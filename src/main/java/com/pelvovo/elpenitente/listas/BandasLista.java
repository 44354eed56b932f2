/*
 * Lists the bands of one type, passed as the "tipo" extra, with the "nombre" extra as the title.
 * Data comes either from a network JSON file or from a JSON string cached in preferences, picked
 * by a per-city flag. CargarDatos fills the bandas list and refreshAdapter binds it. The search
 * box narrows what is shown into listashow, and clicks index into listashow so they match the
 * visible rows. When "ads" is 1, a sponsor image is loaded and linked.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.BandasAdapter;
import com.pelvovo.elpenitente.model.Banda;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerBanda;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BandasLista extends AppCompatActivity implements AdapterView.OnItemClickListener {
    // Progress Dialog
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    JSONObject json;
    String url_datos;
    ListView lista;
    /**
     * Full list for this type; it survives recreation through onSaveInstanceState, and
     * restoreState always assigns an ArrayList, so the cast there holds.
     */
    private List<Banda> bandas;
    private static final String TAG_RESULTADOS = "bandas";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_FUNDACION = "fun";
    private static final String TAG_COMPONENTES = "com";
    Toolbar toolbar;
    SharedPreferences settings;
    /**
     * Read once in onCreate; the cached branch of doInBackground uses it, while onPreExecute reads
     * the preference again.
     */
    int idpro;
    Bundle bundle;
    /**
     * Set in onPreExecute from a per-city preference; true means the cached JSON string is used
     * instead of a request.
     */
    Boolean data;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_bandas);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        bundle = getIntent().getExtras();
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        idpro = settings.getInt("id_provincia", 1);
        // "tipo" from this same Bundle is used in every URL and in the cache filter.
        setTitle(bundle.getString("nombre"));
        setupListView();
        restoreState(savedInstanceState);

        // A list restored from saved state is shown directly; only an empty one triggers a load.
        if (bandas.size() == 0)
            new BandasLista.CargarDatos().execute();
        else
            refreshAdapter();

        ImageView ads = (ImageView) findViewById(R.id.ads);
        String url = settings.getString("url", "false");
        int adson = settings.getInt("ads", 1);

        // With ads = 1, a sponsor image for this band type is loaded and opens its link in a
        // browser when tapped; otherwise the view is hidden.
        if (adson == 1) {
            Picasso.get().load("https://app-server.example/" + url + "/webp/patros/bandas_" + bundle.getString("tipo") + ".webp").into((ads));


            ads.setOnClickListener(v1 -> {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://app-server.example/patros?id=bandas_" + bundle.getString("tipo") + "_" + url + "&os=android"));
                startActivity(intent);

            });
        } else {
            ads.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("bandas", (ArrayList<? extends Parcelable>) bandas);
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            bandas = new ArrayList<>();
        } else {
            bandas = savedInstanceState.getParcelableArrayList("bandas");
        }
    }

    private void setupListView() {
        lista = (ListView) findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);

    }


    private BandasAdapter mAdapter;
    /**
     * Rows currently shown: the full bandas list after refreshAdapter, or a filtered copy while
     * searching. onItemClick must read this list so that a tapped position maps to the right band.
     */
    private List<Banda> listashow;

    private void refreshAdapter() {
        // Resetting listashow here keeps clicks aligned with the rows after a search is cleared.
        listashow = bandas;
        BandasAdapter adapter = new BandasAdapter(this, bandas);
        lista.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Banda Banda = listashow.get(position);
        Intent ver = new Intent(getApplicationContext(), VerBanda.class);
        ver.putExtra("id", Banda.getId());
        ver.putExtra("nombre", Banda.getNombre());

        startActivity(ver);

        // Applies the slide animation to the VerBanda transition just started.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buscador, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu3_buscar);

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.action_buscar));

        SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchQuery) {
                // An empty query restores the full list through refreshAdapter.
                if (TextUtils.isEmpty(searchQuery)) {
                    lista.clearTextFilter();
                    refreshAdapter();
                } else {
                    List<Banda> temp = new ArrayList<Banda>();

                    for (Banda Banda : bandas
                    ) {
                        // Case-insensitive substring match on the name; for example, query "cruz"
                        // keeps a band named "Banda de la Cruz".
                        if (Banda.getNombre().toLowerCase().contains(searchQuery.toLowerCase())) {
                            temp.add(Banda);
                        }

                    }

                    listashow = temp;

                    mAdapter = new BandasAdapter(getBaseContext(), temp);
                    lista.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                // Returning true marks the change as handled.
                return true;
            }
        };
        searchView.setOnQueryTextListener(onQueryTextListener);

        return super.onCreateOptionsMenu(menu);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Field initializers run when the task is constructed on the UI thread, so the "url"
         * preference is read per task and becomes the folder segment of the shield URL.
         */
        String url = settings.getString("url", "");
        public final String URL_ESCUDO = "https://app-server.example/" + url + "/webp/escudos/bandas/";
        private final List<Banda> cargadas = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(BandasLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadbandas));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // Re-reads id_provincia rather than using idpro; 1 chooses the first city's file and
            // cache flag, and any other value chooses the second.
            if (settings.getInt("id_provincia", 1) == 1) {
                url_datos = "https://app-server.example/malaga/json/get_all_bandas_" + bundle.getString("tipo") + ".json";
                data = settings.getBoolean("data_bandas_mlg", false);
            } else {
                url_datos = "https://app-server.example/sevilla/json/get_all_bandas_" + bundle.getString("tipo") + ".json";
                data = settings.getBoolean("data_bandas_sev", false);
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Either branch appends to cargadas; onPostExecute replaces bandas with it.
                if (!data) {
                    ArrayList params2 = new ArrayList<>();
                    // The requested file already matches this tipo, so every entry is kept.
                    json = jParser.makeHttpRequest(url_datos, "GET", params2);

                    if (json.getInt(TAG_SUCCESS) == 1) {
                        // bandas found


                        JSONArray resultados2 = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < resultados2.length(); i++) {
                            JSONObject c = resultados2.getJSONObject(i);

                            final Banda item = from(c);

                            cargadas.add(item);


                        }
                    }
                } else {

                    // Cached JSON holds every type; keep only the requested one
                    String json_data;
                    if (idpro == 1) {
                        json_data = settings.getString("json_bandas_mlg", "0");
                    } else {
                        json_data = settings.getString("json_bandas_sev", "0");
                    }

                    // The default "0" is not a JSON object, so new JSONObject throws JSONException
                    // and a missing cache ends the task with false.
                    json = new JSONObject(json_data);
                    if (json.getInt(TAG_SUCCESS) == 1) {
                        // bandas found


                        JSONArray resultados2 = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < resultados2.length(); i++) {

                            JSONObject jo = resultados2.getJSONObject(i);

                            String tipo = jo.getString("tipo");

                            // Only entries whose "tipo" equals the extra are kept.
                            if (tipo.equals(bundle.getString("tipo"))) {

                                JSONObject c = resultados2.getJSONObject(i);


                                final Banda item = from(c);

                                cargadas.add(item);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                return false;
            }
            return true;

        }

        /**
         * All five keys, including "alerta", must exist or the load fails; the shield image is
         * URL_ESCUDO + id + ".webp", so id "12" gives a path ending in "/12.webp".
         */
        private Banda from(JSONObject c) throws JSONException {
            final String id = c.getString(TAG_ID);
            final String nombre = c.getString(TAG_NOMBRE);
            final String alerta = c.getString("alerta");
            final String fun = c.getString(TAG_FUNDACION);
            final String com = c.getString(TAG_COMPONENTES);

            final Banda item = new Banda(id, nombre, alerta, URL_ESCUDO + id + ".webp", fun, com);
            return item;
        }


        @Override
        protected void onPostExecute(Boolean s) {
            if (isDestroyed()) return;

            // Dismissed before either outcome so the progress dialog never stays over the list or
            // the error prompt.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (s) {
                bandas.clear();
                bandas.addAll(cargadas);
                refreshAdapter();


            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(BandasLista.this, R.style.AppCompatAlertDialogStyle);

                alert.setTitle(getResources().getString(R.string.app_name));

                alert.setMessage(getResources().getString(R.string.respuestaerror));
                alert.setCancelable(true);


                alert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying needs a new task because an AsyncTask instance executes only
                        // once.
                        new BandasLista.CargarDatos().execute();
                    }
                });
                alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Declining opens Principal; this activity is not finished here.
                        startActivity(new Intent(BandasLista.this, Principal.class));
                    }
                });
                alert.show();


            }


        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }


}

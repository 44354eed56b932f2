/*
 * Shows a list of viacrucis entries, either those dated today or all of them, depending on the
 * "id" extra the activity is started with. onCreate reads province and ad settings from shared
 * preferences and restores any list saved across recreation. It starts the CargarDatos task only
 * when that list is empty. CargarDatos fills the shared viacrucis list from an HTTP JSON response
 * or from a JSON string cached in preferences, then binds it through refreshAdapter. listashow
 * holds whichever list is bound to the ListView, so taps, long presses and the search filter all
 * index the rows the user sees.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.ViacrucisAdapter;
import com.pelvovo.elpenitente.model.Viacruci;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerRuta;
import com.pelvovo.elpenitente.ver.VerViacrucis;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViacrucisLista extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private ProgressDialog pDialog;
    /**
     * Set in onPreExecute from the province's preferences flag; when true, doInBackground parses
     * the JSON stored in preferences instead of making a request.
     */
    Boolean data;
    JSONParser jParser = new JSONParser();
    ListView lista;
    /**
     * JSON keys read from the response; the array under TAG_RESULTADOS is parsed only when
     * TAG_SUCCESS is 1.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "viacrucis";
    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "corto";
    private static final String TAG_IDCOFRADIA = "idc";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_DIA = "dia";
    private static final String TAG_HORARIO = "horario";
    private static final String TAG_ITINERARIO = "itinerario";
    private static final String TAG_COLOR = "color";
    JSONObject json;
    String id, identificador, url_datos;
    Bundle bundle;
    Toolbar toolbar;
    /**
     * Province id from preferences, default 1; 1 selects the _mlg preference keys and any other
     * value selects the _sev keys.
     */
    int idpro;
    SharedPreferences settings;
    /**
     * viacrucis holds every loaded entry and is kept across recreation through the saved state;
     * listashow is the full or filtered list the ListView currently shows.
     */
    private List<Viacruci> viacrucis, listashow;
    private ViacrucisAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_bandas);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The list view must be found before refreshAdapter can run below.
        setupListView();
        // Must run before the size check below, which decides whether a load is needed.
        restoreState(savedInstanceState);
        bundle = getIntent().getExtras();
        settings = getSharedPreferences("preferences", MODE_PRIVATE);
        idpro = settings.getInt("id_provincia", 1);
        // getExtras is used without a check, so the activity must be started with an "id" string
        // extra.
        id = bundle.getString("id");

        if (id.equals("hoy")) {
            // The dated query sends today's date as two-digit day and month and a four-digit year,
            // separated by slashes.
            identificador = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            setTitle(getResources().getString(R.string.viacrucishoy));
            Snackbar mensaje = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.viacrucishoy) + " " + identificador, Snackbar.LENGTH_LONG);
            mensaje.show();
        }
        if (id.equals("todo"))
            identificador = "";
        // After recreation the restored list is non-empty and is rebound without a new request; an
        // empty list triggers a fresh load.
        if (viacrucis.size() == 0)
            new ViacrucisLista.CargarDatos().execute();
        else
            refreshAdapter();
        ImageView ads = findViewById(R.id.ads);
        String url = settings.getString("url", "false");
        // The banner shows only while the ads preference is 1; the province URL segment from
        // preferences, or the literal "false" when unset, picks both the image and the link
        // target.
        if (settings.getInt("ads", 1) == 1) {
            Picasso.get().load("https://app.example/" + url + "/webp/patros/viacrucis.webp").into(ads);
            ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/patros?id=viacrucis_" + url + "&os=android")));
                }
            });
        } else
            ads.setVisibility(View.GONE);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the loaded entries under the key restoreState reads, so recreation can skip the
        // download.
        outState.putParcelableArrayList("viacrucis", (ArrayList<? extends Parcelable>) viacrucis);
    }
    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            viacrucis = new ArrayList<>();
        else
            viacrucis = savedInstanceState.getParcelableArrayList("viacrucis");
    }
    private void setupListView() {
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemLongClickListener(this);
        lista.setOnItemClickListener(this);
    }
    /**
     * Resets listashow to the full list together with the adapter, which also undoes any search
     * filter; used after a load and when the query becomes empty.
     */
    private void refreshAdapter() {
        listashow = viacrucis;
        lista.setAdapter(new ViacrucisAdapter(this, viacrucis));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes listashow, so on a filtered list this opens the entry actually shown at
        // that row.
        Viacruci item = listashow.get(position);
        Intent i = new Intent(getApplicationContext(), VerViacrucis.class);
        i.putExtra("id", item.getId());
        i.putExtra("nombre", item.getNombre());
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alert.setIcon(R.mipmap.ic_launcher_round_app);
        alert.setTitle(getResources().getString(R.string.itinerario));
        Viacruci item = listashow.get(position);
        alert.setMessage(item.getItinerario());
        alert.setCancelable(true);
        alert.setNeutralButton(getResources().getString(R.string.mapa), (dialogInt, which) -> {
            Intent i = new Intent(getApplicationContext(), VerRuta.class);
            i.putExtra("id", item.getId());
            i.putExtra("tipo", 5);
            startActivity(i);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        alert.setPositiveButton(getResources().getString(R.string.cerrar), (dialogInt, which) -> dialogInt.cancel());
        alert.show();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buscadoryinfo, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.menu3_buscar).getActionView();
        searchView.setQueryHint(getString(R.string.action_buscar));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores the full list.
                if (TextUtils.isEmpty(newText)) {
                    lista.clearTextFilter();
                    refreshAdapter();
                } else {
                    // Case-insensitive filter by name
                    List<Viacruci> listaFiltrada = new ArrayList<>();
                    // Each change filters afresh from the full viacrucis list, so deleting
                    // characters widens the result; e.g. the query "SAN" matches the name "San
                    // Juan" once both are lowercased.
                    for (Viacruci viacruci : viacrucis) {
                        if (viacruci.getNombre().toLowerCase().contains(newText.toLowerCase())) {
                            listaFiltrada.add(viacruci);
                        }
                    }
                    // listashow changes together with the adapter so click positions refer to the
                    // filtered rows.
                    listashow = listaFiltrada;
                    mAdapter = new ViacrucisAdapter(getBaseContext(), listaFiltrada);
                    lista.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up finishes the activity but still falls through to the superclass call at the end.
        if (itemId == android.R.id.home)
            finish();
        if (itemId == R.id.action_info) {
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoayuda), Snackbar.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads entries in the background: onPreExecute picks the source on the UI thread,
     * doInBackground collects parsed entries in cargados, and onPostExecute adds them to viacrucis
     * and binds them, or offers a retry.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        private final List<Viacruci> cargados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ViacrucisLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadviacrucis));
            pDialog.setIndeterminate(false);
            // The user can dismiss the dialog; this does not stop the task.
            pDialog.setCancelable(true);
            pDialog.show();
            // The same idpro test in doInBackground picks the matching cached JSON key.
            if (idpro == 1)
                data = settings.getBoolean("data_cuaresma_mlg", false);
            else
                data = settings.getBoolean("data_cuaresma_sev", false);
            String url = settings.getString("url", "false");
            // The full list comes from a per-province static file; the dated list is requested
            // with the date and province as query parameters.
            if (id.equals("todo"))
                url_datos = "https://app.example/" + url + "/json/get_all_viacrucis.json";
            else
                url_datos = "https://app.example/json/get_all_viacrucis.php?n=" + identificador + "&pro=" + idpro;
            Log.i("DATOS", url_datos);
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {
                if (!data) {
                    ArrayList params = new ArrayList<>();
                    json = jParser.makeHttpRequest(url_datos, "GET", params);
                    // When success is not 1, nothing is added but the task still returns true, so
                    // an empty list is shown instead of the error dialog.
                    int success = json.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        JSONArray empresaObj = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < empresaObj.length(); i++) {
                            JSONObject c = empresaObj.getJSONObject(i);
                            // Entries reach viacrucis, which the search filter and saved state
                            // read on the UI thread, only in onPostExecute.
                            cargados.add(from(c));
                        }
                    }
                } else {
                    String str;
                    if (idpro == 1)
                        str = settings.getString("json_viacrucis_mlg", "0");
                    else
                        str = settings.getString("json_viacrucis_sev", "0");
                    // The cached string defaults to "0", which is not a JSON object, so a missing
                    // cache throws here and the task reports failure.
                    json = new JSONObject(str);
                    int success = json.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        JSONArray empresaObj = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < empresaObj.length(); i++) {
                            JSONObject c = empresaObj.getJSONObject(i);
                            // Today's list keeps only the copy's entries dated today.
                            if (!id.equals("hoy") || c.getString("fecha").equals(identificador))
                                cargados.add(from(c));
                        }
                    }

                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Every field is required: getString throws on a missing key, which fails the whole load
         * rather than skipping one entry.
         */
        private Viacruci from(JSONObject jsonObject) throws JSONException {
            String id = jsonObject.getString(TAG_ID);
            String alerta = jsonObject.getString("alerta");
            String nombre = jsonObject.getString(TAG_NOMBRE);
            String cId = jsonObject.getString(TAG_IDCOFRADIA);
            String tipo = jsonObject.getString(TAG_TIPO);
            String fecha = jsonObject.getString(TAG_DIA);
            String color = jsonObject.getString(TAG_COLOR);
            String horario = jsonObject.getString(TAG_HORARIO);
            String itine = jsonObject.getString(TAG_ITINERARIO);
            return new Viacruci(id, cId, tipo, color, alerta, nombre, fecha, horario, itine);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (isDestroyed()) return;
            // The dialog is cancelable, so it may already be gone.
            if ((pDialog != null) && pDialog.isShowing())
                pDialog.dismiss();
            if (success) {
                viacrucis.addAll(cargados);
                refreshAdapter();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(ViacrucisLista.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry starts a new task instance, since an AsyncTask instance can be
                        // executed only once.
                        new ViacrucisLista.CargarDatos().execute();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining opens the main screen without finishing this activity.
                        startActivity(new Intent(ViacrucisLista.this, Principal.class));
                    }
                });
                builder.show();
            }
        }
    }
}

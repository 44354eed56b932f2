/*
 * Shows a searchable list of extraordinary processions for the city saved in preferences, loaded
 * as JSON by a background task. onCreate reads the list mode from the launching intent, restores
 * any rows kept from a previous instance, and fetches only when none were kept. CargarDatos clears
 * cofradias, fills it from the server response and hands it to refreshAdapter, while the search
 * box builds filtered copies. listashow always points at whichever list the adapter is showing, so
 * tap and long-press positions are resolved against the visible rows. A tap opens the detail
 * screen, and a long press shows the route text with a button that opens its map.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.pelvovo.elpenitente.adapter.ExtraordinariasAdapter;
import com.pelvovo.elpenitente.model.Extraordinaria;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerExtraordinarias;
import com.pelvovo.elpenitente.ver.VerRuta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and long-click listener for the list; setupListView wires both.
 */
public class ExtraordinariasLista extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    SharedPreferences settings;

    /**
     * Province id from preferences (default 1), passed to every adapter built here.
     */
    int idpro;

    private ExtraordinariasAdapter mAdapter;
    /**
     * The list currently bound to the ListView: either cofradias or a filtered copy built by the
     * search box.
     */
    private List<Extraordinaria> listashow;
    /**
     * Full result set, owned by this activity, filled by CargarDatos and saved across recreation.
     */
    private List<Extraordinaria> cofradias;

    /**
     * City value from preferences (default "malaga"), sent as the ciudad query parameter.
     */
    String pro;

    /**
     * List mode taken from the intent's "id" extra; CargarDatos maps it to a load value.
     */
    int tipo;
    Bundle bundle;

    JSONParser jParser = new JSONParser();
    ListView lista;

    JSONObject json;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "extraordinarias";

    private static final String TAG_ID = "id";
    private static final String TAG_ITINERARIO = "itinerario";
    private static final String TAG_COLOR = "color";
    private static final String TAG_DISTANCIA = "distancia";
    private static final String TAG_CORTO = "corto";
    private static final String TAG_HORARIO = "horario";
    private static final String TAG_IDCOFRADIA = "idc";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_DIA = "dia";

    private ProgressDialog pDialog;
    private AsyncTask<Void, Void, Boolean> tarea;

    String url_datos,titulo;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_bandas);

        bundle = this.getIntent().getExtras();

        toolbar =  findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView ads = findViewById(R.id.ads);
        ads.setVisibility(View.GONE);

        // The intent extras must be present, because both the title and the mode are read from
        // them without a null check.
        titulo = bundle.getString("nombre");

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        idpro = settings.getInt("id_provincia",1);
        pro = settings.getString("url","malaga");

        tipo = bundle.getInt("id");

        // The ListView must be looked up here before refreshAdapter can bind data to lista.
        setupListView();

        restoreState(savedInstanceState);

        // A restored non-empty list is shown without a network call; an empty one, including a
        // fresh start, triggers a load.
        if(cofradias.size()==0){
            tarea = new CargarDatos().execute();
        } else{
            refreshAdapter();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast holds because cofradias is always created as an ArrayList or read back from
        // getParcelableArrayList.
        outState.putParcelableArrayList("cofradias", (ArrayList<? extends Parcelable>) cofradias);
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

            cofradias = new ArrayList<>();

        } else {

            cofradias = savedInstanceState.getParcelableArrayList("cofradias");
        }
    }

    private void setupListView() {

        lista = this.findViewById(R.id.listAllProducts);
        lista.setOnItemLongClickListener(this);
        lista.setOnItemClickListener(this);
    }

    private void refreshAdapter() {

        // Resets the visible list to the full set, so click positions match the rows again after a
        // search is cleared.
        listashow = cofradias;

        lista.setAdapter(new ExtraordinariasAdapter(ExtraordinariasLista.this, cofradias,idpro));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions index listashow, not cofradias, so a tap on the second row of a filtered list
        // opens the second match.
        final Extraordinaria extraordinaria = listashow.get(position);

        Intent i = new Intent(getApplicationContext(), VerExtraordinarias.class);
        i.putExtra(TAG_ID, extraordinaria.getId());
        i.putExtra("nombre", extraordinaria.getNombre());
        startActivity(i);
    }

    /**
     * Shows the route text in a dialog; returning true consumes the press so onItemClick does not
     * also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        AlertDialog.Builder adb = new AlertDialog.Builder(ExtraordinariasLista.this,R.style.AppCompatAlertDialogStyle);
        adb.setIcon(R.mipmap.ic_launcher_round_app);
        adb.setTitle(getResources().getString(R.string.itinerario));

        final Extraordinaria extraordinaria = listashow.get(position);

        adb.setMessage(extraordinaria.getItinerario());
        adb.setCancelable(true);

        adb.setNeutralButton(getResources().getString(R.string.mapa),(dialog, id2) -> {

            Intent i = new Intent(getApplicationContext(), VerRuta.class);
            i.putExtra(TAG_ID, extraordinaria.getId());
            // Passes tipo 4 to VerRuta along with the event id.
            i.putExtra(TAG_TIPO, 4);
            startActivity(i);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });

        adb.setPositiveButton(getResources().getString(R.string.cerrar),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id2) {
                dialog.cancel();
            }
        });
        adb.show();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.extraordinarias_mlg, menu);

        MenuItem mSearchViewItem = menu.findItem(R.id.menu3_buscar);
        SearchView mSearchView = (SearchView) mSearchViewItem.getActionView();

        mSearchView.setQueryHint(getString(R.string.action_buscar));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the query restores the unfiltered list.
                if (TextUtils.isEmpty(newText)) {
                    lista.clearTextFilter();
                    refreshAdapter();
                } else {

                    List<Extraordinaria> filteredValues = new ArrayList<Extraordinaria>();

                    // Case-insensitive substring match on the name, so the query "cruz" keeps an
                    // entry named "Santa Cruz".
                    for (Extraordinaria listaz : cofradias) {
                        if (listaz.getNombre().toLowerCase().contains(newText.toLowerCase())) {

                            filteredValues.add(listaz);
                        }
                    }
                    // Updated before rebinding, so clicks on the filtered rows resolve to the
                    // right entries.
                    listashow = filteredValues;

                    mAdapter = new ExtraordinariasAdapter(getBaseContext(), filteredValues,idpro);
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

        // The toolbar up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the list for the current tipo and city; it must be started on the UI thread because
     * onPreExecute and onPostExecute touch views and cofradias.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        private final List<Extraordinaria> filas = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            setTitle(titulo);

            // Only tipo 0 to 3 assign a URL, and each picks a different load value for the same
            // endpoint; for example, tipo 1 requests load=hemeroteca.
            if(tipo==0){
                url_datos ="https://procesiones.example/json/get_all_extraordinarias.php?ciudad="+pro+"&load=proximas";
            }
            else if(tipo==1){
                url_datos ="https://procesiones.example/json/get_all_extraordinarias.php?ciudad="+pro+"&load=hemeroteca";
            }else if(tipo==2){
                url_datos ="https://procesiones.example/json/get_all_extraordinarias.php?ciudad="+pro+"&load=magna";
            }else if(tipo==3){
                url_datos ="https://procesiones.example/json/get_all_extraordinarias.php?ciudad="+pro+"&load=viacruciscentenario";
            }

            pDialog = new ProgressDialog(ExtraordinariasLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadextraordinarias));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // Emptying the list before the fetch keeps a retry from appending duplicates of
            // earlier rows.
            cofradias.clear();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {
                ArrayList params = new ArrayList<>();
                Log.i("CARGANDO", url_datos);
                json = jParser.makeHttpRequest(url_datos, "GET", params);

                // A failed request, a response without a numeric success, or any malformed row
                // lands in the catch and reports failure.
                int success = json.getInt(TAG_SUCCESS);

                // Only success 1 yields rows; any other code returns true with an empty list.
                if (success == 1) {

                    JSONArray filters = json.getJSONArray(TAG_RESULTADOS);

                    for (int i = 0; i < filters.length(); i++) {

                        JSONObject row = filters.getJSONObject(i);

                        Extraordinaria extraordinaria = from(row);

                        filas.add(extraordinaria);
                    }
                }
                // Code 2 carries a message from the server, which is shown in a Snackbar instead
                // of rows.
                if (success == 2) {

                    String success_text = json.getString("success_text");
                    Snackbar.make(findViewById(R.id.linear), success_text, Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {

                return false;
            }
            return true;
        }

        /**
         * Builds one Extraordinaria from a row; every key is required, and a missing one throws
         * and aborts the whole load. The constructor takes horario before corto, unlike the order
         * they are read in.
         */
        private Extraordinaria from(JSONObject jsonObject) throws JSONException {

            String id = jsonObject.getString(TAG_ID);
            String color = jsonObject.getString(TAG_COLOR);
            String corto = jsonObject.getString(TAG_CORTO);
            String alerta = jsonObject.getString("alerta");
            String horario = jsonObject.getString(TAG_HORARIO);
            String idc = jsonObject.getString(TAG_IDCOFRADIA);
            String tipo = jsonObject.getString(TAG_TIPO);
            String dia = jsonObject.getString(TAG_DIA);
            String itinerario = jsonObject.getString(TAG_ITINERARIO);
            String distancia = jsonObject.getString(TAG_DISTANCIA);

            return new Extraordinaria(id, color, horario, corto, alerta, idc, tipo, dia, itinerario, distancia);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // A failed load offers a retry, and declining opens Principal instead.
            if (success) {

                cofradias.addAll(filas);
                refreshAdapter();

            } else {

                AlertDialog.Builder adb = new AlertDialog.Builder(ExtraordinariasLista.this, R.style.AppCompatAlertDialogStyle);

                adb.setTitle(getResources().getString(R.string.app_name));
                adb.setMessage(getResources().getString(R.string.respuestaerror));
                adb.setCancelable(true);
                adb.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The retry runs a fresh task, since an AsyncTask instance can be executed
                        // only once.
                        tarea = new CargarDatos().execute();
                    }
                });
                adb.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ExtraordinariasLista.this, Principal.class));
                    }
                });
                adb.show();
            }
        }
    }
}

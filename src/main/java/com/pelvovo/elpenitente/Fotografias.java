/*
 * Shows a grid of photos for the chosen province and lets the user open or share one.
 * listaFotografias is the single source for both the adapter and the click handlers. It is saved
 * as a Parcelable list in onSaveInstanceState and restored in restoreState, so a rotation shows
 * the same photos without a new request. CargarDatos loads the photos in the background,
 * onPostExecute swaps them into the list and refreshAdapter rebinds the grid. A load starts only when the restored list is empty, a load was
 * still running when the state was saved, or the user swipes to refresh. A failed load opens an
 * alert that offers a retry or a jump to Principal.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvovo.elpenitente.adapter.FotografiasAdapter;
import com.pelvovo.elpenitente.model.Fotografia;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerFoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fotografias extends AppCompatActivity {

    private ProgressDialog pDialog;

    private CargarDatos tarea;

    /**
     * Every CargarDatos task uses this one shared parser instance.
     */
    JSONParser jParser = new JSONParser();

    Toolbar toolbar;
    GridView gridview;
    private SwipeRefreshLayout refreshLayout;

    ArrayList<HashMap<String, String>> contenido;

    /**
     * The success flag must equal 1 for the "fotografias" array to be read; from() reads the
     * literal keys "id" and "img", which match TAG_ID and TAG_IMG.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "fotografias";
    private static final String TAG_ID = "id";
    private static final String TAG_IMG = "img";

    // Elementos JSONArray
    JSONArray resultados = null;

    /**
     * The list with all the fotografias shown in the {@link GridView}
     */
    private List<Fotografia> listaFotografias;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotografias);

        // Set up the toolbar.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_photo_library_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        contenido = new ArrayList<>();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

                // The grid position indexes listaFotografias directly, which holds because the
                // adapter is always built from this same list.
                Fotografia fotografia = listaFotografias.get(i);
                // The stored id is a String and is parsed here; a non-numeric id throws
                // NumberFormatException before VerFoto starts.
                int id = Integer.parseInt(fotografia.getId());

                Intent nuevaactividad = new Intent(getApplicationContext(), VerFoto.class);
                nuevaactividad.putExtra("id", id);
                startActivity(nuevaactividad);

            }

        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {

                Fotografia fotografia = listaFotografias.get(i);

                // The long press builds a plain-text ACTION_SEND whose body is a link ending in
                // the photo's id, and offers it through a chooser titled with the app name.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Fotografía del Día: https://procesiones.example/ver/fotografia?id=" + fotografia.getId());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getResources().getText(R.string.app_name)));

                return true;
            }
        });

        // Color del indicador de refresco
        refreshLayout.setColorSchemeResources(R.color.morado);

        // RESTORE STATE
        restoreState(savedInstanceState);

        // IF LIST IS EMPTY, FETCH FROM NET AND PASS IT TO ADAPTER
        if (listaFotografias.size() == 0 || (savedInstanceState != null && savedInstanceState.getBoolean("cargando"))) {

            // restoreState has already run, so the list is non-null here. An empty list, on first
            // launch or from a saved empty state, or a load still running when the state was
            // saved, triggers a network load.
            new CargarDatos().execute();

        } else {

            // A restored non-empty list is shown immediately, so recreation does not repeat the
            // request.
            refreshAdapter();

        }

        // Each swipe starts a new task because an AsyncTask instance can run only once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // This method performs the actual data-refresh operation.

                new CargarDatos().execute();

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

        super.onSaveInstanceState(bundle);

        // The key "Fotografias" must match the one read in restoreState.
        bundle.putParcelableArrayList("Fotografias", (ArrayList<? extends Parcelable>) listaFotografias);
        bundle.putBoolean("cargando", tarea != null && tarea.getStatus() != AsyncTask.Status.FINISHED);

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

    /**
     * If {@param savedInstanceState} is null, then create a new empty list for
     * {@link #listaFotografias}. Otherwise, restore the list of {@link Fotografia} saved in
     * {@param savedInstanceState}.
     *
     * @param savedInstanceState the saved state, or null
     */
    private void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            listaFotografias = new ArrayList<>();

        } else {

            // This restores the list saved under the same key in onSaveInstanceState.
            listaFotografias = savedInstanceState.getParcelableArrayList("Fotografias");

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the activity but still returns whatever super reports.
        if (item.getItemId() == android.R.id.home) {

            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets a new adapter with the current list of fotografias on the grid view.
     */
    private void refreshAdapter() {

        // A new FotografiasAdapter is created over the current list each time instead of notifying
        // an existing adapter.
        gridview.setAdapter(new FotografiasAdapter(this, listaFotografias));

    }

    // Carga las fotografias en segundo plano
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        private List<Fotografia> nuevas;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tarea = this;
            pDialog = new ProgressDialog(Fotografias.this);
            pDialog.setMessage(getResources().getString(R.string.loadfotografias));
            pDialog.setIndeterminate(false);
            // The dialog cannot be dismissed, so the screen is blocked until onPostExecute closes
            // it. The swipe spinner is switched off so only one indicator shows.
            pDialog.setCancelable(false);
            pDialog.show();
            refreshLayout.setRefreshing(false);
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {

                ArrayList params = new ArrayList<>();

                final SharedPreferences settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);

                // Without a stored value the province defaults to 1; id 1 selects the first JSON
                // file and every other id selects the second.
                int idprovincia = settings.getInt("id_provincia", 1);

                String url = "";

                if (idprovincia == 1) {

                    url = "https://procesiones.example/malaga/json/get_all_fotografias.json";

                } else {

                    url = "https://procesiones.example/sevilla/json/get_all_fotografias.json";

                }

                JSONObject json = jParser.makeHttpRequest(url, "GET", params);

                // Any exception while requesting or reading, including a missing "success" or
                // "fotografias" key, is caught below and reported as false.
                int success = json.getInt(TAG_SUCCESS);

                // A success value other than 1 still returns true and leaves the list untouched,
                // so onPostExecute redraws the previous photos.
                if (success == 1) {
                    // The photos are collected apart and swapped into the list on the UI
                    // thread, so a refresh replaces the photos instead of appending duplicates.
                    List<Fotografia> cargadas = new ArrayList<>();
                    // Multiples objetos json con nodos resultados
                    resultados = json.getJSONArray(TAG_RESULTADOS);

                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject obj = resultados.getJSONObject(i);

                        cargadas.add(from(obj));
                    }
                    nuevas = cargadas;
                }
            } catch (Exception ex) {
                return false;
            }

            return true;

        }

        /**
         * A missing "id" or "img" throws JSONException, which stops the loop and makes
         * doInBackground return false.
         */
        private Fotografia from(JSONObject obj) throws JSONException {
            String identificador = obj.getString("id");
            String imagen = obj.getString("img");

            return new Fotografia(identificador, imagen);
        }

        @Override
        protected void onPostExecute(Boolean resultado) {

            // The dialog is dismissed before branching, so it closes whether the load worked or
            // failed.
            pDialog.dismiss();

            if (resultado) {

                if (nuevas != null) {
                    listaFotografias.clear();
                    listaFotografias.addAll(nuevas);
                }
                refreshAdapter();

            } else {

                AlertDialog.Builder alerta = new AlertDialog.Builder(Fotografias.this, R.style.AppCompatAlertDialogStyle);
                alerta.setTitle(getResources().getString(R.string.app_name));
                alerta.setMessage(getResources().getString(R.string.respuestaerror));
                alerta.setCancelable(true);
                alerta.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry builds a new task, which shows its own dialog and repeats the
                        // province lookup.
                        new CargarDatos().execute();
                    }
                });
                alerta.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The negative choice opens Principal on top of this activity without
                        // finishing it.
                        startActivity(new Intent(Fotografias.this, Principal.class));

                    }
                });
                alerta.show();

            }

        }

    }

}

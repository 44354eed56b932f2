/*
 * Shows the marches for one cruceta, whose id, name and count come from the launching Intent, and
 * opens a tapped march's video on YouTube. onCreate reads the extras, restores or creates the
 * Crucetas list and starts CargarDatos. That task shows a progress dialog, fetches JSON over HTTP
 * on a worker thread and refills Crucetas. Back on the UI thread it binds the list, or offers to
 * retry. Crucetas is the single list shared by the task, the adapter, item clicks and saved state.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.CrucetasAdapter;
import com.pelvovo.elpenitente.model.Cruceta;
import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerCruceta extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // Progress Dialog
    private ProgressDialog pDialog;
    Toolbar toolbar;
    JSONParser jParser = new JSONParser();
    String identificador,nombre,cant;
    ArrayList<HashMap<String, String>> contenido;

    ListView lista;

    // Creenciales JSON Nodes
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "cruceta";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_AUTOR = "autor";
    private static final String TAG_INTERPRETACION = "interpretacion";
    private static final String TAG_VIDEO = "video";

    // Creenciales JSONArray
    JSONArray resultados = null;

    private List<Cruceta> Crucetas;

    /**
     * Wires the toolbar and list, then starts loading; a fresh download starts even when a list
     * was restored from saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vercruceta);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_library_music_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The Intent must carry extras: a launch without them makes bundle null and getString
        // throws here.
        Bundle bundle = getIntent().getExtras();
        identificador = bundle.getString("id");
        nombre = bundle.getString("nombre");
        cant = bundle.getString("cant");

        setTitle(nombre);
        // cant is shown as given; it is not compared with how many entries the server returns.
        toolbar.setSubtitle("Marchas Disponibles: "+cant);

        contenido = new ArrayList<>();

        lista = (ListView) findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);

        // Must run before CargarDatos starts, because doInBackground clears and fills Crucetas and
        // would fail on a null list.
        restoreState(savedInstanceState);

        // Cargar en segundo plano
        new CargarDatos().execute();

    }

    /**
     * Saves the list under the same key restoreState reads; the cast only works while Crucetas
     * holds an ArrayList of Parcelable items.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("Crucetas", (ArrayList<? extends Parcelable>) Crucetas);
    }

    private void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            Crucetas = new ArrayList<>();
        } else {
            Crucetas = savedInstanceState.getParcelableArrayList("Crucetas");
        }
    }
    /**
     * Builds a new adapter over the current Crucetas each time, so the ListView shows the list's
     * contents at that moment.
     */
    private void refreshAdapter() {
        ListAdapter adapter = new CrucetasAdapter(this, Crucetas);
        lista.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes Crucetas directly, so the adapter's rows must stay in the same order as
        // the list.
        Cruceta cruceta = Crucetas.get(position);
        Toast.makeText(getApplicationContext(), "Abriendo Marcha", Toast.LENGTH_SHORT).show();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v="+cruceta.getVideo()));
        startActivity(i);
    }

    /**
     * Background Async Task to Load all crucetas by making HTTP Request
     * */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Mostrar ProgressBar
            pDialog = new ProgressDialog(VerCruceta.this);
            pDialog.setMessage(getResources().getString(R.string.loadcruceta));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses the dialog.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting all crucetas from url
         * */
        protected Boolean doInBackground(Void... args) {
            // Any failure, such as no response, a missing key or a bad array element, ends in the
            // catch and reports false.
            try {
                // Parametros de consulta
                ArrayList params = new ArrayList<>();

                // Peticion por JSON
                JSONObject json = jParser.makeHttpRequest("https://hermandades.example/json/get_cruceta.php?id="+identificador, "GET", params);

                // comprobar el success
                if (json.getInt(TAG_SUCCESS) == 1) {
                    // The list is cleared only when success is 1. Any other value leaves the
                    // previous or restored entries in place, and the task still returns true.
                    Crucetas.clear();
                    // Obtenemos un array de crucetas
                    resultados = json.getJSONArray(TAG_RESULTADOS);

                    // recorrido de todas las crucetas
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject resultado = resultados.getJSONObject(i);

                        // Crear objeto
                        Crucetas.add(from(resultado));
                    }
                }
            } catch (Exception e) {
                // Returning false makes onPostExecute show the retry dialog instead of binding the
                // list.
                return false;
            }

            return true;
        }

        /**
         * Every key must be present: getString throws JSONException on a missing one, which fails
         * the whole load.
         */
        private Cruceta from(JSONObject resultado) throws JSONException {
            String id = resultado.getString(TAG_ID);
            String titulo = resultado.getString(TAG_TITULO);
            String autor = resultado.getString(TAG_AUTOR);
            String inter = resultado.getString(TAG_INTERPRETACION);
            String video = resultado.getString(TAG_VIDEO);

            return new Cruceta(id, titulo, autor, inter, video);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(Boolean exito) {
            if (isDestroyed()) return;
            // cerrar el dialogo de progreso despues de obtener los datos
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Mostrar las crucetas obtenidas por json
            if (exito) {
                // Runs on the UI thread, after the worker thread has finished changing Crucetas.
                refreshAdapter();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerCruceta.this, R.style.AppCompatAlertDialogStyle);

                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);

                builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Retry runs a new task instance, because an AsyncTask can be executed
                        // only once.
                        new CargarDatos().execute();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens Principal on top of this activity; this activity is not finished
                        // here.
                        VerCruceta.this.startActivity(new Intent(VerCruceta.this, Principal.class));
                    }
                });

                builder.show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

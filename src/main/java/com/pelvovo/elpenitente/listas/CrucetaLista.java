/*
 * Shows one province's list of crucetas, fetched as JSON over the network, and opens a detail
 * screen for the tapped row. onCreate reads the saved province id, then starts the CargarDatos
 * task. That task picks the feed URL on the UI thread, downloads and flattens the entries into
 * empresaList on a background thread, and binds that list to the ListView on the UI thread. If the
 * load fails, a dialog offers a retry or a jump to the main screen.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Cruceta;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerCruceta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrucetaLista extends AppCompatActivity {
    private ProgressDialog pDialog;
    private AsyncTask<Void, Void, Boolean> tarea;
    JSONParser jParser = new JSONParser();
    String url_datos;
    Toolbar toolbar;
    private static final String TAG_RESULTADOS = "crucetas";
    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_CANT = "cant";
    /**
     * Never assigned, so it is null. HashMap accepts a null key, so the plain name stored under it
     * in doInBackground is found again when SimpleAdapter looks up the same null key for
     * R.id.nombre.
     */
    String TAG_SIMPLE;
    JSONArray products = null;
    /**
     * One map per cruceta, keyed by the TAG_ constants. It is cleared in onPreExecute, filled by
     * doInBackground and read only by the adapter built in onPostExecute.
     */
    ArrayList<HashMap<String, String>> empresaList;
    ListView lista;
    SharedPreferences settings;
    private List<Cruceta> Crucetas;
    /**
     * Province id from the shared "preferences" file. A value of 1 selects one feed and any other
     * value selects the other.
     */
    int idpro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_crucetas);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_library_music_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Hashmap para el ListView
        empresaList = new ArrayList<HashMap<String, String>>();

        lista = (ListView) findViewById(R.id.listAllProducts);
        settings =
                getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);

        // Must run before the task so Crucetas is never null when onSaveInstanceState casts it.
        // The download still runs on every creation whatever was restored.
        restoreState(savedInstanceState);
        // Carga de los datos JSON
        tarea = new CargarDatos().execute();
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

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Both branches of restoreState leave an ArrayList here, which is what the cast relies on.
        savedInstanceState.putParcelableArrayList("Crucetas", (ArrayList<? extends Parcelable>) Crucetas);
    }
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            //si el bundle viene vacio, inicializar todo.
            Crucetas = new ArrayList<>();
        } else {
            Crucetas = savedInstanceState.getParcelableArrayList("Crucetas");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //respond to menu item selection
        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow just closes this screen rather than navigating to a
                // parent.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CrucetaLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadcruceta));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            empresaList.clear();
            // The URL is chosen here, on the UI thread, before doInBackground reads url_datos.
            if (idpro == 1) {
                url_datos = "https://elpenitente.app/malaga/json/get_all_crucetas.json";
                Log.i("TEST", url_datos);
            } else {
                url_datos = "https://elpenitente.app/sevilla/json/get_all_crucetas.json";
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                ArrayList pares = new ArrayList<>();
                // A GET with no query parameters. If the request, a missing "crucetas" array or a
                // missing field throws, the catch returns false and the error dialog follows.
                JSONObject json = jParser.makeHttpRequest(url_datos, "GET", pares);
                products = json.getJSONArray(TAG_RESULTADOS);

                //recorro todos los productos
                for (int i = 0; i < products.length(); i++) {
                    JSONObject c = products.getJSONObject(i);
                    //recojo los valores de cada columna
                    String id = c.getString(TAG_ID);
                    String imagen = c.getString(TAG_NOMBRE);
                    String cant = c.getString(TAG_CANT);

                    // creo una nueva clase HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // ponemos cada valor en su sitio
                    map.put(TAG_ID, id);
                    // The list label combines name and count, e.g. nombre "Sur" with cant "4"
                    // becomes "Sur (4)". The bare name and count are kept separately for the
                    // detail screen.
                    map.put(TAG_NOMBRE, imagen + " (" + cant + ")");
                    map.put(TAG_SIMPLE, imagen);
                    map.put(TAG_CANT, cant);

                    empresaList.add(map);
                }
            } catch (Exception e1) {
                return false;
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
            // Dismissed before either branch so the spinner never stays over the list or the error
            // dialog.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (result) {
                // Each key in the from-array fills the view at the same index in the to-array, so
                // the hidden identificador view carries the row's id.
                SimpleAdapter adapter = new SimpleAdapter(CrucetaLista.this, empresaList,
                        R.layout.single_personalizacion, new String[]{TAG_ID, TAG_NOMBRE, TAG_SIMPLE, TAG_CANT},
                        new int[]{R.id.identificador, R.id.palabra, R.id.nombre, R.id.cant});
                lista.setAdapter(adapter);
                lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // obtenemos el valor del textview,
                        TextView carid = (TextView) arg1.findViewById(R.id.identificador);
                        TextView card = (TextView) arg1.findViewById(R.id.nombre);
                        TextView celesu = (TextView) arg1.findViewById(R.id.cant);

                        Intent i = new Intent(getApplicationContext(), VerCruceta.class);
                        i.putExtra("id", carid.getText().toString());
                        i.putExtra("nombre", card.getText().toString());
                        i.putExtra("cant", celesu.getText().toString());
                        startActivity(i);
                    }
                });
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(CrucetaLista.this,R.style.AppCompatAlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.app_name));
                dialog.setMessage(getResources().getString(R.string.respuestaerror));
                dialog.setCancelable(true);
                dialog.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A fresh task instance is needed because an AsyncTask can be executed
                        // only once.
                        tarea = new CargarDatos().execute();
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the main screen on top without finishing this activity.
                        Intent flujo = new Intent(CrucetaLista.this, Principal.class);
                        startActivity(flujo);
                    }
                });
                dialog.show();
            }
        }
    }
}

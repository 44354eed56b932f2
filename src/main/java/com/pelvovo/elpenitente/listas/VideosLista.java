/*
 * Loads the video categories for the selected province and lists each with its name and count.
 * onCreate reads the province from shared preferences and always starts the CargarDatos task. The
 * task downloads the JSON and turns each entry into a string map in empresaList. onPostExecute
 * binds those maps to row views with a SimpleAdapter. Tapping a row reads the id, name and count
 * back from that row's views and passes them to VerVideos. A failed load offers a retry or a
 * return to the main screen.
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
import com.pelvovo.elpenitente.ver.VerVideos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideosLista extends AppCompatActivity {
    /**
     * Keys read from each entry of the videos array; the same strings serve as the map keys
     * SimpleAdapter reads.
     */
    private static final String TAG_RESULTADOS = "videos";
    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_CANT = "cant";
    String TAG_SIMPLE;
    /**
     * Province id from preferences, default 1; 1 selects one static JSON file and any other value
     * selects the other.
     */
    int idpro;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    JSONArray products = null;
    /**
     * One map per entry, built in doInBackground and bound in onPostExecute; created once in
     * onCreate and appended to by each task run; a failed run clears it.
     */
    ArrayList<HashMap<String, String>> empresaList;
    private List<Cruceta> Crucetas;
    String url_datos;
    ListView lista;
    SharedPreferences settings;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_crucetas);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_video_library_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        empresaList = new ArrayList<>();
        lista = findViewById(R.id.listAllProducts);
        settings = getSharedPreferences("preferences", MODE_PRIVATE);
        idpro = settings.getInt("id_provincia", 1);
        restoreState(savedInstanceState);
        // The load runs on every creation, including after recreation.
        new VideosLista.CargarDatos().execute();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("Crucetas", (ArrayList<? extends Parcelable>) Crucetas);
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
            Crucetas = new ArrayList<>();
        else
            Crucetas = savedInstanceState.getParcelableArrayList("Crucetas");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VideosLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadvideos));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until the task finishes.
            pDialog.setCancelable(false);
            pDialog.show();
            if (idpro == 1)
                url_datos = "https://app.example/malaga/json/get_all_momentos.json";
            else
                url_datos = "https://app.example/sevilla/json/get_all_momentos.json";
            Log.i("TEST", url_datos);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                ArrayList params = new ArrayList<>();
                JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);
                // There is no success flag here; a missing videos array throws and the task
                // reports failure.
                products = json.getJSONArray(TAG_RESULTADOS);
                for (int i = 0; i < products.length(); i++) {
                    JSONObject c = products.getJSONObject(i);
                    String id = c.getString(TAG_ID);
                    String nombre = c.getString(TAG_NOMBRE);
                    String cant = c.getString(TAG_CANT);
                    HashMap<String, String> map = new HashMap<>();
                    map.put(TAG_ID, id);
                    // The displayed label appends the count, e.g. nombre "Salidas" with cant "12"
                    // shows "Salidas (12)".
                    map.put(TAG_NOMBRE, nombre + " (" + cant + ")");
                    map.put(TAG_SIMPLE, nombre);
                    map.put(TAG_CANT, cant);
                    empresaList.add(map);
                }
                return true;
            } catch (Exception e) {
                empresaList.clear();
                return false;
            }
        }

        protected void onPostExecute(Boolean success) {
            if (isDestroyed()) return;
            if ((pDialog != null) && pDialog.isShowing())
                pDialog.dismiss();
            if (success) {
                ArrayList<HashMap<String, String>> empresaList1 = empresaList;
                // from and to pair by position: TAG_ID fills identificador, TAG_NOMBRE fills
                // palabra, TAG_SIMPLE fills nombre and TAG_CANT fills cant.
                String[] from = new String[] {TAG_ID, TAG_NOMBRE, TAG_SIMPLE, TAG_CANT};
                int[] to = new int[] {R.id.identificador, R.id.palabra, R.id.nombre, R.id.cant};
                SimpleAdapter adapter = new SimpleAdapter(VideosLista.this, empresaList1, R.layout.single_personalizacion, from,to);
                lista.setAdapter(adapter);
                // The click listener is attached only after a successful load, so rows cannot be
                // tapped before data exists.
                lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The extras come from the tapped row's views, i.e. whatever SimpleAdapter
                        // wrote into them, not from empresaList.
                        TextView nombre2 = view.findViewById(R.id.identificador);
                        TextView nom = view.findViewById(R.id.nombre);
                        TextView cant = view.findViewById(R.id.cant);
                        Intent i = new Intent(getApplicationContext(), VerVideos.class);
                        i.putExtra("id", nombre2.getText().toString());
                        i.putExtra("nombre", nom.getText().toString());
                        i.putExtra("cant", cant.getText().toString());
                        startActivity(i);
                    }
                });
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(VideosLista.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(VideosLista.this.getResources().getString(R.string.app_name));
                builder.setMessage(VideosLista.this.getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(VideosLista.this.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry starts a new task instance, since an AsyncTask instance can be
                        // executed only once.
                        new VideosLista.CargarDatos().execute();
                    }
                });
                builder.setNegativeButton(VideosLista.this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining opens the main screen without finishing this activity.
                        startActivity(new Intent(VideosLista.this, Principal.class));
                    }
                });
                builder.show();
            }
        }
    }
}

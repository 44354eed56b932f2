/*
 * Loads the list of temples for the saved province from a static JSON file and shows it with a
 * SimpleAdapter. The background task turns each row into a map of id, nombre and calle, and
 * onPostExecute binds those keys to the three text views of each row. The click handler reads the
 * id and name back from the tapped row's views and passes them to VerTemplos. On failure, a dialog
 * offers to retry or to go to Principal.
 */
package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerTemplos;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplosLista extends AppCompatActivity {

    JSONParser jParser = new JSONParser();
    /**
     * One map per temple, keyed by TAG_ID, TAG_NOMBRE and TAG_CALLE, the same keys the adapter
     * reads.
     */
    ArrayList<HashMap<String, String>> empresaList;

    ListView lista;

    private ProgressDialog pDialog;

    private static final String TAG_SUCCESS = "success";

    private static final String TAG_RESULTADOS = "templos";

    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_CALLE = "calle";

    /**
     * Set only inside the click handler, from the views of the tapped row.
     */
    TextView Identificador;
    TextView Nombre;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        empresaList = new ArrayList<HashMap<String, String>>();
        lista = (ListView) findViewById(R.id.listAllProducts);
        // Loads on every creation, because nothing is kept across recreation.
        new CargarDatos().execute();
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
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TemplosLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadtemplos));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {
                ArrayList params = new ArrayList<>();
                String url_datos;

                SharedPreferences settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
                // Province 1 selects the file under the malaga path; any other value, for example
                // 2, selects the one under sevilla.
                int idpro = settings.getInt("id_provincia", 1);

                if (idpro == 1) {

                    url_datos = "https://procesiones.example/malaga/json/get_all_templos.json";

                } else {

                    url_datos = "https://procesiones.example/sevilla/json/get_all_templos.json";
                }

                JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);

                // Any failure here or while reading a row makes the task return false, which shows
                // the retry dialog.
                int success = json.getInt(TAG_SUCCESS);

                // Other success codes return true and leave the list empty.
                if (success == 1) {
                    JSONArray newsObj = json.getJSONArray(TAG_RESULTADOS);

                    for (int i = 0; i < newsObj.length(); i++) {
                        JSONObject c = newsObj.getJSONObject(i);

                        // Storing each json item in variable
                        String id = c.getString(TAG_ID);
                        String nombre = c.getString(TAG_NOMBRE);
                        String calle = c.getString(TAG_CALLE);

                        HashMap<String, String> map = new HashMap<>();

                        map.put(TAG_ID, id);
                        map.put(TAG_NOMBRE, nombre);
                        map.put(TAG_CALLE, calle);

                        empresaList.add(map);
                    }
                }
            } catch (Exception e) {

                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (isDestroyed()) return;
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (success) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        // The key array and the view id array are matched by index: id goes to
                        // identificador, nombre to nombre and calle to calle.
                        SimpleAdapter adapter = new SimpleAdapter(TemplosLista.this, empresaList,
                                R.layout.single_templos, new String[]{TAG_ID,TAG_NOMBRE,TAG_CALLE},
                                new int[]{R.id.identificador, R.id.nombre, R.id.calle});

                        lista.setAdapter(adapter);
                        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The id is read from the row's text view rather than from
                                // empresaList, so it depends on identificador being bound in the
                                // adapter above.
                                Identificador = (TextView) view.findViewById(R.id.identificador);
                                Nombre = (TextView) view.findViewById(R.id.nombre);

                                Intent a = new Intent(getApplicationContext(), VerTemplos.class);
                                a.putExtra(TAG_ID, Identificador.getText().toString());
                                a.putExtra(TAG_NOMBRE, Nombre.getText().toString());
                                startActivity(a);
                                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                            }
                        });
                    }
                });

            } else {

                AlertDialog.Builder adb = new AlertDialog.Builder(TemplosLista.this, R.style.AppCompatAlertDialogStyle);

                adb.setTitle(getResources().getString(R.string.app_name));
                adb.setMessage(getResources().getString(R.string.respuestaerror));
                adb.setCancelable(true);
                // "Yes" starts a new task; "No" opens Principal.
                adb.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> {
                    empresaList.clear();
                    new CargarDatos().execute();
                });
                adb.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> startActivity(new Intent(TemplosLista.this, Principal.class)));
                adb.show();
            }
        }
    }
}

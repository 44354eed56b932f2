/*
 * Lists the route points of one brotherhood, named by the "id" and "cofradia" extras, and lets the
 * user open a point on a map or save it to the planning database. onCreate restores any list kept
 * in the saved state and starts CargarDatos only when that list is empty. CargarDatos fills the
 * shared itinerarios list from the network or from JSON cached in the "preferences" store, and its
 * onPostExecute binds the list through refreshAdapter. Item clicks and long clicks read the same
 * list by position. The province id read in onCreate picks the heading text, the cache keys and
 * the province saved with each planning entry.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.ItinerariosAdapter;
import com.pelvovo.elpenitente.model.Itinerario;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.utils.SQLControlador;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerItinerario extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    // Toolbar
    Toolbar toolbar;
    // Progress Dialog
    private ProgressDialog pDialog;
    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    /**
     * Holds the last parsed response; it is written and read only inside doInBackground.
     */
    JSONObject json;
    // Lista de resultados
    private List<Itinerario> itinerarios;
    // Key value para service
    String identificador;
    // nombre cofradia
    String cofradia;
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Serves both as the array key in the JSON response and as the Bundle key for the saved list.
     */
    private static final String TAG_RESULTADOS = "itinerarios";
    // Campos en JSON
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_HORA = "hora";
    private static final String TAG_CALLE = "calle";
    private static final String TAG_LATITUD = "lat";
    private static final String TAG_LONGITUD = "long";
    private static final String TAG_SENTIDO = "sent";
    private static final String TAG_RECOMENDADO = "rec";
    // ID provincia
    int idpro;
    // ListView
    ListView lista;
    // Controlamos si hay datos guardados en las preferencias
    Boolean data;
    // Configuracion
    SharedPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_separador);
        Bundle extras = getIntent().getExtras();

        // identificador names the JSON file requested by CargarDatos and is stored with each
        // planning entry; cofradia becomes the subtitle and is passed on to the map and the
        // database.
        identificador = extras.getString("id");
        cofradia = extras.getString("cofradia");

        setSupportActionBar(toolbar = findViewById(R.id.tool_bar));
        //Ponemos el subtitulo de la cofradia y un boton de retorno en el ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(cofradia);
        }
        setupListView();

        // Must run before the size check below, because it is what creates or restores
        // itinerarios; after a rotation the restored list avoids a second download.
        restoreState(savedInstanceState);

        TextView recorrido;
        recorrido = findViewById(R.id.recorrido);
        // Abrimos las preferencias
        settings = getSharedPreferences("preferences", 0);

        // ID de la provincia seleccionada
        idpro = settings.getInt("id_provincia", 1);
        // Province 1, which is also the default when nothing is stored, gets one heading; every
        // other id gets the other.
        if (idpro == 1) {
            recorrido.setText("Recorrido Oficial");
        } else {
            recorrido.setText("Carrera Oficial");
        }

        // A fresh or empty restored list triggers a load; a non-empty restored list is only bound
        // to a new adapter.
        if (itinerarios.size() == 0) {
            // Cargamos itinerarios
            new CargarDatos().execute();
        } else {
            refreshAdapter();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because itinerarios is only ever assigned from new ArrayList or
        // getParcelableArrayList, which both give ArrayList instances.
        outState.putParcelableArrayList(TAG_RESULTADOS, (ArrayList<Itinerario>) itinerarios);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a progress dialog that is still showing from outliving the
        // activity when it goes away mid-load.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            itinerarios = new ArrayList<>();
        } else {
            itinerarios = savedInstanceState.getParcelableArrayList(TAG_RESULTADOS);
        }
    }

    private void setupListView() {
        lista = findViewById(R.id.listAllProducts);

        lista.setOnItemClickListener(this);
        lista.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes itinerarios directly, the same list handed to ItinerariosAdapter in
        // refreshAdapter.
        Itinerario itinerario = itinerarios.get(i);
        Intent in = new Intent(getApplicationContext(), VerMapa.class);
        in.putExtra("nombre", cofradia);
        in.putExtra("calle", itinerario.getCalle() + " - " + itinerario.getFecha());
        in.putExtra("lat", itinerario.getLatitud());
        in.putExtra("lng", itinerario.getLongitud());
        startActivity(in);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        Itinerario itinerario = itinerarios.get(i);
        AlertDialog.Builder alerta = new AlertDialog.Builder(VerItinerario.this, R.style.AppCompatAlertDialogStyle);
        alerta.setTitle(getResources().getString(R.string.action_guardarpla));
        alerta.setIcon(R.drawable.ic_event_available_verde_24dp);
        alerta.setMessage(getResources().getString(R.string.subguardarpla));
        alerta.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> {
            // The day is read from this activity's launch extras when the user confirms; province,
            // brotherhood id and name come from fields set in onCreate, and the row stores
            // getFecha2 rather than getFecha.
            Bundle extras = getIntent().getExtras();
            SQLControlador dbcon = new SQLControlador(this);
            dbcon.abrirBaseDeDatos();
            dbcon.insertarPlaning(String.valueOf(idpro), extras.getString("dia"), identificador, cofradia, itinerario.getFecha2(), itinerario.getCalle(), String.valueOf(itinerario.getLatitud()), String.valueOf(itinerario.getLongitud()));
            dbcon.cerrar();
            Toast.makeText(getApplicationContext(), "Guardado Correctamente", Toast.LENGTH_SHORT).show();
        });
        alerta.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
        alerta.show();
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    /**
     * Funcion para refrescar el ListView
     */
    private void refreshAdapter() {
        // A new adapter is built on each call instead of notifying an existing one.
        lista.setAdapter(new ItinerariosAdapter(this, itinerarios));
    }

    /**
     * Tarea en segundo plano que carga los itinerarios del servidor o de las preferencias
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Runs on the UI thread before the background work, and hands the cache flag to
         * doInBackground through the data field.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerItinerario.this);
            pDialog.setMessage(getResources().getString(R.string.loaditinerarios));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
            // Comprobamos si hay datos previos
            if (idpro == 1){
                // A missing flag counts as no cache, which sends doInBackground to the network.
                data = settings.getBoolean("data_itinerarios_mlg", false);
            }else {
                data =settings.getBoolean("data_itinerarios_sev", false);
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Both branches parse the same layout: a success field that must equal 1 and an
            // itinerarios array whose entries are each mapped by from and appended to the shared
            // list. Any exception thrown while fetching or parsing makes the task return false.
            try {
                // Si no hay datos
                if (!data) {
                    // Pasamos Get
                    ArrayList params = new ArrayList<>();
                    // getting JSON string from URL
                    json = jParser.makeHttpRequest("https://procesiones.example/json/horarios/" + identificador + ".json", "GET", params);
                    // Comprobamos si lo ha sacado bien
                    int success = json.getInt(TAG_SUCCESS);
                    // A success value other than 1 leaves the list unchanged but still returns
                    // true, so an empty list is shown without the error dialog.
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject c = resultados.getJSONObject(i);
                            Itinerario itinerario = from(c);
                            itinerarios.add(itinerario);
                        }
                    }
                } else {
                    String item;
                    if (idpro == 1){
                        // A missing cache entry falls back to "0", which is not a JSON object, so
                        // the JSONObject constructor below throws and the task returns false.
                        item = settings.getString("json_itinerarios_mlg", "0");
                    }else {
                        item = settings.getString("json_itinerarios_sev", "0");
                    }
                    json = new JSONObject(item);
                    // Comprobamos si lo ha sacado bien
                    int success = json.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);
                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject c = resultados.getJSONObject(i);
                            Itinerario itinerario = from(c);
                            itinerarios.add(itinerario);
                        }
                    }
                }
            } catch (Exception ex) {
                return false;
            }

            // Devolvemos que se ha realizado bien
            return true;
        }

        /**
         * Uses the strict getters, so one missing or mistyped field throws JSONException and
         * aborts the whole load; entries added before it stay in the list.
         */
        private Itinerario from(JSONObject c) throws JSONException {
            // para cada registro tenemos:
            String date = c.getString(TAG_FECHA);
            String fecha = c.getString(TAG_HORA);
            String calle = c.getString(TAG_CALLE);
            Double lat = c.getDouble(TAG_LATITUD);
            Double lng = c.getDouble(TAG_LONGITUD);
            int sent = c.getInt(TAG_SENTIDO);
            int rec = c.getInt(TAG_RECOMENDADO);

            return new Itinerario(date, fecha, calle, lat, lng, sent, rec);
        }

        /**
         * Una vez acabado cerramos progrssDialog y cargamos
         **/
        protected void onPostExecute(Boolean result) {
            // Stops if the activity was destroyed while loading, since the dialog and views below
            // belong to it.
            if (isDestroyed()) return;
            // dismiss the dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // On failure the list stays unbound; the dialog's only button opens Principal, while
            // cancelling it leaves the user on this screen.
            if (result) {
                refreshAdapter();
            } else {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(VerItinerario.this, R.style.AppCompatAlertDialogStyle);
                alertbox.setTitle(getResources().getString(R.string.app_name));
                alertbox.setMessage("Estamos trabajando en la actualización de este apartado, para no mostrarte información del 2013 preferimos desactivarlo temporalmente para evitar posibles confusiones con la información.\n\n¡Vuelve a consultar este apartado en unos días!");
                alertbox.setCancelable(true);
                alertbox.setNegativeButton(getResources().getString(R.string.cerrar), (dialog, which) -> {
                    Intent intent = new Intent(VerItinerario.this, Principal.class);
                    startActivity(intent);
                });
                alertbox.show();
            }
        }

    }

    // Gestión barra superior
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This branch does not return, so after finish the call still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_info) {
            Snackbar mensaje = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoiti), Snackbar.LENGTH_LONG);
            mensaje.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return super.onCreateOptionsMenu(menu);
    }

}

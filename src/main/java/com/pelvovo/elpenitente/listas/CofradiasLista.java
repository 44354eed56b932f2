/*
 * Lists the processions of one day, taking the day key and screen title from the launching
 * intent's extras. onCreate restores any saved list, reads the province flag and starts
 * CargarDatos only when the list is empty; the task loads rows from a per-day web JSON file or
 * from JSON stored in preferences, appends them to the shared cofradias list and then binds a
 * fresh CofradiasAdapter. A tap opens the detail screen, a long press opens the itinerary, and two
 * button handlers open the planner and the timetable for the same day. A sponsor banner and a
 * features dialog are driven by stored preferences.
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
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.CofradiasAdapter;
import com.pelvovo.elpenitente.model.Cofradia;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerCofradia;
import com.pelvovo.elpenitente.ver.VerHorario;
import com.pelvovo.elpenitente.ver.VerItinerario;
import com.pelvovo.elpenitente.ver.VerPlaning;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CofradiasLista extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /* Listado cofradias */
    private List<Cofradia> cofradias;
    /**
     * Held in a field so onPostExecute and onDestroy can both dismiss it.
     */
    private ProgressDialog pDialog;
    /* Servidor */
    Boolean data;
    JSONParser jParser = new JSONParser();
    /**
     * Holds the parsed response between the steps of doInBackground.
     */
    JSONObject json;
    /**
     * Rows are read only when this field equals 1.
     */
    private static final String TAG_SUCCESS = "success";
    /**
     * Also the Bundle key under which the list is saved and restored.
     */
    private static final String TAG_RESULTADOS = "cofradias";
    private static final String TAG_ID = "id";
    private static final String TAG_NOMBRE = "corto";
    private static final String TAG_COLOR = "color";
    private static final String TAG_HORARIO = "horario";
    private static final String TAG_NAZARENOS = "naz";
    private static final String TAG_TRONOS = "uds";
    private static final String TAG_DISTANCIA = "dis";
    /* Interfaz */
    ListView lista;
    /**
     * Chosen in onPreExecute from idpro and the day key.
     */
    String url_datos;
    SharedPreferences settings;
    /**
     * Read in onCreate from "idpro"; 1 selects the Málaga data set, any other value the Sevilla
     * one.
     */
    int idpro;
    Bundle extras;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_cofradias);
        /* Variables */
        extras = getIntent().getExtras();
        /* Barra superior */
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The launching intent must carry extras with "nombre" and "dia"; getExtras returns null
        // otherwise, and this line then throws.
        setTitle(extras.getString("nombre"));
        /* Lista */
        setupListView();
        // Must run before the size check below, because cofradias is assigned only here: an empty
        // list on a first start, the saved list after recreation.
        restoreState(savedInstanceState);
        /* Jornada pro */
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // settings and idpro must be set before CargarDatos is created, since its field
        // initializer reads settings and onPreExecute reads idpro.
        idpro = settings.getInt("idpro",0);
        /* Carga de datos */
        if (cofradias.size() == 0) {
            // A restored non-empty list is shown without fetching again; an empty one, whether new
            // or saved empty, triggers a load.
            new CargarDatos().execute();
        } else {
            refreshAdapter();
        }
        /* Publicidad */
        ImageView ad = (ImageView) findViewById(R.id.ads);
        // The stored "url" value is the city folder used in both the banner path and the banner
        // link; when it is missing the text "false" is used in its place.
        final String ciudad = settings.getString("url", "false");
        // The banner is shown unless "ads" is stored with a value other than 1.
        int permitirad = settings.getInt("ads", 1);
        if (permitirad == 1){
            Picasso.get().load(getResources().getString(R.string.serverdos) + "/" + ciudad + "/webp/patros/semanasanta.webp").into(ad);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link carries the day key and the city as query values.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-content.example/patros?id=semanasanta_" + extras.getString("dia") + "_" + ciudad + "&os=android"));
                    startActivity(intent);
                }
            });
        } else {
            ad.setVisibility(View.GONE);
        }
        /* Caracteristicas */
        String planingg = settings.getString("planingg","false");
        // The dialog appears on each visit until the positive button stores "true"; closing it by
        // back or an outside touch, allowed by setCancelable(true), leaves the flag unset, so it
        // shows again.
        if (planingg == "false") {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Características");
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            String punt = "En el <b>botón azul</b> ubicado en la parte inferior, podrás crear y gestionar tu propio planing por jornadas para esta Semana Santa.";
            punt = punt + "<br><br>Y en el <b>botón verde</b> tendrás a mano la Ubicación Prevista de todas las Hermandad y Cofradías de cada día.";
            punt = punt + "<br><br>Una cosa más, si mantienes pulsado sobre una cofradía accederás de forma rápida a la Tabla Horaria en <b>intervalos de 15 minutos.</b>";
            builder.setMessage(Html.fromHtml(punt));
            builder.setCancelable(true);
            /* Alerta */
            builder.setPositiveButton(
                    getResources().getString(R.string.entendido),
                    (dialog, id) -> {
                        // apply() writes asynchronously, so the flag is stored without blocking
                        // the UI thread.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("planingg","true");
                        editor.apply();
                        /* Cerrar */
                        dialog.cancel();
                    });
            /* Mostrar alerta */
            builder.show();
        }
    }

    /**
     * Public with a single View argument, the form Android requires for a handler named in a
     * layout's onClick attribute. It passes the day key and the day title, the latter as "txtdia".
     */
    public void OnclickVoyaPlanning(View v){
        Intent i = new Intent(getApplicationContext(), VerPlaning.class);
        i.putExtra("dia", extras.getString("dia"));
        i.putExtra("txtdia", extras.getString("nombre"));
        startActivity(i);
    }

    /**
     * Opens the timetable screen for the same day key only.
     */
    public void OnclickVoyaUbicacion(View v){
        Intent i = new Intent(this, VerHorario.class);
        i.putExtra("dia", extras.getString("dia"));
        startActivity(i);
    }

    /* Estado */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast needs cofradias to be an ArrayList, which holds for both the new list and the
        // restored one, and Cofradia must implement Parcelable for the bundle to write the items.
        outState.putParcelableArrayList(TAG_RESULTADOS, (ArrayList<? extends Parcelable>) cofradias);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress window from outliving the activity when it is
        // destroyed mid-load.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            /* First time initializing state */
            cofradias = new ArrayList<>();
        } else {
            /* Restoring state */
            cofradias =savedInstanceState.getParcelableArrayList(TAG_RESULTADOS);
        }
    }

    /* ListView */
    private void setupListView() {
        lista = findViewById(R.id.listAllProducts);
        /* Listener */
        lista.setOnItemLongClickListener(this);
        lista.setOnItemClickListener(this);
    }

    private void refreshAdapter() {
        // The adapter wraps the same list object, so the positions used by the click handlers
        // index exactly the rows on screen.
        CofradiasAdapter adapter = new CofradiasAdapter(this, cofradias);
        lista.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cofradia cofradia = cofradias.get(position);

        Intent i = new Intent(getApplicationContext(), VerCofradia.class);
        i.putExtra(TAG_ID, cofradia.getId());
        i.putExtra("dia", extras.getString("dia"));
        i.putExtra("nombre", cofradia.getNombre());
        // The province flag is read again from preferences, with 0 as default.
        i.putExtra("pro", settings.getInt("idpro", 0));
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cofradia cofradia = cofradias.get(position);

        Intent i = new Intent(getApplicationContext(), VerItinerario.class);
        i.putExtra(TAG_ID, cofradia.getId());
        i.putExtra("dia", extras.getString("dia"));
        i.putExtra("cofradia", cofradia.getNombre());
        startActivity(i);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    /* Toolbar */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish() does not return from the method; home is not action_info, so control
            // reaches the super call below.
            finish();
        }

        if (id == R.id.action_info) {
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoayuda), Snackbar.LENGTH_LONG).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /* Mostrar icon */
        getMenuInflater().inflate(R.menu.info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Its field initializers run when the task is constructed on the UI thread, so the crest base
     * folder reflects the "url" preference at that moment. Each run fills cofradias in
     * doInBackground and binds it or offers a retry in onPostExecute.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        String url = settings.getString("url","");
        /**
         * Base folder for crest images; from() appends the row id and ".webp".
         */
        public final String URL_ESCUDO = "https://app-content.example/" + url + "/webp/escudos/cofradias/";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CofradiasLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadcofradias));
            pDialog.setIndeterminate(false);
            // Cancelling only closes the dialog; the task keeps running and onPostExecute still
            // binds or reports.
            pDialog.setCancelable(true);
            pDialog.show();
            /* Jornada pro */
            if (idpro == 1){
                // The file name embeds the day key; data records whether the province's full data
                // set is already stored, which switches doInBackground to the saved JSON.
                url_datos = "https://app-content.example/malaga/json/get_all_cofradias_"+ extras.getString("dia") +".json";
                data = settings.getBoolean("data_semanasanta_mlg", false);
            } else {
                url_datos = "https://app-content.example/sevilla/json/get_all_cofradias_"+ extras.getString("dia") +".json";
                data = settings.getBoolean("data_semanasanta_sev", false);
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // An empty parameter list makes a plain GET; any exception from the request or the
                // parsing ends in the catch below.
                if (data == false) {
                    /* Parametros */
                    ArrayList params = new ArrayList<>();

                    /* Consultando */
                    json = jParser.makeHttpRequest(url_datos, "GET", params);
                    /* Verificando */
                    int success = json.getInt(TAG_SUCCESS);
                    // Any other value skips the rows but still returns true, so the screen shows
                    // an empty list instead of the error dialog.
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);

                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject object = resultados.getJSONObject(i);
                            // Items are appended to the live list from a background thread; a
                            // retry clears what a failed attempt loaded first.
                            cofradias.add(from(object));
                        }
                    }
                } else {
                    /* JSON GUARDADO */
                    String savedJSON;
                    // The stored JSON holds every day of the province; the loop below keeps only
                    // entries whose "dia" equals the requested day key.
                    if (idpro == 1){
                        savedJSON =  settings.getString("json_semanasanta_mlg", "0");
                    } else {
                        savedJSON =  settings.getString("json_semanasanta_sev", "0");
                    }
                    // With no stored string the default "0" is not a JSON object, so this
                    // constructor throws and the task returns false.
                    json = new JSONObject(savedJSON);
                    Log.i("JSON LISTA", savedJSON);
                    /* Verificando */
                    int success = json.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);

                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject entrada = resultados.getJSONObject(i);
                            // An entry without "dia" throws JSONException and aborts the whole
                            // load, not just that entry.
                            String dia = entrada.getString("dia");
                            if(dia.equals(extras.getString("dia"))){
                                JSONObject object = resultados.getJSONObject(i);
                                cofradias.add(from(object));
                            }
                        }
                    }
                }

                return true;
            } catch (Exception ignored) { }

            // Every exception is swallowed and reported only through this false, which opens the
            // retry dialog.
            return false;
        }

        /**
         * Each of the eight keys must be present; getString throws JSONException on a missing one,
         * aborting the load. The crest URL is the base folder plus the id plus ".webp", so id 12
         * gives 12.webp.
         */
        private Cofradia from(JSONObject object) throws JSONException {
            String id = object.getString(TAG_ID);
            String alerta = object.getString("alerta");
            String color = object.getString(TAG_COLOR);
            String corto = object.getString(TAG_NOMBRE);
            String horario = object.getString(TAG_HORARIO);
            String naz = object.getString(TAG_NAZARENOS);
            String dis = object.getString(TAG_DISTANCIA);
            String uds = object.getString(TAG_TRONOS);

            return new Cofradia(
                    id,
                    alerta,
                    color,
                    corto,
                    horario,
                    naz,
                    dis,
                    uds,
                    URL_ESCUDO + id +".webp"
            );
        }

        @Override
        protected void onPostExecute(Boolean response) {
            // Skips all work when the activity was destroyed while the task ran, since dialogs and
            // the adapter would then target a dead activity.
            if (isDestroyed()) return;
            /* Cerrar progress */
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // On false, the user can retry with a new task, which starts from an empty list, or go
            // back to Principal.
            if (response) {
                // Binds a new adapter over the now filled list.
                refreshAdapter();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(CofradiasLista.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                /* Alert dialog */
                builder.setPositiveButton(
                        getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                /* Data */
                                cofradias.clear();
                                // A new task is built because an AsyncTask instance can execute
                                // only once.
                                new CargarDatos().execute();
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens Principal on top without finishing this activity.
                                Intent intent = new Intent(CofradiasLista.this, Principal.class);
                                startActivity(intent);
                            }
                        });
                builder.show();

            }
        }
    }
}

package com.pelvovo.elpenitente.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.IgualasAdapter;
import com.pelvovo.elpenitente.model.Iguala;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerMapa;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the list's item click listener, which setupListView registers.
 */
public class IgualasLista extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Bundle bundle;
    Toolbar toolbar;
    /**
     * JSON keys read from each response. TAG_SUCCESS must equal 1 before the array under
     * TAG_RESULTADOS is read, and TAG_CORTO supplies the name shown in the list.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "igualas";
    private static final String TAG_ID = "id";
    private static final String TAG_IDCOFRADIA = "idcofradia";
    private static final String TAG_LAT = "lat";
    private static final String TAG_LON = "lon";
    private static final String TAG_CORTO = "corto";
    private static final String TAG_SITIO = "sitio";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_DIA = "fecha";
    private static final String TAG_COLOR = "color";
    private static final String TAG_PASO = "paso";
    private static final String TAG_CALZADO = "calzado";
    /**
     * Full set of loaded or restored records. Search never replaces it and only filters from it.
     */
    private List<Iguala> igualas;

    JSONParser jParser = new JSONParser();
    JSONObject json;
    private ProgressDialog pDialog;
    ListView lista;
    SharedPreferences settings;
    String url_datos, id, identificador;
    int idpro;
    LinearLayout layout;
    private IgualasAdapter mAdapter;
    private CargarDatos cargarDatos;
    /**
     * List currently bound to the ListView. It is either igualas itself or a filtered copy, and
     * onItemClick indexes into it.
     */
    private List<Iguala> listashow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_igualas);

        // TOOL BAR PERSONALIZADA
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupListView();
        // restoreState must run before the igualas.size() check below, because that check decides
        // whether to download.
        restoreState(savedInstanceState);

        lista = findViewById(R.id.listAllProducts);
        layout = findViewById(R.id.sinresultados);
        bundle = getIntent().getExtras();

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        idpro = settings.getInt("idpro", 0);

        // LLEGA EL DATO
        id = bundle.getString("id");

        if (id.equals("hoy")) {
            // Gives a two-digit day and month and a four-digit year, sent to the server as the n
            // query parameter.
            DateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            identificador = formato.format(date);
            // CAMBIANDO EL TITULO
            setTitle(getResources().getString(R.string.igualashoy));
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.igualashoy) + " " + identificador, Snackbar.LENGTH_LONG).show();
        }

        if (id.equals("todo")) {
            identificador = "";
        }

        // The list is non-empty here only when restoreState recovered it after recreation, so the
        // data is not fetched again.
        if (igualas.size() == 0) {
            cargarDatos = new IgualasLista.CargarDatos();
            cargarDatos.execute();
        } else {  //Si la lista contiene información la cargamos en el adapter
            refreshAdapter();
        }

        ImageView ads = findViewById(R.id.ads);
        String color;
        // The "url" preference defaults to "false". It is used both as a path segment of the
        // banner image and in the banner's click link.
        color = settings.getString("url", "false");
        int cargar_ads = settings.getInt("ads", 1);

        // The "ads" preference defaults to 1, which shows the banner. Any other value hides it.
        if (cargar_ads == 1) {
            Picasso.get()
                    .load(getResources().getString(R.string.serverdos) + "/" + color + "/webp/patros/igualas.webp")
                    .into(ads);

            // SI HACES CLIC SOBRE EL BANNER
            ads.setOnClickListener(view -> {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://procession-data.example/patros?id=igualas_" + color + "&os=android"));
                startActivity(i);
            });
        } else {
            ads.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (cargarDatos != null) {
            cargarDatos.cancel(true);
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Salvando los datos de la lista
        outState.putParcelableArrayList("igualas", (ArrayList<? extends Parcelable>) igualas);
    }

    // Dependiendo de si es la primera vez que abrimos la aplicación
    // o la aplicación vuelve a ejecutarse tras destrucción recuperamos
    // la lista del estado o reservamos un espacio en memoria
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A fresh start gives an empty list, which makes onCreate start the download.
            igualas = new ArrayList<Iguala>();
        } else {
            igualas = savedInstanceState.getParcelableArrayList("igualas");
        }
    }

    private void setupListView() {
        // LISTA ITEM CLICK LISTENER
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);
    }

    public void mostrar()    {
        lista.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    // Cargamos el adapter al ListView
    private void refreshAdapter() {
        // Resetting listashow to the full list keeps click positions in line with igualas once a
        // search is cleared.
        listashow = igualas;
        lista.setAdapter(new IgualasAdapter(IgualasLista.this, igualas));
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the position in the adapter currently shown, so it indexes listashow rather than
        // the full list.
        final Iguala iguala = listashow.get(i);
        // Creando un momento al hacer clic
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setIcon(R.mipmap.ic_launcher_round_app);
        builder.setTitle( iguala.getNombre());
        // The message is built as HTML so the labels render in bold, with a blank line between the
        // location and the footwear.
        builder.setMessage(Html.fromHtml("<b>Ubicación de la Igualá:</b> " + iguala.getSitio() + "<br><br>" + "<b>Calzado:</b> " + iguala.getCalzado()));
        // Si permitimos cancelar
        builder.setCancelable(true);
        // Boton Neutral
        // al hacer click
        builder.setNeutralButton(getResources().getString(R.string.mapa),
                (dialog, id) -> {
                    // Name, street and coordinates go to the map screen as extras. The coordinates
                    // are the strings exactly as they came from the JSON.
                    Intent intent = new Intent(getApplicationContext(), VerMapa.class);
                    // CAPTURANDO DATOS PARA MAPA
                    intent.putExtra("nombre", iguala.getNombre());
                    intent.putExtra("calle", iguala.getSitio());
                    intent.putExtra("lat",  iguala.getLat());
                    intent.putExtra("lng", iguala.getLon());
                    startActivity(intent);
                    // ANIMACION DE ENTRADA DERECHA IZQUIERDA
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                });
        // Boton Negativo
        // al hacer click
        builder.setNegativeButton(getResources().getString(R.string.cerrar),
                (dialog, id) -> dialog.cancel());
        // MOSTRAR DIALOG
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buscador, menu);
        // cogemos el item del menu
        final MenuItem searchItem = menu.findItem(R.id.menu3_buscar);
        // cogemos la vista del search
        SearchView searchView = (SearchView) searchItem.getActionView();
        // colocamos un "hint"
        searchView.setQueryHint(getString(R.string.action_buscar));
        // configuramos
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView. Filtering already
                // happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // An empty query restores the full list through refreshAdapter, which also resets
                // listashow.
                if(TextUtils.isEmpty(s)) {
                    lista.clearTextFilter();
                    refreshAdapter();
                } else {
                    // Case-insensitive substring match on the name. For example, the query "cruz"
                    // keeps an entry named "Santa Cruz". A new adapter is built on every
                    // keystroke.
                    List<Iguala> tempList = new ArrayList<>();
                    for (Iguala e : igualas) {
                        if (e.getNombre().toLowerCase().contains(s.toLowerCase())) {
                            tempList.add(e);
                        }
                    }
                    // listashow is set before the adapter so that clicks index the filtered
                    // entries.
                    listashow = tempList;
                    // Cargamos adapter con los datos
                    mAdapter = new IgualasAdapter(getBaseContext(), tempList);
                    // Cargamos la lista
                    lista.setAdapter(mAdapter);
                    // Refrescamos el adapter
                    mAdapter.notifyDataSetChanged();
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Esta clase obtiene los datos por AsyncTask a tráves de un JSON
    // en el cual tenemos varias igualás
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        private final List<Iguala> nuevas = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(IgualasLista.this);
            pDialog.setMessage(getResources().getString(R.string.loadtraslados));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            if (id.equals("todo")) {
                url_datos = "https://procession-data.example/json/get_all_igualas.php";
            } else {
                url_datos = "https://procession-data.example/json/get_all_igualas.php?n=" + identificador;
            }

            Log.i("DATOS", url_datos);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {

                // When the "data_igualas_sev" flag is true, the records come from the JSON string
                // cached under "json_igualas_sev" instead of the network.
                Boolean data = settings.getBoolean("data_igualas_sev", false);

                if (data == false) {
                    Log.i("DATOS", "INTERNET");

                    ArrayList params = new ArrayList<>();
                    // Obtenemos datos JSON
                    json = jParser.makeHttpRequest(url_datos, "GET", params);
                    // getInt throws if the key is missing. Any exception in this block is caught
                    // below and returns false, which shows the retry dialog.
                    int success = json.getInt(TAG_SUCCESS);
                    Log.i("DATOS", "Resultado: " + success);
                    // Comprobamos si hay una respuesta
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);
                        // Insertamos los resultados en el ArrayList
                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject result = resultados.getJSONObject(i);
                            nuevas.add(from(result));
                        }
                    }
                } else {
                    Log.i("DATOS", "MEMORIA");
                    // Obtenemos datos JSON
                    String json_igualas_sev = settings.getString("json_igualas_sev", "0");
                    json = new JSONObject(json_igualas_sev);
                    int success = json.getInt(TAG_SUCCESS);
                    Log.i("DATOS", "Resultado: " + success);
                    // Comprobamos si hay una respuesta
                    if (success == 1) {
                        JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);
                        // Insertamos los resultados en el ArrayList
                        for (int i = 0; i < resultados.length(); i++) {
                            JSONObject result = resultados.getJSONObject(i);
                            nuevas.add(from(result));
                        }
                    }
                }
            } catch (Exception e) {
                // Problema en la ejecución
                return false;
            }
            return true;
        }


        /**
         * Builds one Iguala from one JSON object. Every key is required: a missing one makes
         * getString throw and fails the whole load. The constructor takes the values in its own
         * order, with color third and calzado last.
         */
        private Iguala from(JSONObject json) throws JSONException {

            String id = json.getString(TAG_ID);
            String idcofradia = json.getString(TAG_IDCOFRADIA);
            String nombre = json.getString(TAG_CORTO);
            String tipo = json.getString(TAG_TIPO);
            String fecha = json.getString(TAG_DIA);
            String paso = json.getString(TAG_PASO);
            String calle = json.getString(TAG_SITIO);
            String calzado = json.getString(TAG_CALZADO);
            String colorc = json.getString(TAG_COLOR);
            String lat = json.getString(TAG_LAT);
            String lon = json.getString(TAG_LON);
            return new Iguala(id, idcofradia, colorc, nombre, tipo, fecha, paso, calle, lat, lon, calzado);
        }
        // Luego cargamos el adaptador con los datos obtenidos
        // para ello usamos el método refreshAdapter
        @Override
        protected void onPostExecute(final Boolean correcto) {
            // Si el cuadro de diálogo está abierto lo cerramos
            if (pDialog != null && pDialog.isShowing()) {
                // The progress dialog was opened in onPreExecute and is cancelable, so it may
                // already be closed.
                pDialog.dismiss();
            }
            // On success the filled igualas list is bound to the ListView.
            if (correcto) {
                // Si correcto es true cargamos el adapter
                igualas.addAll(nuevas);
                refreshAdapter();
            } else {
                // On failure the user can retry or go to the main screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(IgualasLista.this, R.style.AppCompatAlertDialogStyle);
                // TITULO
                builder.setTitle(getResources().getString(R.string.app_name));
                // MENSAJE
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                // Si permitimos cancelar
                builder.setCancelable(true);
                // Si le damos a OK
                builder.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, id) -> {
                            // REINTENTA LA CARGA
                            cargarDatos = new IgualasLista.CargarDatos();
                            cargarDatos.execute();
                        });
                // Boton Negativo
                // al hacer click
                builder.setNegativeButton(getResources().getString(R.string.no),
                        (dialog, id) -> {
                            // Choosing "no" opens Principal without finishing this activity.
                            startActivity(new Intent(IgualasLista.this, Principal.class));
                        });
                // MOSTRAR DIALOG
                builder.show();
            }
        }
    }
}

/*
 * Lists geolocated entries downloaded as JSON for the selected province, and shows the user's GPS
 * position as a street line in a status view. The full setup in onCreate runs only when both
 * location permissions are already granted; otherwise it requests them, and
 * onRequestPermissionsResult relaunches the activity once they are given. Loading goes through
 * CargarDatos, which parses the JSON on a worker thread and swaps the contents of the shared
 * geolocations list on the main thread. The adapter is built on that same list. refreshInfo runs
 * one load, or schedules repeated loads on a Timer when auto refresh is on. The options menu lets
 * eligible users pick a refresh period, which is saved to SharedPreferences and restarts the
 * Timer.
 */
package com.pelvovo.elpenitente;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.adapter.GeoAdapter;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.model.Geo;
import com.pelvovo.elpenitente.utils.GeoMap;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.pelvovo.elpenitente.v2.utils.AppRater;
import com.pelvovo.elpenitente.ver.VerGeo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared by onCreate, the location listener, the menu callbacks and the
 * CargarDatos task, so they all act on the same list, location and Timer.
 */
@SuppressLint("SetTextI18n")
public class Geolocalizacion extends AppCompatActivity implements AdapterView.OnItemClickListener {
    // Permisos de Ubicación
    private static final String[] PERMISSIONS_LOCATION = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    // Código de petición del permiso de Ubicación
    int ACCESS;
    // Timer de Autorefresco
    Timer timer;
    /**
     * Seconds between automatic loads. It is read from preferences with a default of 30, and the
     * picker can only set it to a multiple of 5 from 5 to 125.
     */
    int timerefresh;
    // Contenedor de Geolocalizaciones
    private List<Geo> geolocations;
    // TextView de Estado y Ciudad
    TextView Estado;
    // Toolbar de Geolocalizacion
    androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Kept from onCreateOptionsMenu so the picker dialog callbacks can change the icon of item 0
     * later.
     */
    private Menu menu;
    // Auto Refresco
    private boolean autorefresh;
    // PreferenceManager
    SharedPreferences settings;
    // ID de la Provincia
    int idpro;
    // Adapter de la Lista
    private GeoAdapter mAdapter;
    // Posicion del Usuario
    private Location mUserLocation;
    /**
     * The manager and listener are kept as fields so onDestroy can remove the GPS updates.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * These hold the last GPS fix and stay at 0 until the first one arrives. setLocation skips
     * geocoding while either value is 0.
     */
    public double latitude;
    public double longitude;
    // Lista Original
    ListView lista;
    ArrayList<HashMap<String, String>> contenido;
    // Swipe Refresh de la lista
    private SwipeRefreshLayout refreshLayout;
    // Dirección de Datos
    String url_datos;
    // Parser JSON
    JSONParser jParser = new JSONParser();
    /**
     * Written by doInBackground on the worker thread on every load.
     */
    JSONArray resultados = null;
    // Contenedor para los Snackbar
    CoordinatorLayout linear;
    // ATRIBUTOS JSON
    private static final String TAG_RESULTADOS = "geolocalizacion";
    /**
     * JSON keys read by CargarDatos.from. TAG_IDC, TAG_TIPO, TAG_CAT, TAG_RUTA and TAG_COLOR are
     * also reused as extra keys when an entry is opened in VerGeo.
     */
    private static final String TAG_STATUS = "status";
    private static final String TAG_COFRADIA = "cofradia";
    private static final String TAG_CALLE = "calle";
    private static final String TAG_LONGITUD = "longitud";
    private static final String TAG_LATITUD = "latitud";
    private static final String TAG_SALIDA = "salida";
    private static final String TAG_ENCIERRO = "encierro";
    private static final String TAG_COLOR = "color";
    private static final String TAG_ICONO = "icono";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_CAT = "cat";
    private static final String TAG_RUTA = "ruta";
    private static final String TAG_IDC = "idc";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content View
        setContentView(R.layout.geolocalizacion);
        // Toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Back
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_geolocalizacion);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        linear = findViewById(R.id.linear);
        // Instanciamos
        contenido = new ArrayList<>();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        Estado = findViewById(R.id.estado);
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);
        ImageView geoImage = findViewById(R.id.imggeo);
        // Estado Original
        restoreState(savedInstanceState);
        // Adapter
        mAdapter = new GeoAdapter(this, geolocations, mUserLocation);
        ListView lv = findViewById(R.id.listAllProducts);
        lv.setAdapter(mAdapter);
        // Localización
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MyLocationListener();
        // Both fine and coarse permission are needed. Requesting GPS updates with 0 ms and 0 m
        // asks for every fix the provider delivers.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            // Preferences Manager
            settings            = getSharedPreferences("preferences", Context.MODE_PRIVATE);
            // Id de Provincia
            idpro               = settings.getInt("id_provincia",1);
            // Refresco Inicial
            autorefresh         = settings.getBoolean("autorefresh", false);
            // Tiempo de Refresco
            timerefresh         = settings.getInt("timerefresh", 30);
            // Refresh
            timer = new Timer();
            // Seleccion de Base de Datos
            if (autorefresh) {
                if (idpro == 1) {
                    url_datos  = "https://app-host.example/gps/malaga/premium_geo.php";
                }
                if (idpro == 2) {
                    url_datos  = "https://app-host.example/gps/sevilla/premium_geo.php";
                }
            } else {
                if (idpro == 1) {
                    url_datos  = "https://app-host.example/gps/malaga/all_geo.json";
                }
                if (idpro == 2) {
                    url_datos  = "https://app-host.example/gps/sevilla/all_geo.json";
                }
            }
            // NOTIFICACIONES
            Intent intent = this.getIntent();
            Bundle b = intent.getExtras();
            // A nonzero "id" extra cancels the notification with that id. Launches from inside the
            // app, such as the relaunch after permissions, pass 0.
            if (b.getInt("id") != 0){
                NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(b.getInt("id"));
            }
            // FloatingActionButton
            FloatingActionButton fab = findViewById(R.id.fab);
            // Click FloatingActionButton
            fab.setOnClickListener(v-> {
                Intent i = new Intent((Geolocalizacion.this), GeoMap.class);
                i.putExtra("id", 0);
                startActivity(i);
            });
            ImageView adsView = findViewById(R.id.ads);
            String url = settings.getString("url", "false");
            Random random = new Random();
            // nextInt(2) gives 0 or 1. When the "ads" preference is 1 the banner always loads;
            // otherwise it loads only when the draw is 1 and is hidden when it is 0.
            final int Aleatorio = random.nextInt(2);
            if (settings.getInt("ads", 1) == 1) {
                Picasso.get().load("https://app-host.example/" + url + "/webp/patros/geolocalizacion.webp").into(adsView);
            } else if (Aleatorio == 1) {
                Picasso.get().load("https://app-host.example/" + url + "/webp/patros/geolocalizacion.webp").into(adsView);
            } else {
                adsView.setVisibility(View.GONE);
            }
            // The tap target carries the stored "url" preference in its id and platform query
            // parameters.
            adsView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-host.example/patros?id=geo_"+url+"&os=android"))));
            if (idpro == 1) {
                Picasso.get().load("https://app-host.example/malaga/webp/geo_ptv.webp").into(geoImage);
                geoImage.setVisibility(View.VISIBLE);
            } else {
                Picasso.get().load("https://app-host.example/sevilla/webp/geo_cecop.webp").into(geoImage);
                geoImage.setVisibility(View.VISIBLE);
            }
            // A long press toggles the province between 1 and 2, picks the endpoint for the
            // current refresh mode and starts one load. The new province is not written to
            // preferences, so the next onCreate reads the stored one again. Returning false leaves
            // the long click unconsumed.
            geoImage.setOnLongClickListener(v -> {
                if (idpro == 1) {
                    idpro = 2;
                } else idpro = 1;
                if(autorefresh){
                    if (idpro == 1) {
                        url_datos  = "https://app-host.example/gps/malaga/premium_geo.php";
                    }
                    if (idpro == 2) {
                        url_datos  = "https://app-host.example/gps/sevilla/premium_geo.php";
                    }
                } else {
                    if (idpro == 1) {
                        url_datos  = "https://app-host.example/gps/malaga/all_geo.json";
                    }
                    if (idpro == 2) {
                        url_datos  = "https://app-host.example/gps/sevilla/all_geo.json";
                    }
                }
                final Snackbar snackBar = Snackbar.make(linear, "¡Provincia cambiada!", Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.dorado));
                snackBar.show();
                new Geolocalizacion.CargarDatos().execute();
                return false;
            });
            // A pull gesture starts one load. CargarDatos.onPostExecute stops the spinner whether
            // the load succeeds or fails.
            refreshLayout.setOnRefreshListener(() -> new Geolocalizacion.CargarDatos().execute());
            refreshLayout.setColorSchemeResources(R.color.morado);
            // Cargar Datos
            if (geolocations.isEmpty()) {
                refreshInfo();
            }
            else {
                refreshAdapter();
            }
            // A visit is reported each time the permitted setup path runs.
            Contador();
        } else {
            // Permiso de Localización
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
        }
    }

    /**
     * Sends a POST with "so", "pro" and "target" form fields through the AppController queue under
     * the tag "post_visita". The response and error listeners are null, so the reply is not read.
     * getParams is called by Volley when it builds the body, and the lambda uses the provincia
     * captured here.
     */
    private void Contador(){
        String provincia = settings.getString("url", "malaga");
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app-host.example/post/visita.php",null, null){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("so","android");
                params.put("pro",provincia);
                params.put("target", "geo");
                return params;
            }};
        AppController.getInstance().addToRequestQueue(postRequest, "post_visita");
    }

    /**
     * Resultado de la petición de permisos de ubicación
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is denied, a dialog offers to ask again or close the screen. If all
        // are granted, the activity restarts itself with id 0 so onCreate takes the setup path.
        if (requestCode == ACCESS) {
            if (!verificar(grantResults)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Geolocalizacion.this, R.style.AppCompatAlertDialogStyle);
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.sinpermiso));
                //Si o No para cerrar la pantalla
                builder.setCancelable(true);
                //Si, mostramos de nuevo el dialog de permisos
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> ActivityCompat.requestPermissions(Geolocalizacion.this, PERMISSIONS_LOCATION, ACCESS));
                //No, se cierra la pantalla
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> finish());
                //Mostrar el dialog
                builder.show();
            } else {
                Intent intent = new Intent(Geolocalizacion.this, Geolocalizacion.class);
                intent.putExtra("id", 0);
                Geolocalizacion.this.startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Returns true only if at least one result exists and every one is PERMISSION_GRANTED. An
     * empty array, as delivered for an interrupted request, counts as denied.
     */
    public static boolean verificar(int[] results) {
        if (results.length < 1) {
            return false;
        }
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The list is taken from the bundle when one exists. In both branches initLocation then sets
     * mUserLocation to a new 0,0 location.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            geolocations = savedInstanceState.getParcelableArrayList("Geolocalizaciones");
            mUserLocation = savedInstanceState.getParcelable("Ultima_localizacion");
            initLocation();
        } else {
            geolocations = new ArrayList<>();
            initLocation();
        }
    }

    /**
     * Uses an empty provider name. The listener later writes coordinates into this same object, so
     * the adapter's reference sees each update.
     */
    private void initLocation() {
        mUserLocation = new Location("");
        mUserLocation.setLatitude(0.0);
        mUserLocation.setLongitude(0.0);
    }

    /**
     * Registered from onCreate on the main thread, so the framework calls these callbacks on the
     * main looper. That lets them touch views directly.
     */
    public class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // The coordinates are copied into the existing mUserLocation rather than replacing it,
            // because the adapter holds that instance. Then the list is redrawn and the street is
            // looked up.
            if (location != null) {
                mUserLocation.setLatitude(location.getLatitude());
                mUserLocation.setLongitude(location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                mAdapter.notifyDataSetChanged();
                setLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Evento cuando cambia el Estatus del GPS
            Estado.setText(getResources().getString(R.string.esperandogps));
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Evento cuando Activan el GPS
            Estado.setText(getResources().getString(R.string.esperandogps));
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Evento cuando Desactivan el GPS
            Estado.setText(getResources().getString(R.string.desactivadogps));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Geocoder.getFromLocation blocks the calling thread until it gets a result. Only the first
     * address line is used: it is split on commas and the first two pieces are shown, joined by ",
     * ". A line with no comma is shown whole. The second piece keeps its own leading space. An
     * IOException is logged and the status text is left as it was.
     */
    public void setLocation() {
        if (latitude != 0 && longitude != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (!addresses.isEmpty()) {
                    String[] address = addresses.get(0).getAddressLine(0).split(",");
                    Estado.setText(address.length > 1 ? address[0] + ", " + address[1] : address[0]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Abre el detalle de la geolocalización pulsada
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops automatic loads while the detail screen is open. A cancelled Timer cannot schedule
        // again, which is why later restarts create a new one first.
        timer.cancel();
        // position indexes geolocations directly, because the adapter is backed by this same list.
        Geo geo = geolocations.get(position);
        Intent i = new Intent(getApplicationContext(), VerGeo.class);
        i.putExtra(TAG_IDC, geo.getIdc());
        i.putExtra(TAG_TIPO, geo.getTipo());
        i.putExtra(TAG_CAT, geo.getCat());
        i.putExtra(TAG_RUTA, geo.getRuta());
        i.putExtra(TAG_COLOR, geo.getColor());
        i.putExtra("nombre", geo.getCofradia());
        i.putExtra("calle", geo.getCalle());
        i.putExtra("lat", geo.getLatitude());
        i.putExtra("lng", geo.getLongitude());
        startActivity(i);
    }

    /**
     * Muestra los datos del JSON en la lista
     */

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Carga los datos, de forma periódica si el auto refresco está activado
     */

    private void refreshInfo() {
        // Precondition: timer must not be cancelled, or scheduleAtFixedRate throws
        // IllegalStateException. The first run starts at once, then repeats every timerefresh
        // seconds converted to milliseconds as a long; for example, 30 gives 30000 ms. Each run
        // starts a new CargarDatos from the Timer thread.
        if (autorefresh) {
            Log.i("Auto-Refresco", "ACTIVADO");
            if (idpro == 1) {
                url_datos  = "https://app-host.example/gps/malaga/premium_geo.php";
            }
            if (idpro == 2) {
                url_datos  = "https://app-host.example/gps/sevilla/premium_geo.php";
            }
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    new Geolocalizacion.CargarDatos().execute();
                    Log.i("Tiempo de Refresco", "Actualizado. (" + timerefresh + " Segundos)");
                }
            }, 0, timerefresh * 1000L);
        } else {
            Log.i("Auto-Refresco", "DESACTIVADO");
            // Cancelling here stops any schedule left from an earlier auto refresh before the
            // single load.
            timer.cancel();
            new CargarDatos().execute();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A new Timer is created before refreshInfo, because the old one may already be cancelled.
        // With auto refresh on, this restarts the schedule each time state is saved.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        refreshInfo();
        // The cast works because geolocations is always an ArrayList, either created in
        // restoreState or read back from the bundle.
        outState.putParcelableArrayList("Geolocalizaciones", (ArrayList<? extends Parcelable>) geolocations);
        outState.putParcelable("localizacion", mUserLocation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item 0 of this menu is the refresh action. Its icon shows whether auto refresh is on,
        // and the picker callbacks change it through this.menu.
        getMenuInflater().inflate(R.menu.geolocalizacion2, menu);
        this.menu = menu;
        if (autorefresh) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels the Timer so no further loads run after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finalizar la Actividad
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    /**
     * Stops the Timer and the GPS updates, so neither can touch this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // After finishing, the checks below still run and the call reaches super, because this
        // branch does not return.
        if (id == android.R.id.home) {
            timer.cancel();
            finish();
        }
        if (id == R.id.action_info) {
            AppRater.Companion.appInfogeo(this);
            return true;
        }
        // Actions onClick
        if (id == R.id.action_refresh) {
            // Users with ads 1 who are not flagged as "team" get a dialog that leads to
            // PremiumActivity instead of the period picker.
            if (settings.getInt("ads", 1) == 1 && settings.getBoolean("team", false) == false) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Geolocalizacion.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.action_refrescar));
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setMessage(getResources().getString(R.string.subrefrescar));
                //Si, entrar para pagar
                builder.setPositiveButton(getResources().getString(R.string.premium), (dialog, id1) -> startActivity(new Intent(getBaseContext(), PremiumActivity.class)));
                //No, cerrar el dialogo.
                builder.setNegativeButton(getResources().getString(R.string.cerrar), (dialog, id12) -> dialog.dismiss());//Mostrar el dialog
                builder.show();
            } else {

                // Picker index i maps to i*5+5 seconds, so indices 0 to 24 give 5 to 125; for
                // example, index 5 is 30 seconds. The loop below preselects the index matching
                // timerefresh. If no entry matches, the picker stays at index 0, which is 5
                // seconds.
                NumberPicker picker = new NumberPicker(this);
                picker.setMinValue(0);
                picker.setMaxValue(24);
                String[] values = new String[25];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Integer.toString((i*5)+5) + " Segundos";
                }
                for (int i = 0; i < values.length; i++) {
                    if (Integer.parseInt(values[i].split(" ")[0]) == timerefresh) {
                        picker.setValue(i);
                        break;
                    }
                }
                picker.setDisplayedValues(values);
                AlertDialog.Builder builder = new AlertDialog.Builder(Geolocalizacion.this);
                //Titulo
                builder.setTitle("Refresco Automático");
                //Icono
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                //Set View
                builder.setView(picker);
                //Apply by Positive Button
                builder.setPositiveButton("Activar", (dialog, id12) -> {
                    // The seconds are parsed back from the chosen label. A new Timer is created
                    // because refreshInfo needs one that is not cancelled. The settings are saved
                    // before refreshInfo schedules with the new period.
                    timerefresh = Integer.parseInt(values[picker.getValue()].split(" ")[0]);
                    if (autorefresh) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    autorefresh = true;
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("autorefresh", autorefresh);
                    editor.putInt("timerefresh", timerefresh);
                    editor.apply();
                    Snackbar snackBar = Snackbar.make(linear, "¡Auto Refresco de " + timerefresh + " segundos activado!", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.dorado));
                    snackBar.show();
                    this.menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
                    refreshInfo();
                });
                //Cancel by Negative Button
                builder.setNegativeButton("Desactivar", (dialog, id13) -> {
                    // After saving the off state, refreshInfo cancels the Timer again and runs a
                    // single load.
                    if(autorefresh){
                        timer.cancel();
                    }
                    autorefresh = false;
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("autorefresh", autorefresh);
                    editor.apply();
                    Snackbar snackBar = Snackbar.make(linear, "¡Auto Refresco Cancelado!", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.dorado));
                    snackBar.show();
                    this.menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
                    refreshInfo();
                });
                //Create and Show
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

/**
 * Loads url_datos in the background and rebuilds geolocations on the main thread once loaded.
 */
class CargarDatos extends AsyncTask<Void, Void, Boolean> {

    /**
     * Filled only on the worker thread and copied into geolocations in onPostExecute. The
     * adapter's list is therefore never changed from the background. Each task is new, so this
     * list starts empty.
     */
    private final List<Geo> nuevas = new ArrayList<>();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Any exception, such as a failed request, a missing key or a null response, returns false
        // and leads to the retry dialog. One bad entry aborts the whole load and leaves the shown
        // list unchanged.
        try {
            JSONObject json;
            // The GET request sends an empty parameter list.
            ArrayList params2 = new ArrayList<>();
            json = jParser.makeHttpRequest(url_datos, "GET", params2);
            // Obtenemos el array
            resultados = json.getJSONArray(TAG_RESULTADOS);
            for (int i = 0; i < resultados.length(); i++) {
                JSONObject resultado = (JSONObject) resultados.get(i);
                // Mapeamos con la clase
                nuevas.add(from(resultado));
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * getInt and getString throw JSONException when a key is missing, which fails the whole load.
     * Coordinates are kept as strings. Each Geo is stamped with the province id current at parse
     * time.
     */
    @SuppressLint("SetTextI18n")
    private Geo from(JSONObject resultado) throws JSONException {
        // Extraemos todos los datos que sea necesario
        int status                       = resultado.getInt(TAG_STATUS);
        String cofradia = resultado.getString(TAG_COFRADIA);
        String calle = resultado.getString(TAG_CALLE);
        String longitud = resultado.getString(TAG_LONGITUD);
        String latitud  = resultado.getString(TAG_LATITUD);
        String salida  = resultado.getString(TAG_SALIDA);
        String encierro  = resultado.getString(TAG_ENCIERRO);
        String color  = resultado.getString(TAG_COLOR);
        int icono  = resultado.getInt(TAG_ICONO);
        int tipo  = resultado.getInt(TAG_TIPO);
        int cat  = resultado.getInt(TAG_CAT);
        int ruta  = resultado.getInt(TAG_RUTA);
        int idc = resultado.getInt(TAG_IDC);

        return new Geo(idpro, status, cofradia, calle, longitud, latitud, salida, encierro, icono, tipo, cat, ruta, idc, color);
    }

    /**
     * Runs on the main thread. On success the list is cleared and refilled in place, so the
     * adapter keeps the same reference. On failure, "yes" runs a new task, because an AsyncTask
     * executes only once, and "no" opens Principal without finishing this screen.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        // Cancelamos Refreshing
        refreshLayout.setRefreshing(false);
        if (success) {
            // Vaciamos la lista por si habia existido antes
            geolocations.clear();
            geolocations.addAll(nuevas);
            // Los datos se cargaron. Actualizamos la lista
            refreshAdapter();
        } else {
            // Error al cargar los datos. Preguntamos si reintentar
            AlertDialog.Builder builder = new AlertDialog.Builder(Geolocalizacion.this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.respuestaerror));
            //Si o No para reintentar la consulta
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> new CargarDatos().execute());
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> startActivity(new Intent(Geolocalizacion.this, Principal.class)));
            //Mostrar el dialog
            builder.show();
        }
    }
}
}

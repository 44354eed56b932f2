/*
 * Lists nearby tracked entries fetched from a remote JSON service, filtered by the device's GPS
 * position and a radius picked on a seek bar. onCreate builds the views and adapter, then checks
 * location permissions. When they are granted it starts GPS updates, wires the floating button to
 * start a CargarDatos load, and wires the radius label. MyLocationListener writes each fix into
 * latitude, longitude and mUserLocation, and sets a street label through setLocation. CargarDatos
 * reads those coordinates and the radius, parses the response off the UI thread, then refills the
 * shared geolocations list in place on the UI thread, which the adapter and onItemClick both read.
 */
package com.pelvovo.elpenitente;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.adapter.RastreadorAdapter;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.utils.AppRater;
import com.pelvovo.elpenitente.ver.VerMapa;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the row click listener, so tapping a result opens its position on a map.
 */
public class Rastreador extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Key of the array in the response that holds one object per result.
     */
    private static final String TAG_RESULTADOS = "rastreador";

    /**
     * Rebuilt on every load from the current coordinates and radius.
     */
    String url_datos;
    JSONParser jParser = new JSONParser();
    /**
     * Assigned on the background thread of CargarDatos each time a load succeeds.
     */
    JSONArray resultados = null;
    ListView lista;
    private ProgressDialog pDialog;
    CoordinatorLayout linear;
    TextView Estado, metros;
    SeekBar distancia;
    ImageView ads;
    SharedPreferences settings;
    Toolbar toolbar;

    /**
     * Keys read from each result object by CargarDatos.from; every one must be present.
     */
    private static final String TAG_CALLE = "calle";
    private static final String TAG_LONGITUD = "lon";
    private static final String TAG_LATITUD = "lat";
    private static final String TAG_IDC = "idc";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_HORA = "hora";
    private static final String TAG_DIA = "dia";
    private static final String TAG_COFRADIA = "cofradia";
    private static final String TAG_COLOR = "color";

    ArrayList<HashMap<String, String>> contenido;
    /**
     * The same list object is handed to the adapter in onCreate, so loads clear and refill it
     * rather than assigning a new list.
     */
    private List<com.pelvovo.elpenitente.model.Rastreador> geolocations;
    private RastreadorAdapter mAdapter;
    private ListView mListView;
    /**
     * The listener changes this object's coordinates in place instead of reassigning it, so the
     * object given to the adapter at construction carries each new fix.
     */
    private Location mUserLocation;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Both stay 0 until the first fix arrives; a search made before then sends 0 for both
     * coordinates.
     */
    public double latitude;
    public double longitude;

    // Revisión de permisos de localización
    int ACCESS;
    /**
     * Fine and coarse location are requested together, and verificar requires every one to be
     * granted.
     */
    private static String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rastreador);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_network_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = findViewById(R.id.linear);
        contenido = new ArrayList<>();

        Estado = findViewById(R.id.estado);
        metros = findViewById(R.id.metros);

        distancia = findViewById(R.id.seekBar);
        ads = findViewById(R.id.ads);

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Image shown in the empty-results area; CargarDatos toggles its visibility.
        Picasso.get().load("https://tracker-app.example/images/rastreador1.png").into(ads);

        // Fades the image from fully transparent to opaque over 1000 ms, starting 200 ms after
        // display.
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setStartOffset(200);
        animation1.setDuration(1000);
        ads.setAnimation(animation1);

        // Must run before the adapter is built, since the adapter receives geolocations and
        // mUserLocation and both are null until restoreState sets them.
        restoreState(savedInstanceState);
        mAdapter = new RastreadorAdapter(this, geolocations, mUserLocation);
        mListView = findViewById(R.id.listAllProducts);
        mListView.setAdapter(mAdapter);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MyLocationListener();

        // If either permission is missing, only the request is made; GPS updates, the button, the
        // seek bar and row clicks are set up only in the else branch, which runs after the restart
        // in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION,
                    ACCESS);

        }else {
            // Minimum time 0 ms and minimum distance 0 m, so every GPS fix reaches the listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            setupListView();

            FloatingActionButton fab = findViewById(R.id.fab);

            fab.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    // A new task per tap, because an AsyncTask instance can be executed only once.
                    new CargarDatos().execute();

                }

            });

            // Fixed text shown until the seek bar first moves; afterwards the label shows the real
            // value, for example progress 120 gives "(Radio de 120 Metros Aprox.)".
            metros.setText("(Radio de 50 Metros Aprox.)");
            distancia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    metros.setText("(Radio de " + i + " Metros Aprox.)");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            AppRater.Companion.appRastreador(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request made by this activity is handled.
        if (requestCode == ACCESS) {
            // On refusal the dialog offers to ask again (yes) or to close the screen (no).
            if (!verificar(grantResults)) {
                // El permiso se denegó, muestra el AlertDialog
                AlertDialog.Builder builder =  new AlertDialog.Builder(Rastreador.this, R.style.AppCompatAlertDialogStyle);
                // Agregar el mensaje y el título a mostrar.
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.sinpermiso));

                builder.setCancelable(true);
                builder.setPositiveButton(
                        getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                ActivityCompat.requestPermissions(Rastreador.this, PERMISSIONS_LOCATION,
                                        ACCESS);

                            }
                        });

                builder.setNegativeButton(
                        getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Refrescamos la Activity para que no de error al intentar acceder al GPS directamente tras aceptar.
                Intent intent = new Intent(this, Rastreador.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                finish();
            }
        }
    }

    /** Verifica varios permisos. */
    public static boolean verificar(int[] grantResults) {
        // En el caso de que la matriz grantResults de parámetros se vacíe, debe rechazarse el permiso.
        if (grantResults.length < 1) {
            return false;
        }
        // Compruebe todos los resultados de grantResults.
        // Si se denegó alguso de los permisos se devolverá false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Si el código llega a este punto, es que todos los permisos se concedieron.
        return true;
    }

    /**
     * Takes geolocations from the bundle when one is given, else a new empty list; both branches
     * then call initLocation, so mUserLocation ends up as a new Location at 0,0.
     */
    private void restoreState(Bundle saved_instance_state) {
        if (saved_instance_state != null) {
            geolocations = saved_instance_state.getParcelableArrayList("Rastreadores");
            mUserLocation = saved_instance_state.getParcelable("Ultima_localizacion");
            initLocation();
        } else {
            geolocations = new ArrayList<>();
            // Location probably won't be ready before the Activity is ready, but just in case.
            initLocation();
        }
    }

    private void initLocation() {
        // Empty provider name; the coordinates are placeholders until MyLocationListener writes a
        // real fix.
        mUserLocation = new Location("");
        // Set the default location first for while ready.
        mUserLocation.setLatitude(0);
        mUserLocation.setLongitude(0);
    }

    /**
     * Receives GPS callbacks registered in onCreate and updates the status label and shared
     * coordinates.
     */
    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {

            // Copies the fix into the shared Location and the public fields, redraws the rows so
            // they can use the new position, then sets the street label.
            if (loc != null) {
                mUserLocation.setLatitude(loc.getLatitude());
                mUserLocation.setLongitude(loc.getLongitude());
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                mAdapter.notifyDataSetChanged();
                setLocation();
            }

        }

        @Override

        public void onProviderDisabled(String provider) {
            // Desactivado gps
            Estado.setText(getResources().getString(R.string.desactivadogps));
            // Redraws the rows after the status text switches to GPS disabled.
            mAdapter.notifyDataSetChanged();

        }

        @Override

        public void onProviderEnabled(String provider) {
            // Esperando gps
            Estado.setText(getResources().getString(R.string.esperandogps));

        }

        @Override

        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Esperando gps
            Estado.setText(getResources().getString(R.string.esperandogps));
        }

    }

    /**
     * Runs one search: onPreExecute shows a blocking dialog, doInBackground fetches and parses
     * into nuevos, and onPostExecute publishes nuevos or offers a retry.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * True when the server reports no results, which is handled apart from a failed request.
         */
        boolean sin;
        /**
         * Filled only on the background thread and copied into geolocations on the UI thread, so
         * the adapter's list never changes off the UI thread.
         */
        List<com.pelvovo.elpenitente.model.Rastreador> nuevos = new ArrayList<>();
        /**
         * Initialised when the task is constructed on the UI thread, so the radius is the seek bar
         * value at the moment of the tap.
         */
        int dis = distancia.getProgress();

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Rastreador.this);

            // Coger Json
            pDialog.setMessage(getResources().getString(R.string.loadrastreador));

            pDialog.setIndeterminate(false);

            pDialog.setCancelable(false);

            pDialog.show();

        }

        @Override

        protected Boolean doInBackground(Void... params) {

            try {

                // Empty parameter list; all query values go in the URL.
                ArrayList lista = new ArrayList<>();

                // Petición y parseo de los datos recibidos en formato JSon

                url_datos = "https://tracker-app.example/json/get_all_rastreador.php?lon=" + longitude + "&lat=" + latitude + "&dis=" + dis;

                Log.i("TESTEO", url_datos);

                // Any exception here or below, including a null response or a missing key, makes
                // the task return false and show the retry dialog.
                JSONObject json = jParser.makeHttpRequest(url_datos, "GET", lista);

                // Results are collected in a separate list and copied into the shared list on the
                // UI thread only after a successful load. The adapter holds the shared list object,
                // so it must be cleared in place and not replaced.

                if (json.getBoolean("error")){
                    Log.i("TESTEO", "Sin resultados en la ubicación que te encuentras actualmente. Prueba ampliando el perímetro de busca.");
                    sin = true;
                }else {

                    sin = false;

                    resultados = json.getJSONArray(TAG_RESULTADOS);

                    // Every array element becomes one model object; one bad element fails the
                    // whole load.
                    for (int i = 0; i < resultados.length(); i++) {

                        JSONObject c = resultados.getJSONObject(i);

                        nuevos.add(from(c));

                    }
                }

            } catch (Exception e) {

                return false;

            }

            return true;

        }

        /**
         * Builds one model object from a result; getString and getInt throw JSONException when a
         * key is missing, which aborts the load.
         */
        private com.pelvovo.elpenitente.model.Rastreador from(JSONObject json) throws JSONException {

            String cofradia = json.getString(TAG_COFRADIA);
            String color = json.getString(TAG_COLOR);
            String calle = json.getString(TAG_CALLE);
            String lon = json.getString(TAG_LONGITUD);
            String lat = json.getString(TAG_LATITUD);
            String fecha = json.getString(TAG_FECHA);
            String hora = json.getString(TAG_HORA);
            String dia = json.getString(TAG_DIA);
            int idc = json.getInt(TAG_IDC);

            return new com.pelvovo.elpenitente.model.Rastreador(calle, lon, lat, idc, fecha, hora, dia, cofradia, color);
        }

        @Override

        protected void onPostExecute(Boolean resultado) {

            pDialog.dismiss();

            // On success the list is replaced even when there were no results, so rows from an
            // earlier search are cleared.
            if (resultado) {
                // The shared list is updated here on the UI thread and the adapter told to redraw.
                geolocations.clear();
                geolocations.addAll(nuevos);
                refreshAdapter();

                if (sin) {

                    // Empty result: shows the image on the primary colour and a hint to change
                    // street or radius; otherwise hides it on grey.
                    ads.setVisibility(View.VISIBLE);
                    linear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    Snackbar.make(linear, "No hemos encontrado resultados. Prueba en otra calle o con otro radio de distancia.", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.dorado)).show();

                }else {
                    ads.setVisibility(View.GONE);
                    linear.setBackgroundColor(getResources().getColor(R.color.gris));
                }

            } else {

                // Failure dialog: yes starts a new load, no opens Principal.
                AlertDialog.Builder builder =  new AlertDialog.Builder(Rastreador.this, R.style.AppCompatAlertDialogStyle);
                // Agregar el mensaje y el título a mostrar.
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));

                builder.setCancelable(true);
                builder.setPositiveButton(
                        getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                new CargarDatos().execute();

                            }
                        });

                builder.setNegativeButton(
                        getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Rastreador.this, Principal.class));
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

            }

        }

    }

    /**
     * Skips geocoding while either coordinate is exactly 0, and shows at most the first two
     * comma-separated parts of the first address line, for example "A,B,C" becomes "A, B" and "A"
     * stays "A".
     */
    public void setLocation(){

        if (latitude != 0 && longitude !=0){
            try {

                Geocoder geocoder = new Geocoder(Rastreador.this, Locale.getDefault());
                // Reverse geocoding can throw IOException; it is logged and the label keeps its
                // previous text.
                List<Address> location = geocoder.getFromLocation(latitude, longitude, 1);

                if (!location.isEmpty()) {
                    Address address = location.get(0);
                    String direcc = address.getAddressLine(0);
                    String[] dir = direcc.split(",");

                    Estado.setText(dir.length > 1 ? dir[0] + ", " + dir[1] : direcc);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The row position indexes geolocations directly, which matches the rows because the
        // adapter was given this same list.
        com.pelvovo.elpenitente.model.Rastreador geolocation = geolocations.get(i);

        // Passes the name, street and coordinates of the tapped result to the map screen.
        Intent intent = new Intent(getApplicationContext(), VerMapa.class);
        intent.putExtra("nombre", geolocation.getCofradia());
        intent.putExtra("calle", geolocation.getCalle());
        intent.putExtra("lat", geolocation.getLatitude());
        intent.putExtra("lng", geolocation.getLongitude());
        startActivity(intent);

    }

    /**
     * Redraws the rows after geolocations has been refilled in place.
     */
    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    private void setupListView() {

        // Same view as mListView; the click listener is set only once permissions are granted.
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates so the listener does not outlive the activity; the checks cover a
        // teardown before the fields were set.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast relies on geolocations being an ArrayList, which both branches of restoreState
        // supply.
        outState.putParcelableArrayList("Rastreadores", (ArrayList<? extends Parcelable>) geolocations); // arraylist of all geolocations
        outState.putParcelable("localizacion", mUserLocation);    // userLocation
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_info) {
            // The info item shows the help dialog and consumes the event.
            AppRater.Companion.showInfoRastreador(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu that holds the info item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.info, menu);
        return super.onCreateOptionsMenu(menu);

    }

}

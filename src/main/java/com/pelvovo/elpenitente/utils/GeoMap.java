/*
 * Shows a map of live procession positions. It reads saved settings and centres the camera on a
 * start point chosen by the stored province id. Once the map and location permission are ready, it
 * fetches a JSON list of positions. Each fetch runs in CargarDatos, which adds one marker per id
 * the first time that id appears, starting DownloadKmlFile to draw its route as a KML layer, and
 * on later fetches animates the same marker to its new spot. With auto refresh on, a Timer repeats
 * the fetch every timerefresh seconds; the options menu switches it, stores the choice and the map
 * type in shared preferences, and every exit path cancels the timer. Without location permission
 * no data is loaded until permission is granted and the activity restarts itself.
 */
package com.pelvovo.elpenitente.utils;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.data.kml.KmlLayer;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class GeoMap extends AppCompatActivity
        implements OnMapReadyCallback {

    /**
     * Both location permissions are asked for together; onMapReady goes on if either one is
     * granted.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Markers on the map keyed by the idc value from the feed, so a later fetch moves an existing
     * marker instead of adding a second one; the map lives as long as this activity.
     */
    private final HashMap<Integer, Marker> markers = new HashMap<>();
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; it is never
     * assigned, so both use the int default of 0.
     */
    int locationRequestCode;
    Toolbar toolbar;

    /**
     * Set in onMapReady; the marker code and the map-type menu items work on it afterwards.
     */
    GoogleMap mMap;

    SharedPreferences settings;

    /**
     * Camera start point; onCreate sets it only for province ids 1 and 2.
     */
    LatLng posicion;
    int idpro;
    /**
     * Refresh period in seconds, read from preferences with 30 as the default and replaced by the
     * picker choice; the Timer period is 1000 times this, e.g. 30 gives 30000 ms.
     */
    int timerefresh;
    private boolean autorefresh;
    /**
     * Recreated before each new schedule, because a cancelled Timer cannot take new tasks.
     */
    Timer timer;
    /**
     * Path segment from preferences that is placed in the data, marker and KML addresses.
     */
    String url;
    private Menu menu;
    CoordinatorLayout linear;
    /**
     * Address that CargarDatos reads: the premium_geo.php feed when auto refresh is on, otherwise
     * the all_geo.json file.
     */
    String url_datos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.verruta);

        //ACTION BAR
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        linear = (CoordinatorLayout) findViewById(R.id.linear);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_geolocalizacion);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //RECOGER
        Bundle extras = getIntent().getExtras();
        // The activity expects extras with an int "id". A non-zero id is the notification to
        // remove, while the permission restart passes 0 so nothing is cancelled.
        int id = extras.getInt("id");
        if (id != 0) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(extras.getInt("id"));
        }

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        //SHARED
        autorefresh = settings.getBoolean("autorefresh", false);
        timerefresh = settings.getInt("timerefresh", 30);
        url = settings.getString("url", "malaga");

        //TIEMPO
        timer = new Timer();

        //MAPAS
        idpro = settings.getInt("id_provincia", 1);

        // Fixed start coordinates for province ids 1 and 2; any other id leaves posicion unset.
        if (idpro == 1) {
            posicion = new LatLng(36.721261, -4.4212655);
        }
        if (idpro == 2) {
            posicion = new LatLng(37.3883422, -5.993535495);
        }

        if (autorefresh) {
            url_datos = "https://elpenitente.app/gps/" + url + "/premium_geo.php";
        } else {
            url_datos = "https://elpenitente.app/gps/" + url + "/all_geo.json";
        }

        //MAPA
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The rest of the setup happens in onMapReady once the map is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // Zoom 13 with a 40 degree tilt over the province start point.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(posicion)
                .zoom(13)
                .tilt(40)
                .build();

        int access1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int access2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either permission is enough to show the user's location and to load data.
        if (access1 == PackageManager.PERMISSION_GRANTED ||
                access2 == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
            mMap.getUiSettings().setZoomControlsEnabled(true);

            // Stored map type codes are 0 normal, 1 satellite, 2 hybrid and 3 terrain, the same
            // codes the menu writes; any other value keeps the map's current type.
            int tipomapa = settings.getInt("map_type", 0);

            if (tipomapa == 0) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            if (tipomapa == 1) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
            if (tipomapa == 2) {
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            if (tipomapa == 3) {
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        } else {
            // Without permission no data is fetched here; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_LOCATION, locationRequestCode);
            return;
        }

        //Descargar Datos
        refreshInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops scheduled fetches so none start after the activity is gone.
        timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == locationRequestCode) {
            // On denial the dialog offers to ask again or closes the activity.
            if (!GeoMap.verificar(grantResults)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setIcon(R.mipmap.ic_launcher_round_app);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(getResources().getString(R.string.sinpermiso));
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, locationRequestCode));
                alertDialog.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> finish());
                alertDialog.show();
            } else {
                // On grant a fresh copy of this activity starts with id 0 and this one finishes,
                // so onMapReady runs again with permission and loads the data.
                Intent i = new Intent(this, GeoMap.class);
                i.putExtra("id", 0);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * True only if the array is non-empty and at least one entry is granted; an empty result
     * counts as denied.
     */
    public static boolean verificar(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private void refreshInfo() {
        // With auto refresh the task runs at once (delay 0) and then every 1000 * timerefresh ms
        // on the timer's thread, each run starting a new CargarDatos; the Timer must not already
        // be cancelled here, which is why the menu makes a new one first.
        if (autorefresh) {
            Log.i("Auto-Refresco", "ACTIVADO");
            url_datos = "https://elpenitente.app/gps/" + url + "/premium_geo.php";
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    new CargarDatos().execute();
                    Log.i("Auto-Refresco", "Actualizado. (" + timerefresh + " Segundos)");
                }
            }, 0, 1000 * timerefresh);
        } else {
            Log.i("Auto-Refresco", "DESACTIVADO");
            // Single fetch; cancelling afterwards makes sure no earlier schedule keeps running.
            new CargarDatos().execute();
            timer.cancel();
        }
    }

    //CREAR MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geolocalizacion3, menu);
        // Kept so the dialog handlers can swap the refresh icon of item 0 later.
        this.menu = menu;

        // Item 0 is expected to be the refresh action; its icon shows whether auto refresh is on.
        if (autorefresh) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
        }
        return (super.onCreateOptionsMenu(menu));
    }

    //BACK BUTTON
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the timer as onDestroy does, before the activity finishes.
        timer.cancel();
        finish();
    }

    //CLICK OPCIONES
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //CERRAR
        switch (item.getItemId()) {
            // Up navigation stops the timer and finishes. This case has no return, so the item
            // still passes through the checks below and reaches the super call.
            case android.R.id.home:
                timer.cancel();
                finish();
        }

        //INFO
        if (item.getItemId() == R.id.action_info) {

            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.inforuta), Snackbar.LENGTH_LONG).show();
            return true;
        }

        //REFRESCAR
        if (item.getItemId() == R.id.action_refresh) {
            int ads = settings.getInt("ads", 1);
            // The refresh picker is offered only when the ads setting is not 1 or the team flag is
            // set; otherwise a dialog points to PremiumActivity.
            if (ads == 1 && !settings.getBoolean("team", false)) {
                //ANUNCIO
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.action_refrescar));
                dialog.setIcon(R.mipmap.ic_launcher_round_app);
                dialog.setMessage(getResources().getString(R.string.subrefrescar));
                dialog.setPositiveButton(getResources().getString(R.string.premium), (dialog1, id1) ->
                        startActivity(new Intent(getBaseContext(), PremiumActivity.class)));
                dialog.setNegativeButton(getResources().getString(R.string.cerrar), (dialog2, id2) ->
                        dialog2.dismiss());
                dialog.show();

            } else {
                final NumberPicker numero = new NumberPicker(this);
                numero.setMinValue(0);
                numero.setMaxValue(24);

                // 25 choices from 5 to 125 seconds in steps of 5: index i shows (i*5)+5, so index
                // 0 is 5 and index 5 is the default 30.
                final String[] lista = new String[25];
                for (int i = 0; i < 25; i++)
                    lista[i] = Integer.toString((i * 5) + 5) + " Segundos";
                // Preselects the entry that matches the current period by parsing the number
                // before the space; a period not in the list leaves the picker where it is.
                for (int i = 0; i < 25; i++) {
                    int valorSeleccionado = Integer.parseInt(lista[i].split(" ")[0]);
                    if (valorSeleccionado == timerefresh) {
                        numero.setValue(i);
                        break;
                    }
                }

                numero.setDisplayedValues(lista);

                AlertDialog.Builder builder = new AlertDialog.Builder(GeoMap.this);
                builder.setTitle("Refresco Automático");
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setView(numero);
                builder.setPositiveButton("Activar", (builder1, which) -> {
                    // Reads the period back from the chosen label, e.g. index 3 gives "20
                    // Segundos" and so 20.
                    timerefresh = Integer.parseInt(lista[numero.getValue()].split(" ")[0]);
                    // A running schedule is stopped and a new Timer made, since refreshInfo
                    // schedules on this field and a cancelled Timer would throw
                    // IllegalStateException.
                    if (autorefresh) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    autorefresh = true;
                    // Settings are saved so the next onCreate starts in the same mode with the
                    // same period.
                    url_datos = "https://elpenitente.app/gps/" + url + "/premium_geo.php";
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("autorefresh", true);
                    editor.putInt("timerefresh", timerefresh);
                    editor.apply();
                    Snackbar.make(linear, "¡Auto Refresco de " + timerefresh + " segundos activado!", BaseTransientBottomBar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(R.color.dorado)).show();
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
                    // Starts the new schedule, which also fetches immediately.
                    refreshInfo();
                });
                builder.setNegativeButton("Desactivar", (dialog12, which) -> {
                    if (autorefresh) {
                        timer.cancel();
                    }
                    autorefresh = false;
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("autorefresh", false);
                    editor.apply();
                    Snackbar.make(linear, "¡Auto Refresco Cancelado!", BaseTransientBottomBar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(R.color.dorado)).show();
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
                    // With autorefresh now false, this does one last fetch and cancels the timer.
                    refreshInfo();
                });
                builder.show();
            }
            return true;
        }
        //TIPOS DE MAPAS
        if (item.getItemId() == R.id.action_normal) {
            // Each map type item saves its code for onMapReady and applies it at once.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 0);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        if (item.getItemId() == R.id.action_satelite) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 1);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }
        if (item.getItemId() == R.id.action_hybrid) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 2);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }
        if (item.getItemId() == R.id.action_terreno) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 3);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }

        return (super.onOptionsItemSelected(item));

    }


    /**
     * Background fetch of the position feed. The network work runs in doInBackground and the map
     * changes in onPostExecute on the main thread, so the markers map is only touched there.
     */
    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * OBTENER DATOS
         */
        @Override
        protected JSONObject doInBackground(String... funcion) {
            //PARAMETROS
            JSONParser jParser = new JSONParser();
            // The parser receives an empty parameter list; the request is defined by url_datos
            // alone.
            List parametros1 = new ArrayList<>();
            //leer json
            return jParser.makeHttpRequest(url_datos, "GET", parametros1);
        }

        /**
         * COLOCAR DATOS EN EL MAPA
         */
        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                return;
            }
            // A failed request gives an empty object: getJSONArray throws below and the map stays
            // as it is.
            try {
                // Each entry of the "geolocalizacion" array is one position. A missing key or a
                // wrong type in any entry throws and stops the loop, leaving the entries before it
                // applied.
                JSONArray datos = json.getJSONArray("geolocalizacion");
                for (int i = 0; i < datos.length(); i++) {
                    JSONObject c = datos.getJSONObject(i);
                    //CARGAMOS
                    double longitud = c.getDouble("longitud");
                    double latitud = c.getDouble("latitud");
                    String cofradia = c.getString("cofradia");
                    String calle = c.getString("calle");
                    int idc = c.getInt("idc");
                    int cat = c.getInt("cat");
                    int tipo = c.getInt("tipo");
                    // tipo 1 to 3 picks the marker style name; other values pass null to
                    // createCustomMarker.
                    String tipos = null;
                    if (tipo == 1) {
                        tipos = "visperas";
                    } else if (tipo == 2) {
                        tipos = "cofradias";
                    } else if (tipo == 3) {
                        tipos = "glorias";
                    }

                    String color = c.getString("color");

                    LatLng cargar = new LatLng(latitud, longitud);

                    // On the first sighting of an idc a marker is added and, if the entry has a
                    // non-zero ruta, its route is drawn once; later fetches only move it.
                    if (markers.get(idc) == null) {
                        //MARCAR
                        MarkerOptions marcador = new MarkerOptions()
                                .title(cofradia)
                                .snippet(calle)
                                .icon(BitmapDescriptorFactory.
                                        fromBitmap(MarkerAnimation.
                                                createCustomMarker(GeoMap.this, idc, tipos, url, calle, color)))
                                .position(cargar);

                        Marker mark = mMap.addMarker(marcador);
                        markers.put(idc, mark);

                        int ruta = c.getInt("ruta");
                        if (ruta != 0) {
                            String categoria = null;
                            if (cat == 1) {
                                categoria = "visperas";
                            }
                            if (cat == 2) {
                                categoria = "cofradias";
                            }
                            if (cat == 3) {
                                categoria = "traslados";
                            }
                            if (cat == 4) {
                                categoria = "extraordinarias";
                            }
                            if (cat == 5) {
                                categoria = "viacrucis";
                            }

                            // Route file path built from url, the category folder and the route
                            // number, e.g. cat 2 with ruta 7 ends in /maps/cofradias/7.kml.
                            String kml = "https://elpenitente.app/" + url + "/maps/" + categoria + "/" + ruta + ".kml";
                            new DownloadKmlFile(kml).execute();
                        }

                    } else {
                        // For a known marker the snippet is updated and the marker slides to the
                        // new point with great-circle interpolation.
                        markers.get(idc).setSnippet(calle);
                        MarkerAnimation.animateMarkerToHC(markers.get(idc), cargar, new LatLngInterpolator.Spherical());
                        // While its info window is open, the camera follows the marker at zoom 17
                        // and the window is shown again.
                        if (markers.get(idc).isInfoWindowShown()) {
                            GeoMap.this.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cargar, 17));
                            markers.get(idc).showInfoWindow();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads one route file into memory and adds it to the map as a KML layer on the main
     * thread.
     */
    private class DownloadKmlFile extends AsyncTask<String, Void, byte[]> {
        private final String mUrl;

        public DownloadKmlFile(String url) {
            mUrl = url;
        }

        protected byte[] doInBackground(String... params) {
            try (InputStream is = new URL(mUrl).openStream()) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Reads in 16 KB chunks until read returns -1 at the end of the stream.
                int bufferSize = 16384;
                byte[] buffer = new byte[bufferSize];
                int len;
                while ((len = is.read(buffer, 0, bufferSize)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byteArrayOutputStream.flush();
                return byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                Log.d("ERROR", "El Mapa no pudo ser Cargado");
                // A failed download hands null to onPostExecute.
                return null;
            }
        }

        protected void onPostExecute(byte[] byteArray) {
            try {
                // The layer parses the downloaded bytes. A null array from a failed download makes
                // the ByteArrayInputStream constructor throw, which ends in the last catch and
                // shows the sinmapa text with the URL.
                KmlLayer layer = new KmlLayer(mMap, new ByteArrayInputStream(byteArray), getApplicationContext());
                layer.addLayerToMap();
            } catch (XmlPullParserException e) {
                Log.d("ERROR", "El Mapa no pudo ser leído");
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorconexion2), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Log.i("MAPANOCARGA", mUrl);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sinmapa) + " " + mUrl, Toast.LENGTH_LONG).show();
            }

        }
    }
}

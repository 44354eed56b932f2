/*
 * Shows one item's position on a map, with an optional route overlay and an optional periodic
 * position refresh. onCreate reads the intent extras and saved preferences, then picks the
 * starting position and the feed address before asking for the map. onMapReady checks location
 * permission; if it is missing, the activity asks for it and, once granted, restarts itself with
 * the same extras. With permission it sets up the map, places the marker, starts the refresh timer
 * and starts the route download. The timer runs CargarDatos, which moves the marker, while
 * DownloadKmlFile draws the route as a KML layer.
 */
package com.pelvovo.elpenitente.ver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.data.kml.KmlLayer;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.utils.LatLngInterpolator;
import com.pelvovo.elpenitente.utils.MarkerAnimation;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class VerGeo extends AppCompatActivity implements OnMapReadyCallback {
    Toolbar toolbar;
    CoordinatorLayout linear;
    private static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code shared by the permission request and onRequestPermissionsResult; it is never
     * assigned, so it keeps the int default of 0.
     */
    int ACCESS;
    /**
     * idc is matched against each entry's "idc" in the position feed; a nonzero ruta makes
     * onMapReady load a route file; cat and tip are mapped to path and icon strings in onCreate.
     */
    int idc, ruta, cat, idpro, tip;
    String nombre, tipo, calle, catres, pro;
    CameraPosition camara;
    Double latitud, longitud;
    Marker marker;
    private boolean autorefresh;
    /**
     * Refresh period in seconds, saved under "timerefresh"; refreshInfo multiplies it by 1000 for
     * the timer.
     */
    int timerefresh;
    /**
     * Shared by refreshInfo, the refresh dialog and the exit paths. A cancelled Timer cannot
     * schedule again, so only the "Activar" handler replaces it.
     */
    Timer timer;
    String url, url_datos, color;
    GoogleMap mMap;
    SharedPreferences settings;
    LatLng posicion;

    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verruta);
        toolbar = findViewById(R.id.tool_bar);
        linear = findViewById(R.id.linear);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_geolocalizacion);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();

        idc = extras.getInt("idc");
        ruta = extras.getInt("ruta");
        cat = extras.getInt("cat");
        tip = extras.getInt("tipo");
        nombre = extras.getString("nombre");
        calle = extras.getString("calle");
        latitud = extras.getDouble("lat");
        longitud = extras.getDouble("lng");
        color = extras.getString("color");
        // Separate ifs, not an else-if chain: only the matching value sets catres. A value outside
        // 1 to 5 leaves it null, and that null goes into the route file path.
        if (cat == 1) {
            catres = "visperas";
        } if (cat == 2) {
            catres = "cofradias";
        } if (cat == 3) {
            catres = "traslados";
        } if (cat == 4) {
            catres = "extraordinarias";
        } if (cat == 5) {
            catres = "viacrucis";
        }
        // tipo is passed to MarkerAnimation.createCustomMarker; a tip outside 1 to 3 leaves it
        // null.
        if (tip == 1) {
            tipo = "visperas";
        } else if (tip == 2) {
            tipo = "cofradias";
        } else if (tip == 3) {
            tipo = "glorias";
        }

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        autorefresh = settings.getBoolean("autorefresh", false);
        timerefresh = settings.getInt("timerefresh", 30);
        timer = new Timer();

        idpro = settings.getInt("id_provincia", 1);
        // pro goes into every download path built below and in retrieveFileFromUrl, so it selects
        // which data set is fetched.
        pro = settings.getString("url", "malaga");


        // Fallback position, used when the extras carry no coordinates.
        if (idpro == 1) {
            posicion = new LatLng(36.721261, -4.4212655);
        } else {
            posicion = new LatLng(37.3883422, -5.993535495);
        }


        // With auto-refresh on, the feed is the premium endpoint; otherwise it is the static JSON
        // file. refreshInfo and the "Activar" handler switch it to the premium endpoint again.
        if (autorefresh) {
            url_datos = "https://app-data.example/gps/" + pro + "/premium_geo.php";
        } else {
            url_datos = "https://app-data.example/gps/" + pro + "/all_geo.json";
        }

        // A latitude of exactly 0 counts as no coordinates: the user gets a toast and posicion
        // keeps its fallback. onMapReady uses the same test to skip the marker.
        if (latitud == 0) {
            Toast.makeText(getApplicationContext(), getResources()
                    .getString(R.string.sincoordenadas), Toast.LENGTH_LONG).show();
        } else {
            posicion = new LatLng(latitud, longitud);
        }
        Log.i("MAPA", "LANZADOR RUTA " + cat);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, once the map is ready, and everything that needs mMap starts
        // there.
        Objects.requireNonNull(mapFragment).getMapAsync(this);
    }

    private void retrieveFileFromUrl() {
        // Path built from the province string, the category folder and the route number, e.g. ruta
        // 7 under category 2 gives ".../cofradias/7.kml".
        url = "https://app-data.example/" + pro + "/maps/" + catres +"/" + ruta + ".kml";
        new DownloadKmlFile(url).execute();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Camera at zoom 17 with a 40 degree tilt, aimed at whichever position onCreate settled
        // on.
        camara = new CameraPosition.Builder().target(posicion).zoom(17).tilt(40).build();
        // A permission request is made only when neither fine nor coarse location is granted; one
        // of the two is enough for the else branch.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // No map setup happens on this path. onRequestPermissionsResult restarts the activity,
            // and the new instance reaches the else branch.
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
        } else {
            mMap.setMyLocationEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camara));
            mMap.getUiSettings().setZoomControlsEnabled(true);

            // Same 0 to 3 codes that onOptionsItemSelected writes under "map_type"; any other
            // value keeps the map's default type.
            int tipomapa = settings.getInt("map_type", 0);
            // Mapa normal
            if (tipomapa == 0) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } // Mapa vista de satélite
            if (tipomapa == 1) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } // Mapa vista híbrida de calles y satélite
            if (tipomapa == 2) {
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } // Mapa vista de relieve
            if (tipomapa == 3) {
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }


            // The marker exists only when real coordinates arrived. refreshInfo is called only
            // after it has been made, because CargarDatos moves this marker.
            if (latitud != 0) {
                marker = Objects.requireNonNull(mMap.addMarker(new MarkerOptions()
                        .title(nombre).snippet(calle)
                        .icon(BitmapDescriptorFactory.fromBitmap(MarkerAnimation
                        .createCustomMarker(this, idc, tipo, pro, calle, color)))
                        .position(posicion)));
                marker.setPosition(posicion);
                refreshInfo();
            }
            if (ruta != 0) {
                retrieveFileFromUrl();
            }
            }
        }

    /**
     * Turns a color string into a standard pin tinted by its hue alone, e.g. "#FF0000" gives hue
     * 0, a red pin. Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic feed download once the activity is gone.
        timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS) {
            // On denial, the user can ask again ("si") or leave the screen ("no").
            if (!verificar(grantResults)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.sinpermiso));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, id) -> ActivityCompat.requestPermissions(VerGeo.this, PERMISSIONS_LOCATION, ACCESS));
                builder.setNegativeButton(getResources().getString(R.string.no),
                        (dialog, id) -> finish());
                builder.show();
            } else {
                // Relanza la actividad ya con los permisos concedidos
                Intent i = new Intent(this, VerGeo.class);
                // Every extra that onCreate reads is copied, so the new instance rebuilds the same
                // state.
                i.putExtra("idc", idc);
                i.putExtra("ruta", ruta);
                i.putExtra("cat", cat);
                i.putExtra("tipo", tip);
                i.putExtra("color", color);
                i.putExtra("nombre", nombre);
                i.putExtra("calle", calle);
                i.putExtra("lat", latitud);
                i.putExtra("lng", longitud);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * At least one requested permission must be granted. An empty result array also counts as
     * refused, so a request that returns no results is treated as a denial.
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

    /**
     * Fetches the route file off the main thread, then adds it to mMap on the main thread.
     */
    private class DownloadKmlFile extends AsyncTask<String, Void, byte[]> {
        private final String mUrl;

        public DownloadKmlFile(String url) {
            mUrl = url;
        }

        /**
         * Reads the whole stream into memory in 16 KB chunks. On an IOException it logs and
         * returns null.
         */
        protected byte[] doInBackground(String... params) {
            try (InputStream is = new URL(mUrl).openStream()) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                int nRead;
                byte[] data = new byte[16384];

                while ((nRead = is.read(data, 0, data.length)) != -1) {
                    byteArrayOutputStream.write(data, 0, nRead);
                }
                byteArrayOutputStream.flush();

                return byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                Log.d("ERROR", "El Mapa no pudo ser Cargado");
            }
            return null;
        }

        /**
         * A null array from a failed download makes ByteArrayInputStream throw, and the final
         * catch shows the "sinmapa" toast. Parse errors are only logged.
         */
        protected void onPostExecute(byte[] byteArray) {
            try {
                KmlLayer kmlLayer = new KmlLayer(mMap, new ByteArrayInputStream(byteArray), getApplicationContext());
                kmlLayer.addLayerToMap();
            } catch (XmlPullParserException e) {
                Log.d("ERROR", "El Mapa no pudo ser leído");
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.errorconexion2), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.sinmapa), Toast.LENGTH_LONG).show();
            }
        }
    }

        /**
         * One download of the position feed. The timer in refreshInfo starts a new instance on
         * each tick.
         */
        class CargarDatos extends AsyncTask<String, String, JSONObject> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected JSONObject doInBackground(String... args) {
                JSONParser jParser = new JSONParser();
                ArrayList params = new ArrayList<>();
                // Uses the current url_datos, so an endpoint switch made by the menu applies from
                // the next tick.
                final JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);
                return json;
    }

            /**
             * Scans the "geolocalizacion" array for the first entry whose "idc" equals this
             * activity's idc and stops there. If no entry matches, nothing changes. A missing key
             * or a wrong type ends the scan through the JSONException catch.
             */
            protected void onPostExecute(JSONObject json) {
                try {
                    JSONArray zones = json.getJSONArray("geolocalizacion");
                    for (int i = 0; i < zones.length(); i++) {
                        JSONObject c = zones.getJSONObject(i);
                        int idcofradia = c.getInt("idc");
                        if (idcofradia == idc) {
                            longitud = c.getDouble("longitud");
                            latitud = c.getDouble("latitud");

                            LatLng finalPosition = new LatLng(latitud, longitud);
                            // Animates the marker along a spherical path to the new coordinates
                            // instead of jumping there; latitud and longitud are updated as well.
                            MarkerAnimation.animateMarkerToGB(marker, finalPosition, new LatLngInterpolator.Spherical());

                            // Only camara is rebuilt here; this method does not animate the
                            // camera.
                            camara = new CameraPosition.Builder()
                                    .target(finalPosition)
                                    .zoom(17)
                                    .tilt(40)
                                    .build();
                            break;
                }
            }
        } catch (JSONException e) {
                    e.printStackTrace();
        }

    }
    }
    /**
     * With auto-refresh on, schedules CargarDatos at once (delay 0) and then every timerefresh
     * seconds, e.g. 30 gives a 30000 ms period. With it off, cancels the shared timer.
     */
    private void refreshInfo () {
                if (autorefresh) {
                    Log.i("Auto-Refresco", "ACTIVADO");
                    url_datos = "https://app-data.example/gps/" + pro + "/premium_geo.php";
                    // Scheduling needs a timer that has not been cancelled, which is why the
                    // "Activar" handler creates a new Timer before calling this.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        public void run() {
                            new CargarDatos().execute();
                    Log.i("Auto-Refresco", "Actualizado. (" + timerefresh +" Segundos)");
                }
        }, 0, 1000L * timerefresh);
        } else {
            Log.i("Auto-Refresco", "DESACTIVADO");
            timer.cancel();
    }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geolocalizacion3, menu);
        // Kept so the dialog handlers can swap the refresh icon; item 0 is assumed to be the
        // refresh action.
        this.menu = menu;
        if (autorefresh) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
      } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
    }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the periodic download on back navigation.
        timer.cancel();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            timer.cancel();
            finish();
        }
        if (id == R.id.action_info) {
            Snackbar.make(findViewById(R.id.linear), getResources()
                            .getString(R.string.inforuta), Snackbar.LENGTH_LONG).show();
            return true;
        }

        if (id == R.id.action_refresh) {
            // Users with "ads" at its default 1 who are not marked "team" get a dialog pointing to
            // the premium screen instead of the refresh settings.
            if (settings.getInt("ads", 1) == 1 && !(settings.getBoolean("team", false))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.action_refrescar));
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setMessage(getResources().getString(R.string.subrefrescar));
                builder.setPositiveButton(getResources()
                        .getString(R.string.premium), (dialog, which) -> startActivity(new Intent(getBaseContext(), PremiumActivity.class)));
                builder.setNegativeButton(getResources().getString(R.string.cerrar), (dialog, which) -> dialog.dismiss());
                builder.show();
                return true;
            }

            // The picker shows 25 choices from 5 to 125 seconds in steps of 5; index i stands for
            // 5 + 5i, e.g. index 5 is 30 seconds.
            final NumberPicker nPicker = new NumberPicker(VerGeo.this);
            nPicker.setMinValue(0);
            nPicker.setMaxValue(24);
            final String[] timez = new String[25];
            for(int i = 0; i<25; i++) {
                int d = 5 + i * 5;
                timez[i] = Integer.toString(d) + " Segundos";
            }
            // Preselects the entry equal to the saved period. A period off the 5-second grid, e.g.
            // 7, matches no entry and leaves the picker unmoved.
            for(int i = 0; i<25; i++) {
                int time = Integer.parseInt(timez[i].split(" ")[0]);
                if (time == timerefresh) {
                    nPicker.setValue(i);
                    break;
                }
            }
            nPicker.setDisplayedValues(timez);
            AlertDialog.Builder builder = new AlertDialog.Builder(VerGeo.this);
            builder.setTitle("Refresco Automático");
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setView(nPicker);

            builder.setPositiveButton("Activar", (dialog, which) -> {
                // Reads the seconds back from the label text, so the labels must keep starting
                // with the number followed by a space.
                timerefresh = Integer.parseInt(timez[nPicker.getValue()].split(" ")[0]);
                // Stops any running timer; a cancelled Timer cannot be reused, so a new one is made.
                timer.cancel();
                timer = new Timer();
                autorefresh = true;
                url_datos = "https://app-data.example/gps/" + pro + "/premium_geo.php";
                SharedPreferences.Editor editor;
                editor = settings.edit();
                // Saved so later visits start with the same refresh state and period.
                editor.putBoolean("autorefresh", true);
                editor.putInt("timerefresh", timerefresh);
                editor.apply();
                Snackbar.make(linear, "¡Auto Refresco de " + timerefresh + " segundos activado!",
                        Snackbar.LENGTH_LONG).setActionTextColor(getResources()
                        .getColor(R.color.dorado)).show();
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_on_24));
                // With no marker there is nothing to move, so the timer is not started.
                if (marker != null) {
                    refreshInfo();
                }
            });

            builder.setNegativeButton("Desactivar", (dialog, which) -> {
                // Cancels only if a refresh was running. The timer is not replaced here, so it can
                // only be reused after "Activar" makes a new one.
                if (autorefresh) {
                    timer.cancel();
            }
            autorefresh = false;
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("autorefresh", false);
                editor.apply();
                Snackbar.make(linear, "¡Auto Refresco Cancelado!",
                        Snackbar.LENGTH_LONG).setActionTextColor(getResources()
                        .getColor(R.color.dorado)).show();
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_baseline_refresh_24));
                // With autorefresh now false, this only cancels the timer and logs.
                refreshInfo();

    });
            builder.create().show();
            return true;
    }

        // Each map type item saves the same 0 to 3 code that onMapReady reads, then applies the
        // type at once.
        if (id == R.id.action_normal) {
            SharedPreferences.Editor editor;
            editor = settings.edit();
            editor.putInt("map_type", 0);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        if (id == R.id.action_satelite) {
            SharedPreferences.Editor editor;
            editor = settings.edit();
            editor.putInt("map_type", 1);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }
        if (id == R.id.action_hybrid) {
            SharedPreferences.Editor editor;
            editor = settings.edit();
            editor.putInt("map_type", 2);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }
        if (id == R.id.action_terreno) {
            SharedPreferences.Editor editor;
            editor = settings.edit();
            editor.putInt("map_type", 3);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

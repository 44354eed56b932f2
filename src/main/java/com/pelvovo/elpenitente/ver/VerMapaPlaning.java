/*
 * Shows on a map the planning entries saved for one day, given by the "dia" extra, in the province
 * stored in preferences. onCreate picks the camera target from the province and requests the map.
 * onMapReady then checks location permission and, only when it is held, sets up the map, opens the
 * database and draws one numbered marker per stored row through createMarkersFromJson. After a
 * permission request, onRequestPermissionsResult either restarts this activity with the same
 * extras so onMapReady runs again with the grant, or offers to ask again or close. The map type is
 * read from and written to the "map_type" preference, using codes 0 to 3.
 */
package com.pelvovo.elpenitente.ver;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.MarkerAnimation;
import com.pelvovo.elpenitente.utils.SQLControlador;

public class VerMapaPlaning extends AppCompatActivity implements OnMapReadyCallback {

    //Permiso para la ubicacion
    private static String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Used as the permission request code in both requestPermissions and
     * onRequestPermissionsResult; it is never assigned, so it keeps the int default of 0.
     */
    int ACCESS;

    // Google Map
    GoogleMap mMap;

    // Configuracion
    SharedPreferences settings;

    // punto de partida
    LatLng posicion;

    // Conexion a la base de datos
    SQLControlador dbconeccion;

    // Dia el planning
    String dia;

    // Bundle
    Bundle bundle;
    //TooLbar
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vermapa);

        // Kept as a field because onRequestPermissionsResult copies it whole into the restarted
        // activity and createMarkersFromJson reads the day from it.
        bundle = getIntent().getExtras();

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_event_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(bundle.getString("txtdia"));
        }
        settings = getSharedPreferences("preferences", 0);
        dia = bundle.getString("dia");

        // getting GoogleMap object from the fragment
        MapFragment fm = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Seteamos la posicion inicial de la camara
        int id_provincia = settings.getInt("id_provincia", 1);
        // Provinces 1 and 2 each have a fixed starting point; it must be set here because
        // onMapReady builds the camera from it.
        if (id_provincia == 1) {
            posicion = new LatLng(36.721261, -4.4212655);
        }
        if (id_provincia == 2) {
            posicion = new LatLng(37.3883422, -5.993535495);
        }
        // getting Map for the activity class
        fm.getMapAsync(this);
    }

    /**
     * Configura el fragmento en el que se carga el mapa y se centra el mapa en la provincia seleccionada
     **/
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so the menu handlers can change the map type later; they check it for null
        // because a menu tap can come before this callback.
        mMap = googleMap;
        // Creamos una camara con la localizacion indicada
        CameraPosition cameraPosition = new CameraPosition.Builder().target(posicion).zoom(13.0f).tilt(40.0f).build();
        // Comprobamos si tenemos permisos para la ubicacion
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Si no tenemos no mostramos la informacion
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
            // Returning here skips the map setup, the database and the markers, which are drawn
            // only once the activity is recreated after a grant.
            return;
        } else {
            //Animamos la camara
            mMap.setMyLocationEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Tipo de mapa en preferencia
            int inicio_pos = settings.getInt("map_type", 0);
            // Code 0 gives normal, 1 satellite, 2 hybrid and 3 terrain, matching the values
            // written by the menu handlers; any other code leaves the map's default type.
            if (inicio_pos == 0) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            if (inicio_pos == 1) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
            if (inicio_pos == 2) {
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            if (inicio_pos == 3) {
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        }

        // Opened here so that createMarkersFromJson can run its query right after.
        dbconeccion = new SQLControlador(this);
        dbconeccion.abrirBaseDeDatos();
        // Markers
        createMarkersFromJson();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers for the request code used in onMapReady and in the retry dialog.
        if (requestCode == ACCESS) {
            if (!verificar(grantResults)) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                alertbox.setIcon(R.mipmap.ic_launcher_round_app);
                alertbox.setTitle(getResources().getString(R.string.app_name));
                alertbox.setMessage(getResources().getString(R.string.sinpermiso));
                alertbox.setCancelable(true);
                // Yes asks again with the same code, so this method runs again; No closes the
                // screen.
                alertbox.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> ActivityCompat.requestPermissions(VerMapaPlaning.this, PERMISSIONS_LOCATION, ACCESS));
                alertbox.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> finish());
                alertbox.show();
            } else {
                // Actualizamos la actividad
                Intent in = new Intent(this, VerMapaPlaning.class);
                // The restarted copy gets the same extras, and this instance finishes so that only
                // one map screen remains.
                in.putExtras(bundle);
                in.putExtra("id", 0); // Para que se refresque bien
                startActivity(in);
                finish(); // Finalizamos esta activity para que no esten dos activities corriendo
            }
        }
    }

    /**
     * An empty result means the request was interrupted and counts as denied. A single granted
     * permission is enough.
     */
    public static boolean verificar(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        // For example, results {DENIED, GRANTED} return true at the second entry, since either
        // fine or coarse location is enough.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Funcion que carga los markers desde la base de datos
     */
    void createMarkersFromJson() {
        // The province default here is 1, as in onCreate. With no stored province, this
        // query and the camera target therefore use the same value.
        Cursor res = dbconeccion.leerPlaning(bundle.getString("dia"), String.valueOf(settings.getInt("id_provincia", 1)));
        // An empty cursor draws no markers, but the cursor is still closed below.
        if (res.moveToFirst()) {
            int i = 0;
            do {
                // The counter starts at 1 and numbers the marker titles in cursor order, so the
                // first row's title is "1 - " followed by its cofradia.
                i++;
                double lat = res.getDouble(res.getColumnIndex("lat"));
                double lng = res.getDouble(res.getColumnIndex("lon"));

                LatLng latLng = new LatLng(lng, lat);
                String hora = res.getString(res.getColumnIndex("fecha"));
                //Formateamos la fecha
                if (hora.length() != 5) {
                    hora = hora.substring(11, 16);
                }
                // Cogemos la informacion del marcador
                String provincia;
                // The stored province code picks the name passed to MarkerAnimation: "1" gives
                // malaga and any other code sevilla.
                if (res.getString(res.getColumnIndex("pro")).equals("1")) {
                    provincia = "malaga";
                } else {
                    provincia = "sevilla";
                }
                // The same time and street text is used for both the snippet and the custom icon.
                String nombre_calle = hora + " - " + res.getString(res.getColumnIndex("calle"));
                Log.i("ORDEN", i + " Pro: " + res.getString(res.getColumnIndex("pro")) + " HORA: " + hora);
                // The idc column must hold an integer string, since Integer.parseInt throws
                // otherwise and the loop stops.
                mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .snippet(nombre_calle)
                        .icon(BitmapDescriptorFactory.fromBitmap(MarkerAnimation.createCustomMarker(VerMapaPlaning.this, Integer.parseInt(res.getString(res.getColumnIndex("idc"))), "cofradias", provincia, nombre_calle, "550056")))
                        .title(i + " - " + res.getString(res.getColumnIndex("cofradia"))));
            } while (res.moveToNext());
        }
        // Closed once all rows are read; the database connection itself stays open.
        res.close();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Home
    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This branch does not return, so after finish the call still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_info) {
            Snackbar mensaje = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoplanning), Snackbar.LENGTH_LONG);
            mensaje.show();
            return true;
        }
        if (id == R.id.action_normal) {
            // Each map type option saves its code before applying it, so onMapReady uses the same
            // type next time; the visible map changes only once it has been delivered.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 0);
            editor.apply();
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        if (id == R.id.action_satelite) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 1);
            editor.apply();
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }
        if (id == R.id.action_hybrid) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 2);
            editor.apply();
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }

        if (id == R.id.action_terreno) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 3);
            editor.apply();
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.verruta, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Shows a fixed official procession route on a Google map, with five labelled markers, a red
 * polyline for the route and a blue link from its end to the cathedral entrance. onCreate requests
 * the map asynchronously, and onMapReady draws everything. The camera, the my-location layer and
 * the UI controls are applied only once a location permission is held. Otherwise permission is
 * requested, and onRequestPermissionsResult either offers a retry or restarts the activity, so
 * onMapReady runs again with permission granted.
 */
package com.pelvovo.elpenitente.ver;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelvovo.elpenitente.R;

/**
 * ACCESS is never assigned, so permission requests and their results use request code 0.
 */
public class VerInteresOLD extends AppCompatActivity implements OnMapReadyCallback {
            //CREAMOS VARIABLES PARA PERMISOS
            static  private String PERMISSIONS_LOCATION[] ={
                    Manifest.permission.ACCESS_FINE_LOCATION //INICIALIZAMOS USO DE APP SEGUN POSICIÓN GPS
                    ,Manifest.permission.ACCESS_COARSE_LOCATION

            };
    /**
     * Código de petición de permisos
     * */
    int ACCESS;
    Toolbar toolbar;
    String nombre;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vermapa);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Nuevo Recorrido Oficial");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        //Obtenemos una referencia al fragmento
        MapFragment mapfragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        //Notificaremos cuando el mapa haya sido cargado
        mapfragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        //Punto de Partida y Punto Final
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(36.718659, -4.421012)).zoom(16).build();
        // These five points serve both as marker positions and as endpoints of the polylines
        // below.
        double lat1 = 36.72092540981465;
        double lng1 = -4.421726029499837;


        double lat2 = 36.717560673307496;
        double lng2 = -4.423791330441304;

        double lat3 = 36.719712831664275;
        double lng3 = -4.419945042713948;

        double lat4 = 36.719802838217106;
        double lng4 = -4.41921414075739;

        double lat5 = 36.72044137834957;
        double lng5 = -4.419278513773747;

        googleMap.addMarker(new MarkerOptions().title("Comienzo Recorrido Oficial").snippet("Plaza de la Constitución").position(new LatLng(lat1, lng1)));
        googleMap.addMarker(new MarkerOptions().title("Entrada Alameda Principal").snippet("C/ Torregorda").position(new LatLng(lat2, lng2)));
        googleMap.addMarker(new MarkerOptions().title("Fin Recorrido Oficial").snippet("Torre Sur de la Catedral").position(new LatLng(lat3, lng3)));
        googleMap.addMarker(new MarkerOptions().title("Acceso Cofradías Catedral").snippet("C/ Postigo de los Abades").icon(getMarkerIcon("#00FF78")).position(new LatLng(lat4, lng4)));
        googleMap.addMarker(new MarkerOptions().title("Salida Cofradías Catedral").snippet("Patio de los Naranjos").icon(getMarkerIcon("#00FF78")).position(new LatLng(lat5, lng5)));
        // The red line runs from the start marker through intermediate waypoints to the
        // end-of-route marker.
        googleMap.addPolyline((new PolylineOptions())
                .add(new LatLng(lat1, lng1), new LatLng(36.71986762994042, -4.421608012303182), new LatLng(36.71840133374727, -4.421473901852437),
                        new LatLng(36.71847873424608, -4.42290620146639), new LatLng(36.7180745307815, -4.424059551342793), new LatLng(36.71752412264378, -4.423775237187215), new LatLng(36.71733491893563, -4.423673313244649), new LatLng(36.71777782688475,-4.422015708073445),
                        new LatLng(36.71841423383601, -4.419757288082906), new LatLng(36.71896033559767, -4.419880669697591), new LatLng(lat3, lng3))
                .width(8).color(Color.RED));

        // The blue segment joins the end-of-route marker to the cathedral access marker.
        googleMap.addPolyline((new PolylineOptions())
                .add(new LatLng(lat3, lng3), new LatLng(lat4, lng4))
                .width(8).color(Color.BLUE));


        // Permission is requested only when neither location permission is granted; either one
        // alone is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
        }else{

            // Enabling the location layer needs a granted location permission, which is why it
            // sits in this branch.
            googleMap.setMyLocationEnabled(true);

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            //Para obtener el objeto UiSettings y modificar los controles del mapa
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }



    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        // Only the hue reaches the marker. For "#00FF78" (r=0, g=255, b=120), hue = 60 × (120/255
        // + 2) ≈ 148°, and saturation and brightness are dropped.
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ACCESS) {
            // On denial, "yes" asks again with the same request code and "no" closes the screen.
            if (!verificar(grantResults)) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VerInteresOLD.this, R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round_app);
                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                alertDialogBuilder.setMessage(getResources().getString(R.string.sinpermiso));
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                ActivityCompat.requestPermissions(VerInteresOLD.this, PERMISSIONS_LOCATION, ACCESS);
                            }
                        });
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                alertDialogBuilder.show();
            } else {
                // Restarts this screen so the map is rebuilt with permission held, which now
                // applies the camera and the location layer.
                startActivity(new Intent(VerInteresOLD.this, VerInteresOLD.class));
                finish();
            }
        }
    }

    /**
     * Returns true only if at least one result exists and at least one is granted. An empty array,
     * as on a cancelled request, counts as denied.
     */
    public static boolean verificar(int[] resultados) {
        // For example, {DENIED, GRANTED} returns true at the second element, so a coarse-only
        // grant still counts.
        if (resultados.length < 1) {
            return false;
        }
        for (int resultado : resultados) {
            if (resultado == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // este método hace funcionar la flecha para ir hacia atrás
        switch(item.getItemId()){
            case android.R.id.home:
                // The up arrow finishes and is reported as handled; every other item is passed to
                // the superclass.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}

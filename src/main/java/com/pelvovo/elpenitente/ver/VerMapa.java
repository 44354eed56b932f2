/*
 * One point on the map: a marker titled with the "nombre" extra, the "calle" extra as its snippet,
 * at the "lat"/"lng" extras, with the camera on it.
 */
package com.pelvovo.elpenitente.ver;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.databinding.VermapaBinding;

public class VerMapa extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Filled from the intent extras in onCreate and read later in onMapReady, which runs only
     * after getMapAsync delivers the map.
     */
    String nombre;
    String calle;
    LatLng posicion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VermapaBinding binding = VermapaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The starting intent must carry extras; an absent "lat" or "lng" reads as 0.0, which puts
        // the marker at 0,0.
        Bundle bundle = getIntent().getExtras();
        nombre = bundle.getString("nombre");
        calle = bundle.getString("calle");
        posicion = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));

        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(nombre);
            getSupportActionBar().setSubtitle(calle);
        }

        // The map is a framework MapFragment, so it is looked up through the framework fragment
        // manager. The layout must contain it under R.id.map.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // showInfoWindow opens the title and snippet at once, without waiting for a tap on the
        // marker.
        googleMap.addMarker(new MarkerOptions().position(posicion).title(nombre).snippet(calle)).showInfoWindow();
        // Zoom level 17 centres the camera closely on the single point.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(posicion, 17));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow simply finishes this screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

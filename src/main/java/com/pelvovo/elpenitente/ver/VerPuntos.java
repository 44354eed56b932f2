/*
 * Shows a map that plays back where each brotherhood is expected to be during a procession day,
 * with the clock moved in 15- or 60-minute steps. The schedule arrives as a JSON string in the
 * launching intent; its "horas" array holds timed positions, each with a brotherhood id, street,
 * colour and name. Once the map is ready, and only if location permission is already held, one KML
 * route per brotherhood is downloaded and drawn, and markers are placed for the entries that match
 * the start time. Each step button shifts the shared Date, formats it back into horaactual and
 * moves the markers, which are kept in a map keyed by brotherhood id.
 */
package com.pelvovo.elpenitente.ver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.data.kml.KmlLayer;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.LatLngInterpolator;
import com.pelvovo.elpenitente.utils.MarkerAnimation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class VerPuntos extends AppCompatActivity implements OnMapReadyCallback {

    SharedPreferences settings;
    Toolbar toolbar;
    TextView Hora;
    /**
     * Province id from preferences. Only the values 1 and 2 set the initial camera target.
     */
    int idpro;
    /**
     * Never assigned, so it keeps the int default of 0. The same field is the request code both
     * when asking for permission and when matching the result.
     */
    int ACCESS;
    /**
     * horaactual starts as the time of day from the intent ("HH:mm", as the parse below expects).
     * After the first step it holds a full "yyyy-MM-dd HH:mm" string.
     */
    String horaactual, diadeprocesion, json, pro;
    /**
     * The clock being played back. If the intent values fail to parse, it keeps the moment the
     * activity was created.
     */
    Date horaactual2 = new Date();
    LatLng posicion;
    GoogleMap mMap;
    /**
     * Markers by brotherhood id, so that a time step moves an existing marker instead of adding a
     * second one.
     */
    private final HashMap<String, Marker> markers = new HashMap<>();
    /**
     * Brotherhood ids whose route download has already started, used as a set.
     */
    private final HashMap<String, String> idcCofradias = new HashMap<>();
    private final static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verpuntos);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_schedule_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Hora = findViewById(R.id.hora);
        settings = getSharedPreferences("preferences", MODE_PRIVATE);
        idpro = settings.getInt("id_provincia",1);
        // Province path segment, used in the KML URL and passed to the marker icon builder.
        pro = settings.getString("url","malaga");
        if (idpro == 1){
            posicion = new LatLng(36.7212610,-4.4212655);
        }
        if (idpro == 2){
            posicion = new LatLng(37.3883422,-5.993535495);
        }
        Bundle bundle = getIntent().getExtras();
        json = bundle.getString("json");
        horaactual = bundle.getString("horaactual");
        Hora.setText(horaactual);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        diadeprocesion = bundle.getString("diadeprocesion");
        try {
            // For example, day D and time "18:30" parse to D at 18:30, which the step buttons then
            // move.
            horaactual2 = formatter.parse(diadeprocesion+" "+ horaactual);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later on the main thread. mMap stays null until then, so nothing that
        // draws on the map may run before it.
        mapFragment.getMapAsync(this);
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadKmlFile extends AsyncTask<String, Void, byte[]> {
        private final String mUrl;

        public DownloadKmlFile(String url) {
            mUrl = url;
        }

        protected byte[] doInBackground(String... params) {
            try (InputStream is = new URL(mUrl).openStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int nRead;
                byte[] data = new byte[16384];
                // Copies the stream in 16384-byte chunks until read returns -1 at the end of the
                // stream.
                while ((nRead = is.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                buffer.flush();
                return buffer.toByteArray();
            } catch (IOException e) {
                Log.d("ERROR","El Mapa no pudo ser Cargado");
            }
            // Returned after a failed download. onPostExecute then has no bytes to parse, and its
            // last catch shows the sinmapa message.
            return null;
        }

        protected void onPostExecute(byte[] byteArr) {
            try {
                // Runs on the main thread, where the map may be changed. Each layer is drawn on
                // top of the earlier ones.
                KmlLayer layer = new KmlLayer(mMap, new ByteArrayInputStream(byteArr), getApplicationContext());
                layer.addLayerToMap();
            } catch (XmlPullParserException e) {
                Log.d("ERROR","El Mapa no pudo ser leído");
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorconexion2), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sinmapa), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void retrieveFileFromUrl() throws JSONException {
        // Parses the same JSON as the marker methods and starts one download per distinct idc, so
        // the routes are fetched in parallel.
        JSONObject jObj1 = new JSONObject(json);
        JSONArray horas = jObj1.getJSONArray("horas");
        for (int i=0; i < horas.length(); i++) {
            JSONObject jObj = horas.getJSONObject(i);
            String idc = jObj.getString("idc");
            // Each route layer is downloaded only once per brotherhood
            if (idcCofradias.get(idc)==null) {
                new DownloadKmlFile("https://procession-data.example/"+pro+"/maps/cofradias/" + idc + ".kml").execute();
                idcCofradias.put(idc, idc);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(posicion)
                .zoom(15)
                .tilt(40)
                .build();
        // Without either location permission, the method asks for it and stops here, so there is
        // no camera move, no routes and no markers. onRequestPermissionsResult then restarts the
        // activity once permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
            return;
        }else{
            mMap.setMyLocationEnabled(true);
        }
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        // Saved by the map type menu items. Values 0 to 3 select a type; any other value leaves
        // the map's default.
        int tipo = settings.getInt("map_type",0);
        if (tipo==0){
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        if (tipo==1){
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        if (tipo==2){
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
        if (tipo==3){
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        }
        try {
            retrieveFileFromUrl();
            // A JSONException in the route step also skips the markers, because both calls share
            // one try block.
            createMarkersFromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==ACCESS){
            if (!verificar(grantResults)){
                AlertDialog.Builder alerta = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                alerta.setIcon(R.mipmap.ic_launcher_round_app);
                alerta.setTitle(getResources().getString(R.string.app_name));
                alerta.setMessage(getResources().getString(R.string.sinpermiso));
                alerta.setCancelable(true);
                // Yes asks again, which calls this method again with the new result. No closes the
                // screen.
                alerta.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS));
                alerta.setNegativeButton(getResources().getString(R.string.no), (dialogInterface, i) -> finish());
                alerta.show();
            }else{
                // On grant, the screen is relaunched with the same extras, so onMapReady runs
                // again with permission held. "id" is added as 0.
                Intent intent = new Intent (VerPuntos.this, VerPuntos.class);
                intent.putExtras(getIntent());
                intent.putExtra("id", 0);
                startActivity(intent);
                VerPuntos.this.finish();
            }
        }
    }

    /**
     * An empty result counts as denied, as happens when the request is cancelled. One granted entry
     * is enough to return true.
     */
    public static boolean verificar (@NonNull int[] grantResults) {
        if (grantResults.length < 1){
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    void createMarkersFromJson(String json) throws JSONException {
        // Entries are matched by exact string, so "fecha" must be the day followed by the time
        // with seconds; for example, time "18:30" gives "D 18:30:00".
        String fecha = diadeprocesion+" "+ horaactual+":00";
        JSONObject jObj1 = new JSONObject(json);
        JSONArray horas = jObj1.getJSONArray("horas");
        for (int i=0; i < horas.length(); i++) {
            JSONObject jObj = horas.getJSONObject(i);
            if(jObj.getString("fecha").equals(fecha)){
                double lat = jObj.getDouble("lat");
                double lng = jObj.getDouble("lon");
                LatLng position = new LatLng(lat, lng);
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(position)
                        .snippet(jObj.getString("calle"))
                        .icon(BitmapDescriptorFactory.fromBitmap(MarkerAnimation.createCustomMarker(this, jObj.getInt("idc"), "cofradias", pro,jObj.getString("calle"),jObj.getString("color"))))
                        .title(jObj.getString("cofradia")));
                // Keyed by idc as text. A second entry for the same idc at this time replaces the
                // stored reference, while the earlier marker stays on the map.
                markers.put(jObj.getString("idc"), marker);
            }
        }
    }

    void createMarkersFromJson2(String json) throws JSONException {
        // Only called after a step, when horaactual already holds "yyyy-MM-dd HH:mm". Appending
        // ":00" makes it comparable to "fecha".
        String fecha = horaactual.replace("/","-")+":00";
        Log.i("CONSULTA FECHA:",fecha);
        JSONObject jObj1 = new JSONObject(json);
        JSONArray horas = jObj1.getJSONArray("horas");
        for (int i=0; i < horas.length(); i++) {
            JSONObject jObj = horas.getJSONObject(i);
            String idc = jObj.getString("idc");
            // Brotherhoods with no entry for this exact time keep their marker where it was last
            // placed.
            if(jObj.getString("fecha").equals(fecha)){
                String calle = jObj.getString("calle");
                double lat = jObj.getDouble("lat");
                double lng = jObj.getDouble("lon");
                LatLng position = new LatLng(lat, lng);
                // Move the existing marker, or create it the first time this brotherhood appears
                if (markers.get(idc)!=null) {
                    markers.get(idc).setSnippet(calle);
                    // Animates the marker to the new spot along a spherical path instead of
                    // jumping there.
                    MarkerAnimation.animateMarkerToHC(markers.get(idc), position, new LatLngInterpolator.Spherical());
                    // If this marker's info window is open, the camera follows the marker at zoom
                    // 17 and the window is shown again with the new street.
                    if (markers.get(idc).isInfoWindowShown()){
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position , 17));
                        markers.get(idc).showInfoWindow();
                    }
                }else{
                    Marker marker = mMap.addMarker(new MarkerOptions()
                            .position(position)
                            .icon(BitmapDescriptorFactory.fromBitmap(MarkerAnimation.createCustomMarker(this, jObj.getInt("idc"), "cofradias", pro, jObj.getString("calle"), jObj.getString("color"))))
                            .title(jObj.getString("cofradia")));
                    markers.put(idc, marker);
                }
            }else{
                Marker marker = markers.get(idc);
            }
        }
    }

    /**
     * Turns a colour string into a default pin tinted with its hue; saturation and value are
     * dropped. Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    public void OnclickVoyaAvanzar(View view) {
        // Fifteen minutes in milliseconds is 15 * 60 * 1000 = 900000. The long suffix keeps the
        // sum in long arithmetic.
        horaactual2 = new Date(horaactual2.getTime() + 15 * 60 * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = dateFormat.format(horaactual2);
        // Characters 11 to 15 of "yyyy-MM-dd HH:mm" are the time. For example, 23:50 plus 15
        // minutes gives 00:05 and the date part rolls to the next day, so schedule entries past
        // midnight still match.
        String hora = horaactual.substring(11,16);
        Hora.setText(hora);
        try {
            createMarkersFromJson2(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OnclickVoyaAvanzar60(View view) {
        // Works like the 15-minute step, with 3600000 ms.
        horaactual2 = new Date(horaactual2.getTime() + 60 * 60 * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = dateFormat.format(horaactual2);
        String hora = horaactual.substring(11,16);
        Hora.setText(hora);
        try {
            createMarkersFromJson2(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OnclickVoyaRetroceder(View view) {
        // Steps back in time. Markers move to the earlier positions, because
        // createMarkersFromJson2 only looks up the new time.
        horaactual2 = new Date(horaactual2.getTime() - 15 * 60 * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = dateFormat.format(horaactual2);
        String hora = horaactual.substring(11,16);
        Hora.setText(hora);
        try {
            createMarkersFromJson2(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OnclickVoyaRetroceder60(View view) {
        horaactual2 = new Date(horaactual2.getTime() - 60 * 60 * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = dateFormat.format(horaactual2);
        String hora = horaactual.substring(11,16);
        Hora.setText(hora);
        try {
            createMarkersFromJson2(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the activity but does not return, so the superclass still sees the event.
        if (id == android.R.id.home){
            finish();
        }
        if (id == R.id.action_info) {
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infoprevista), Snackbar.LENGTH_LONG);
            snackbar.show();
            return true;
        }
        if (id == R.id.action_normal) {
            // Each map type choice is saved under "map_type", so onMapReady restores it next time,
            // and it is also applied at once.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 0);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        if (id == R.id.action_satelite) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 1);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }
        if (id == R.id.action_hybrid) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 2);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }
        if (id == R.id.action_terreno) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("map_type", 3);
            editor.apply();
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the info item and the four map type items handled above.
        getMenuInflater().inflate(R.menu.verruta, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

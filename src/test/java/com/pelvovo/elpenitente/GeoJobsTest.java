/*
 * Robolectric tests of the geolocation screens and the nearby-procession search, using feeds and
 * route files served by the test server, a scripted geocoder, shadowed GPS and granted or missing
 * location permissions. GeoListActivity lists processions with their distance from the device,
 * follows location updates and permission grants, and offers retry after an empty or failed load.
 * It also shows geocoder errors and drops its location listeners on destroy. VerGeo and GeoMap
 * draw markers and routes, store the map type, move markers when the feed changes, stop refreshing
 * once destroyed and offer Premium when an unpaid user taps refresh. Rastreador searches near a
 * GPS location, and VerMapa shows the tapped row.
 */
package com.pelvovo.elpenitente;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.pelvovo.elpenitente.TestSupport.abierta;
import static com.pelvovo.elpenitente.TestSupport.esperar;
import static com.pelvovo.elpenitente.TestSupport.mapa;
import static com.pelvovo.elpenitente.TestSupport.mensaje;
import static com.pelvovo.elpenitente.TestSupport.prefs;
import static com.pelvovo.elpenitente.TestSupport.provincia;
import static com.pelvovo.elpenitente.TestSupport.serve;
import static com.pelvovo.elpenitente.TestSupport.started;
import static com.pelvovo.elpenitente.TestSupport.texto;
import static com.pelvovo.elpenitente.TestSupport.unserve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.pelvovo.elpenitente.utils.GeoMap;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.pelvovo.elpenitente.ver.VerGeo;
import com.pelvovo.elpenitente.ver.VerMapa;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoJobsTest.Callejero.class)
public class GeoJobsTest {

    /** The device's geocoder (one per lookup in the app): answers this address, or this error. */
    @Implements(Geocoder.class)
    public static class Callejero {
        /**
         * Static and therefore shared by every geocoder instance; preparar clears both fields so
         * one test's address or error does not leak into the next.
         */
        static Address direccion;
        static String error;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> l = new ArrayList<>();
            if (direccion != null) l.add(direccion);
            return l;
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            if (error != null) listener.onError(error);
            else listener.onGeocode(getFromLocation(lat, lng, max));
        }
    }

    /**
     * Cautivo has route 7, for which a route file is served; Esperanza has route 0. The map tests
     * therefore expect two markers and a single polyline.
     */
    private static final String CAUTIVO = geo("Cautivo", "Calle Trinidad", "36.7230", "-4.4300", "550056", "12", "7");
    private static final String ESPERANZA = geo("Esperanza", "Calle Larios", "36.7190", "-4.4210", "0A2A6B", "15", "0");
    /**
     * Coordinates are longitude first; the line runs from Cautivo's position to Esperanza's.
     */
    private static final String KML = "<kml><Document><Placemark><LineString><coordinates>"
            + "-4.4300,36.7230 -4.4250,36.7210 -4.4210,36.7190</coordinates></LineString></Placemark></Document></kml>";

    @Before
    public void preparar() {
        TestSupport.picasso();
        Callejero.direccion = null;
        Callejero.error = null;
        provincia(1);
    }

    private static String geo(String cofradia, String calle, String lat, String lng, String color, String idc, String ruta) {
        // Only name, street, position, colour, procession id and route vary; status, times, icon,
        // type and category are the same in every item.
        return "{\"status\":\"2\",\"cofradia\":\"" + cofradia + "\",\"calle\":\"" + calle + "\",\"latitud\":\"" + lat
                + "\",\"longitud\":\"" + lng + "\",\"salida\":\"2025-04-17 19:00:00\",\"encierro\":\"2025-04-18 03:00:00\","
                + "\"color\":\"" + color + "\",\"icono\":\"1\",\"tipo\":\"2\",\"cat\":\"2\",\"ruta\":\"" + ruta + "\",\"idc\":\"" + idc + "\"}";
    }

    private static String feed(String... items) {
        return "{\"geolocalizacion\":[" + String.join(",", items) + "]}";
    }

    private static Address direccion(String via, String linea) {
        Address a = new Address(new Locale("es", "ES"));
        a.setThoroughfare(via);
        a.setAddressLine(0, linea);
        return a;
    }

    private static Location fix(double lat, double lng) {
        // A GPS location with small accuracy and the current wall-clock and elapsed times, as a
        // live reading carries.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    private static Location punto(double lat, double lng) {
        // A bare point used only to compute expected distances with distanceTo.
        Location l = new Location("");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private static ShadowLocationManager gps() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider on every call, so each helper that uses it starts from an
        // enabled provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return shadowOf(lm);
    }

    private static void permitir(String... permisos) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permisos);
    }

    /** Taps a card of the home screen's Multimedia tab: the intent it starts for that screen, or null. */
    private static Intent desdeMultimedia(int tarjeta, Class<?> pantalla) {
        // Page 1 of Principal's pager is the Multimedia tab; the card click must start the given
        // screen, whose intent is returned for building it.
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        ViewPager pager = p.findViewById(R.id.pager);
        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(tarjeta).performClick();
        return abierta(p, pantalla.getName());
    }

    private static Intent lista() {
        return new Intent(RuntimeEnvironment.getApplication(), GeoListActivity.class).putExtra("id", 0);
    }

    private static Intent geoMapIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), GeoMap.class).putExtra("id", 0);
    }

    /** The intent GeoListActivity builds for a tapped Cautivo row. */
    private static Intent verGeoIntent() {
        // The extras mirror the Cautivo feed item: procession 12, type 2, category 2, route 7, its
        // colour, name, street and position.
        return new Intent(RuntimeEnvironment.getApplication(), VerGeo.class).putExtra("idc", 12).putExtra("tipo", 2)
                .putExtra("cat", 2).putExtra("ruta", 7).putExtra("color", "550056").putExtra("nombre", "Cautivo")
                .putExtra("calle", "Calle Trinidad").putExtra("lat", 36.7230).putExtra("lng", -4.4300);
    }

    private static Marker marcador(GoogleMap m, String titulo) {
        for (Marker k : m.getMarkers()) if (titulo.equals(k.getTitle())) return k;
        return null;
    }

    private static View fila(RecyclerView rv, int i) {
        // The row must already be bound; a position without a view holder throws here.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The distance a row shows, or null while the list is being laid out again. */
    private static String distancia(RecyclerView rv) {
        // Returning null during relayout lets esperar keep polling instead of failing with a
        // NullPointerException.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h == null ? null : texto(h.itemView, R.id.distancia);
    }

    private static String metros(Location desde, String lat, String lng) {
        // The int cast truncates, so 23.9 m becomes "23 m.", matching what the rows show.
        return (int) desde.distanceTo(punto(Double.parseDouble(lat), Double.parseDouble(lng))) + " m.";
    }

    private static GeoListActivity geoList(Intent i, int filas) throws InterruptedException {
        GeoListActivity g = Robolectric.buildActivity(GeoListActivity.class, i).setup().get();
        RecyclerView rv = g.findViewById(R.id.listAllProducts);
        // Waits for the exact row count and for row 0 to be bound, so callers can read rows at
        // once.
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == filas && rv.findViewHolderForAdapterPosition(0) != null);
        return g;
    }

    // The processions on the street, measured from the device, with the device's street.
    @Test
    public void geoListShowsTheProcessionsMeasuredFromTheDeviceAndOpensThem() throws Exception {
        serve("gps/malaga/all_geo.json", feed(CAUTIVO, ESPERANZA));
        permitir(ACCESS_FINE_LOCATION);
        Callejero.direccion = direccion("Calle Granada", "Calle Granada, 29015 Málaga");
        // The last known location lets the first rows be measured from the device before any live
        // update arrives.
        gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(36.7210, -4.4190));
        GeoListActivity g = geoList(desdeMultimedia(R.id.geolocalizacion, GeoListActivity.class), 2);
        RecyclerView rv = g.findViewById(R.id.listAllProducts);
        assertEquals("Cautivo", texto(fila(rv, 0), R.id.cofradia));
        assertEquals("Calle Trinidad", texto(fila(rv, 0), R.id.calle));
        assertEquals(metros(punto(36.7210, -4.4190), "36.7230", "-4.4300"), texto(fila(rv, 0), R.id.distancia));

        Location aqui = fix(36.7225, -4.4280);
        gps().simulateLocation(aqui);
        esperar(() -> metros(aqui, "36.7230", "-4.4300").equals(distancia(rv)));
        // The status line shows the geocoded street name alone, not the full address line.
        esperar(() -> texto(g, R.id.estado).equals("Calle Granada"));

        fila(rv, 0).performClick();
        Intent v = started(g);
        assertEquals(VerGeo.class.getName(), v.getComponent().getClassName());
        // Tapping a row forwards the feed item's fields as extras, with numeric fields parsed to
        // ints and the coordinates to doubles.
        assertEquals(12, v.getIntExtra("idc", 0));
        assertEquals(2, v.getIntExtra("tipo", 0));
        assertEquals(7, v.getIntExtra("ruta", 0));
        assertEquals("550056", v.getStringExtra("color"));
        assertEquals(36.7230, v.getDoubleExtra("lat", 0), 1e-9);
        g.findViewById(R.id.fab).performClick();
        assertEquals(GeoMap.class.getName(), started(g).getComponent().getClassName());
    }

    @Test
    public void geoListMeasuresFromTheLocationOnceThePermissionArrives() throws Exception {
        serve("gps/malaga/all_geo.json", feed(CAUTIVO));
        gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(36.7210, -4.4190));
        GeoListActivity g = geoList(lista(), 1);
        RecyclerView rv = g.findViewById(R.id.listAllProducts);
        // Without the permission the list measures from 0,0, so the expected text is the distance
        // from that point.
        assertEquals(metros(punto(0, 0), "36.7230", "-4.4300"), texto(fila(rv, 0), R.id.distancia));

        permitir(ACCESS_FINE_LOCATION);
        // Request code 2 is the one the list screen uses for its permission request; once granted
        // it measures from the last known location.
        g.onRequestPermissionsResult(2, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        String desdeAqui = metros(punto(36.7210, -4.4190), "36.7230", "-4.4300");
        esperar(() -> desdeAqui.equals(distancia(rv)));
        Location luego = fix(36.7229, -4.4299);
        gps().simulateLocation(luego);
        // Later updates keep moving the measuring point, so the row follows the device.
        esperar(() -> metros(luego, "36.7230", "-4.4300").equals(distancia(rv)));
    }

    @Test
    public void geoListOffersRetryAfterAnEmptyListAndAFailedRefresh() throws Exception {
        serve("gps/malaga/all_geo.json", feed());
        GeoListActivity g = Robolectric.buildActivity(GeoListActivity.class, lista()).setup().get();
        esperar(() -> g.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The empty-list message names the province set in preparar. An empty feed counts as a
        // valid answer, so no retry button is offered.
        assertEquals("En estos momentos no tenemos ninguna geolocalización activa en Malaga", texto(g, R.id.tv_error));
        assertEquals(View.GONE, g.findViewById(R.id.bt_reintentar).getVisibility());

        // With the feed no longer served, the refresh fails and the screen switches to an error
        // text with a retry button.
        unserve("gps/malaga/all_geo.json");
        shadowOf(g).clickMenuItem(R.id.action_refresh);
        esperar(() -> texto(g, R.id.tv_error).startsWith("Ha habido un error"));
        assertEquals(View.VISIBLE, g.findViewById(R.id.bt_reintentar).getVisibility());

        serve("gps/malaga/all_geo.json", feed(CAUTIVO));
        g.findViewById(R.id.bt_reintentar).performClick();
        RecyclerView rv = g.findViewById(R.id.listAllProducts);
        // Retrying reloads the feed, then shows the list and hides the empty state.
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_list).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void geoListShowsAGeocoderErrorAndReleasesTheGpsWhenClosed() throws Exception {
        serve("gps/malaga/all_geo.json", feed(CAUTIVO));
        permitir(ACCESS_FINE_LOCATION);
        Callejero.error = "Sin servicio";
        ActivityController<GeoListActivity> c = Robolectric.buildActivity(GeoListActivity.class, lista()).setup();
        gps().simulateLocation(fix(36.7210, -4.4190));
        // A geocoder error reaches the status line with an "Error: " prefix instead of a street.
        esperar(() -> texto(c.get(), R.id.estado).equals("Error: Sin servicio"));
        assertFalse(gps().getLocationUpdateListeners().isEmpty());
        c.pause().stop().destroy();
        // Destroying the screen must remove every location listener it registered.
        assertTrue(gps().getLocationUpdateListeners().isEmpty());
    }

    // One procession's live marker, its route, the map type, and refresh (unpaid: the offer).
    @Test
    public void verGeoShowsTheProcessionItsRouteAndOffersPremiumRefresh() throws Exception {
        serve("malaga/maps/cofradias/7.kml", KML);
        permitir(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // "ads" 1 makes this an unpaid user, which the refresh offer at the end relies on.
        prefs().edit().putInt("ads", 1).apply();
        VerGeo v = Robolectric.buildActivity(VerGeo.class, verGeoIntent()).setup().get();
        GoogleMap m = mapa(v);
        // The route file for route 7 loads asynchronously, so the test waits for its polyline
        // before reading the marker.
        esperar(() -> m.getPolylines().size() == 1);
        Marker k = marcador(m, "Cautivo");
        assertEquals("Calle Trinidad", k.getSnippet());
        assertEquals(new LatLng(36.7230, -4.4300), k.getPosition());
        // The marker must carry a drawn icon bitmap, not the default pin.
        assertNotNull(k.getIcon().getBitmap());
        assertEquals(new LatLng(36.7230, -4.4300), m.getCameraPosition().target);

        shadowOf(v).clickMenuItem(R.id.action_satelite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, m.getMapType());
        // The chosen map type is also stored in preferences, as 1 for satellite here.
        assertEquals(1, prefs().getInt("map_type", -1));

        ofertaPremium(v);
    }

    /** Refresh on a map screen while unpaid: the Premium offer, whose button opens PremiumActivity. */
    private static void ofertaPremium(Activity a) {
        // An unpaid refresh opens the offer dialog instead of refreshing; accepting it only opens
        // PremiumActivity and leaves "autorefresh" off, since only a completed purchase turns it
        // on.
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("El refresco automático es una función Premium.", mensaje(d));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PremiumActivity.class.getName(), started(a).getComponent().getClassName());
        assertFalse(prefs().getBoolean("autorefresh", false));
        assertFalse(ShadowToast.showedToast("Abriendo Twitter…"));
    }

    @Test
    public void verGeoKeepsTheMarkerLookWhenRelaunchedAfterThePermission() {
        // Without permissions, VerGeo first asks for fine location. After the grant with request
        // code 0 it starts itself again with the same extras, so type and colour keep the marker's
        // look.
        VerGeo v = Robolectric.buildActivity(VerGeo.class, verGeoIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(v).getLastRequestedPermission().requestedPermissions[0]);
        permitir(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        v.onRequestPermissionsResult(0, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent i = started(v);
        assertEquals(VerGeo.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("tipo", 0));
        assertEquals("550056", i.getStringExtra("color"));
    }

    /** GeoMap with a paid user's one-second auto-refresh, once every procession is on the map. */
    private static ActivityController<GeoMap> geoMapConRefresco() throws Exception {
        // A paid user's map reads its own feed path, and a one-second "timerefresh" with
        // "autorefresh" on makes the map reload the feed every second.
        serve("gps/malaga/premium_geo.json", feed(CAUTIVO, ESPERANZA));
        serve("malaga/maps/cofradias/7.kml", KML);
        permitir(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        prefs().edit().putInt("ads", 0).putBoolean("autorefresh", true).putInt("timerefresh", 1).apply();
        ActivityController<GeoMap> c = Robolectric.buildActivity(GeoMap.class, geoMapIntent()).setup();
        GoogleMap m = mapa(c.get());
        // Two markers and one polyline mean every feed item and the single route are drawn.
        esperar(() -> m.getMarkers().size() == 2 && m.getPolylines().size() == 1);
        return c;
    }

    // Every procession's marker, moved when the feed changes, routes, map type.
    @Test
    public void geoMapShowsEveryProcessionAndMovesItWhenTheFeedChanges() throws Exception {
        ActivityController<GeoMap> c = geoMapConRefresco();
        GoogleMap m = mapa(c.get());
        assertEquals(new LatLng(36.7190, -4.4210), marcador(m, "Esperanza").getPosition());
        assertEquals("Calle Trinidad", marcador(m, "Cautivo").getSnippet());

        // The feed is changed while the refresh timer runs; Cautivo gets a new latitude and
        // street, and Esperanza stays put.
        serve("gps/malaga/premium_geo.json", feed(CAUTIVO.replace("36.7230", "36.7240").replace("Calle Trinidad", "Puente"), ESPERANZA));
        // The main clock runs too, so the marker's animation finishes.
        esperar(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return new LatLng(36.7240, -4.4300).equals(marcador(m, "Cautivo").getPosition());
        });
        assertEquals("Puente", marcador(m, "Cautivo").getSnippet());
        // The marker is moved rather than duplicated, so the count stays two.
        assertEquals(2, m.getMarkers().size());

        shadowOf(c.get()).clickMenuItem(R.id.action_terreno);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, m.getMapType());
        // Terrain is stored as 3.
        assertEquals(3, prefs().getInt("map_type", -1));
        c.pause().stop().destroy();
    }

    @Test
    public void geoMapAutoRefreshStopsWhenTheScreenGoes() throws Exception {
        ActivityController<GeoMap> c = geoMapConRefresco();
        GoogleMap m = mapa(c.get());
        c.pause().stop().destroy();
        // After destroy, 500 ms of real time pass before the feed changes. The loop then gives 2.5
        // s of real time and 10 s of looper time, well past the one-second refresh, yet the marker
        // must stay.
        Thread.sleep(500);
        serve("gps/malaga/premium_geo.json", feed(CAUTIVO.replace("36.7230", "36.7240"), ESPERANZA));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(new LatLng(36.7230, -4.4300), marcador(m, "Cautivo").getPosition());
    }

    @Test
    public void geoMapOpensWithApproximateLocationOnly() {
        GeoMap g = Robolectric.buildActivity(GeoMap.class, geoMapIntent()).setup().get();
        permitir(ACCESS_COARSE_LOCATION);
        // Fine denied with coarse granted still counts as enough: GeoMap starts itself again.
        g.onRequestPermissionsResult(0, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNotNull(abierta(g, GeoMap.class.getName()));
    }

    @Test
    public void geoMapRefreshOffersPremiumWhenUnpaid() {
        permitir(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        prefs().edit().putInt("ads", 1).apply();
        GeoMap g = Robolectric.buildActivity(GeoMap.class, geoMapIntent()).setup().get();
        // Idling runs the setup work posted at startup before refresh is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ofertaPremium(g);
    }

    /** Rastreador from the Multimedia tab, at a GPS fix, after a search of the default radius. */
    private static Rastreador rastrear(String direccion, String... items) throws Exception {
        serve("json/get_all_rastreador.json", "{\"error\":false,\"rastreador\":[" + String.join(",", items) + "]}");
        permitir(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // The geocoder returns no street name and only an address line, so the status shows a
        // shortened address line.
        Callejero.direccion = direccion(null, direccion);
        // The Multimedia card's intent builds the screen, so the test also checks that the card
        // opens Rastreador.
        Rastreador r = Robolectric.buildActivity(Rastreador.class, desdeMultimedia(R.id.rastreador, Rastreador.class)).setup().get();
        gps().simulateLocation(fix(36.7200, -4.4200));
        shadowOf(Looper.getMainLooper()).idle();
        r.findViewById(R.id.fab).performClick();
        // The search shows a progress dialog; once it is hidden the results, or the error dialog,
        // are in place.
        esperar(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        return r;
    }

    /**
     * Cautivo is about 23.9 m from the search point and Rocío about 1.4 km, so only Cautivo falls
     * within the default radius.
     */
    private static final String LARIOS = rastreador("Cautivo", "Calle Larios", "-4.4201", "36.7202", "20:30", "5", "12");
    private static final String LEJOS = rastreador("Rocío", "Calle Victoria", "-4.4100", "36.7300", "21:00", "2", "20");

    /**
     * Arguments take longitude before latitude, and "idc" is written as a JSON number, not a
     * string.
     */
    private static String rastreador(String cofradia, String calle, String lon, String lat, String hora, String dia, String idc) {
        return "{\"cofradia\":\"" + cofradia + "\",\"color\":\"550056\",\"calle\":\"" + calle + "\",\"lon\":\"" + lon
                + "\",\"lat\":\"" + lat + "\",\"fecha\":\"17/04/2025\",\"hora\":\"" + hora + "\",\"dia\":\"" + dia + "\",\"idc\":" + idc + "}";
    }

    // The processions near the device, their distance and street; its help dialog.
    @Test
    public void rastreadorFindsTheProcessionsNearTheDevice() throws Exception {
        Rastreador r = rastrear("Calle Larios 5, 29005 Málaga, España", LARIOS, LEJOS);
        // The address line loses its last comma-separated part; the remaining parts are joined
        // with an extra space, giving the double space before the postal code.
        assertEquals("Calle Larios 5,  29005 Málaga", texto(r, R.id.estado));
        ListView lista = r.findViewById(R.id.listAllProducts);
        assertEquals(1, lista.getAdapter().getCount());
        View fila = lista.getAdapter().getView(0, null, lista);
        assertEquals("Cautivo", texto(fila, R.id.cofradia));
        // Day code "5" is shown as "Jueves Santo".
        assertEquals("Jueves Santo", texto(fila, R.id.dia));
        assertEquals("20:30 - Calle Larios", texto(fila, R.id.calle));
        // About 23.9 m from the search point, truncated to 23.
        assertEquals("Distancia: 23 m.", texto(fila, R.id.distancia));

        // A failed search keeps the rows found before.
        unserve("json/get_all_rastreador.json");
        // With the feed unserved, the search fails and shows an AlertDialog, while the rows found
        // earlier stay in the list.
        r.findViewById(R.id.fab).performClick();
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, lista.getAdapter().getCount());

        shadowOf(r).clickMenuItem(R.id.action_info);
        Dialog ayuda = ShadowDialog.getLatestDialog();
        assertEquals("¿Qué es este apartado?", ((TextView) ayuda.findViewById(R.id.info_text2)).getText().toString());
    }

    @Test
    public void rastreadorShowsAShortAddressWholeAndSaysWhenNothingIsNear() throws Exception {
        Rastreador r = rastrear("Plaza de la Constitución", LEJOS);
        // An address without commas is shown whole.
        assertEquals("Plaza de la Constitución", texto(r, R.id.estado));
        assertEquals(0, ((ListView) r.findViewById(R.id.listAllProducts)).getAdapter().getCount());
        // An empty result shows the ads view and a no-results message.
        assertEquals(View.VISIBLE, r.findViewById(R.id.ads).getVisibility());
        assertTrue(muestra(r.getWindow().getDecorView(), "No hemos encontrado resultados. Prueba en otra calle o con otro radio de distancia."));
    }

    private static boolean muestra(View v, String texto) {
        // Walks the whole view tree, since the no-results message is matched only by its text.
        if (v instanceof TextView && texto.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (muestra(((ViewGroup) v).getChildAt(i), texto)) return true;
        }
        return false;
    }

    // A tapped Rastreador row on its own map.
    @Test
    public void verMapaShowsTheTappedRastreadorPoint() throws Exception {
        Rastreador r = rastrear("Calle Larios 5, 29005 Málaga, España", LARIOS);
        ListView lista = r.findViewById(R.id.listAllProducts);
        // The click passes a real row view at position 0; the intent Rastreador starts then builds
        // VerMapa.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        VerMapa v = Robolectric.buildActivity(VerMapa.class, started(r)).setup().get();
        GoogleMap m = mapa(v);
        Marker k = m.getMarkers().get(0);
        assertEquals("Cautivo", k.getTitle());
        assertEquals("Calle Larios", k.getSnippet());
        // The feed's lat and lon strings become the marker position, and the camera is centred on
        // it.
        assertEquals(new LatLng(36.7202, -4.4201), k.getPosition());
        assertEquals(new LatLng(36.7202, -4.4201), m.getCameraPosition().target);
    }
}

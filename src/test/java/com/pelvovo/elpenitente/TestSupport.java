package com.pelvovo.elpenitente;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.Backend;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the screens' tests share: data for the backend stand-in, preferences, waiting, reading screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The system creates Picasso's provider before the app starts; Robolectric only on demand. */
    public static void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
    }

    /** Sets the province's id and url as the home tabs' long press does (not its subtitle): 1 Málaga, 2 Sevilla. */
    public static void provincia(int id) {
        prefs().edit().putInt("id_provincia", id).putString("url", id == 1 ? "malaga" : "sevilla").apply();
    }

    /** Writes a file the backend stand-in serves at that URL path (any host). */
    public static void serve(String path, String body) throws IOException {
        serve(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void serve(String path, byte[] body) throws IOException {
        Path f = Backend.data().resolve(path.replaceFirst("^/", ""));
        Files.createDirectories(f.getParent());
        Files.write(f, body);
    }

    public static void unserve(String path) throws IOException {
        Files.deleteIfExists(Backend.data().resolve(path.replaceFirst("^/", "")));
    }

    /** The form posts the backend stand-in received, one JSON line each. */
    public static List<String> received() {
        Path f = Backend.data().resolve("received.jsonl");
        try {
            return Files.exists(f) ? Files.readAllLines(f) : List.of();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper while background work (AsyncTask, OkHttp, Volley) finishes. */
    public static void esperar(BooleanSupplier hecho) throws InterruptedException {
        for (int i = 0; i < 200 && !hecho.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", hecho.getAsBoolean());
    }

    public interface Paso {
        void run() throws Exception;
    }

    /** Runs the step with the default time zone set so that it is now 14:xx there, then restores it. */
    public static void deTarde(Paso paso) throws Exception {
        TimeZone antes = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            paso.run();
        } finally {
            TimeZone.setDefault(antes);
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next intent the activity started for that screen class or action, skipping others; null if none. */
    public static Intent abierta(Activity a, String pantalla) {
        Intent i;
        do {
            i = started(a);
        } while (i != null && !pantalla.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction()));
        return i;
    }

    public static <T extends Activity> T abrir(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    public static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view the list's adapter makes for that row. */
    public static View fila(AdapterView<?> lista, int pos) {
        return lista.getAdapter().getView(pos, null, lista);
    }

    /** The latest dialog if it is an AlertDialog, else null. */
    /** The message text of a dialog. */
    public static String mensaje(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    public static AlertDialog dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog ? (AlertDialog) d : null;
    }

    /** Taps that button of the latest dialog and lets the main looper run. */
    public static void pulsar(int boton) {
        dialogo().getButton(boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map (the stand-in) of the screen's R.id.map fragment. */
    public static GoogleMap mapa(Activity a) {
        GoogleMap[] m = new GoogleMap[1];
        ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        shadowOf(Looper.getMainLooper()).idle();
        return m[0];
    }
}

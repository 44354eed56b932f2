package com.pelvovo.elpenitente;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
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

/** What the screens' tests share: data for the backend stand-in, preferences, waiting. */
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

    /** Sets the province as the home tabs' long press does: 1 Málaga, 2 Sevilla. */
    public static void provincia(int id) {
        prefs().edit().putInt("id_provincia", id).putString("url", id == 1 ? "malaga" : "sevilla").apply();
    }

    /** Writes a file the backend stand-in serves at that URL path (any host). */
    public static void serve(String path, String body) throws IOException {
        Path f = Backend.data().resolve(path.replaceFirst("^/", ""));
        Files.createDirectories(f.getParent());
        Files.write(f, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void unserve(String path) throws IOException {
        Files.deleteIfExists(Backend.data().resolve(path.replaceFirst("^/", "")));
    }

    /** The form posts the backend stand-in received, one JSON line each. */
    public static List<String> received() throws IOException {
        Path f = Backend.data().resolve("received.jsonl");
        return Files.exists(f) ? Files.readAllLines(f) : List.of();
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
}

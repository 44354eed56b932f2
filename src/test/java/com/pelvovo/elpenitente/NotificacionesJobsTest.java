/*
 * Tests for the Notificaciones settings screen: topic subscriptions, server sync of each switch,
 * the test push and the help dialog. setUp stores the messaging token as regid and registers media
 * info for the bell sound, so the shadow player can prepare it. recibido finds logged server
 * requests that carry that token. abrir clears team and waits for the screen to write it back,
 * which marks the end of reading the server's choices.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesJobsTest {

    private String token;

    @Before
    public void setUp() {
        picasso();
        // SplashScreen stores the messaging token as "regid".
        token = FirebaseMessaging.getInstance().getToken().getResult();
        prefs().edit().putString("regid", token).apply();
        // The bell the help dialog plays, as the device would decode it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.campana), new ShadowMediaPlayer.MediaInfo());
    }

    /** The settings screen, as Tab4's menu opens it, once the server's choices are read back. */
    private static Notificaciones abrir() throws Exception {
        // Removing team first makes its reappearance a reliable sign that the server's choices
        // have been read.
        prefs().edit().remove("team").apply();
        Notificaciones n = Robolectric.buildActivity(Notificaciones.class).setup().get();
        esperar(() -> prefs().contains("team"));
        return n;
    }

    private boolean recibido(String path, String... campos) {
        // A logged request matches when it names the path, carries the token under hola and
        // contains every given fragment. With no fragments, only path and token count.
        return received().stream().anyMatch(l -> l.contains("\"path\":\"" + path + "\"") && l.contains("\"hola\":\"" + token + "\"")
                && Arrays.stream(campos).allMatch(l::contains));
    }

    @Test
    public void unAvisoSeSuscribeSeGuardaEnElServidorYSeLeeAlVolver() throws Exception {
        // This one set is read before the screen opens and checked after each change, so the test
        // relies on it reflecting later subscriptions.
        Set<String> temas = FirebaseMessaging.getInstance().getSubscribedTopics();
        Notificaciones n = abrir();
        assertTrue(temas.contains("fotos3"));
        n.findViewById(R.id.mySwitchSEV).performClick();
        assertTrue(temas.contains("sev"));
        esperar(() -> recibido("/post/android_update.php", "\"tipo\":\"sev\"", "\"value\":\"1\""));

        // Reopening must read the saved choice back as checked. Clicking again unsubscribes and
        // sends value 0.
        ToggleButton sev = abrir().findViewById(R.id.mySwitchSEV);
        assertTrue(sev.isChecked());
        sev.performClick();
        assertFalse(temas.contains("sev"));
        esperar(() -> recibido("/post/android_update.php", "\"tipo\":\"sev\"", "\"value\":\"0\""));
    }

    @Test
    public void laPruebaYLaAyudaResponden() throws Exception {
        Notificaciones n = abrir();
        // After the read, team is stored as false.
        assertFalse(prefs().getBoolean("team", true));

        n.findViewById(R.id.btnPrueba).performClick();
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prueba = ShadowDialog.getLatestDialog();
        assertEquals("Recibido", mensaje(prueba));
        assertTrue(recibido("/post/pruebas.php"));

        n.findViewById(R.id.btnAyuda).performClick();
        Dialog ayuda = ShadowDialog.getLatestDialog();
        assertEquals("¿Problemas con las Notificaciones?", ((TextView) ayuda.findViewById(R.id.info_text2)).getText().toString());
        // The help dialog hides its link button, and its valorar button closes it once the looper
        // has idled.
        assertEquals(View.GONE, ayuda.findViewById(R.id.link_boton).getVisibility());
        ayuda.findViewById(R.id.valorar_boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ayuda.isShowing());
    }
}

/*
 * Checks how the app starts: where SplashScreen goes on a first run, a later run and a
 * notification tap, what it writes to preferences, and the welcome screen's province choice.
 * Screens are driven through Robolectric's main looper with virtual time. Settings requests are
 * watched through the received-post log, read before and after each run. IabHelper.testOwnedSku is
 * a static that one test sets and tearDown clears.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvovo.elpenitente.menu.Presentacion;
import com.pelvovo.elpenitente.utils.IabHelper;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: SplashScreen and the first-run welcome. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        picasso();
    }

    @After
    public void tearDown() {
        // The owned product is static, so clearing it keeps later tests on the free status.
        IabHelper.testOwnedSku = null;
    }

    /** SplashScreen as the launcher starts it, with the extras a notification tap adds. */
    private static SplashScreen splash(String... extras) {
        return arranque(extras).get();
    }

    private static ActivityController<SplashScreen> arranque(String... extras) {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        // Extras come as alternating key/value strings, so splash("id", "42") adds the string
        // extra "id" = "42"; an odd count throws on the missing value.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(SplashScreen.class, i).setup();
    }

    private static String version(Activity a) {
        return texto(a, R.id.version);
    }

    /** The general-settings posts the backend stand-in received, with their form. */
    private static List<String> ajustes() {
        List<String> r = new ArrayList<>(received());
        // Only the settings posts are kept; tests compare counts before and after a run to see
        // whether the splash sent one.
        r.removeIf(l -> !l.contains("/json/get_all_general.php"));
        return r;
    }

    private static void pasan(int segundos) {
        // idleFor moves the virtual clock forward, running every task posted with a delay up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    @Test
    public void laPrimeraVezLlevaAPresentacionConLaVersionGratuita() throws Exception {
        // A baseline is taken because the log may hold posts from earlier tests; an unchanged
        // count shows that a first run sends no settings request.
        int antes = ajustes().size();
        SplashScreen s = splash();
        pasan(2);
        assertEquals(Presentacion.class.getName(), started(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertEquals(1, prefs().getInt("ads", -1));
        assertFalse(prefs().getBoolean("adspremium", true));
        assertFalse(prefs().getBoolean("autorefresh", true));
        assertEquals("Acompañándote desde el 2015.\nVersión Gratuita 9.2.1", version(s));
        assertEquals(antes, ajustes().size());
    }

    @Test
    public void despuesLlevaAPrincipalGuardandoAjustesYElEquipoEsTeam() throws Exception {
        // The settings response the splash fetches; the test later expects its alert text and
        // especial_mlg value stored in preferences.
        serve("json/get_all_general.json", "{\"error\":false,\"general\":[{\"alerta\":\"1\",\"alert_img\":\"\","
                + "\"alert_titulo\":\"Aviso\",\"alert_text\":\"Lluvia\",\"alert_time\":\"77\",\"alert_text_boton\":\"\","
                + "\"alert_link\":\"0\",\"alert_url\":\"\",\"fecha\":\"29/03/2026\",\"ve_android\":\"9.2.1\","
                + "\"especial_mlg\":1,\"especial_sev\":0}]}");
        // primeravez marks the welcome as done, and url is expected back as "pro" in the posted
        // form.
        prefs().edit().putBoolean("primeravez", true).putBoolean("team", true).putString("url", "sevilla").commit();
        int antes = ajustes().size();
        SplashScreen s = splash();
        // Waits until the fetched settings are saved, then moves the clock 2 s so the delayed
        // navigation runs.
        esperar(() -> prefs().contains("alerta_time"));
        pasan(2);
        assertEquals(Principal.class.getName(), started(s).getComponent().getClassName());
        assertEquals(0, prefs().getInt("ads", -1));
        assertTrue(prefs().getBoolean("autorefresh", false));
        assertEquals("Acompañándote desde el 2015.\nVersión Team Penitente 9.2.1", version(s));
        assertEquals("Lluvia", prefs().getString("alerta_text", ""));
        assertEquals(1, prefs().getInt("especial_mlg", 0));
        // The entry at the old count is the first settings post made during this test.
        String form = ajustes().get(antes);
        assertTrue(form, form.contains("\"os\":\"android\"") && form.contains("\"pro\":\"sevilla\""));
    }

    @Test
    public void salirDelArranqueNoAbreOtraPantalla() {
        ActivityController<SplashScreen> c = arranque();
        // Leaving before the 2 s delay has elapsed must cancel the pending navigation.
        c.pause().stop().destroy();
        pasan(2);
        assertNull(started(c.get()));
    }

    @Test
    public void laBienvenidaTerminaEligiendoLaProvincia() {
        Presentacion a = Robolectric.buildActivity(Presentacion.class).setup().get();
        // Skip only moves through the welcome; nothing opens until a province is picked.
        a.findViewById(R.id.btn_skip).performClick();
        assertNull(started(a));
        a.findViewById(R.id.sevilla).performClick();
        assertEquals(2, prefs().getInt("id_provincia", 0));
        assertEquals("sevilla", prefs().getString("url", null));
        assertEquals("Provincia: Sevilla", prefs().getString("subtitle", null));
        assertTrue(prefs().getBoolean("primeravez", false));
        assertEquals(Principal.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void laCompraAntiguaDeNoticiasEsPremium() {
        // With both the owned product and team set, the premium text is shown and ads is 0.
        IabHelper.testOwnedSku = "noticias";
        prefs().edit().putBoolean("team", true).commit();
        SplashScreen s = splash();
        // idle runs only tasks already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs().getInt("ads", -1));
        assertEquals("Acompañándote desde el 2015.\n¡Eres Cofrade Premium! Versión 9.2.1", version(s));
    }

    @Test
    public void unaNotificacionConIdAbreLaNoticia() {
        SplashScreen s = splash("id", "42");
        Intent i = started(s);
        assertEquals(NoticiaDetailActivity.class.getName(), i.getComponent().getClassName());
        // The extra was put as the string "42" but is read back as the int 42, so the splash
        // converts it for the detail screen.
        assertEquals(42, i.getIntExtra("id", 0));
        assertTrue(s.isFinishing());
        pasan(3);
        // After a notification start, no second screen opens later and ads is never written.
        assertNull(started(s));
        assertFalse(prefs().contains("ads"));
    }
}

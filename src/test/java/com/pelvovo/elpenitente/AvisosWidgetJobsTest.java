/*
 * Robolectric tests of what Principal shows on launch, the geolocation legend and the countdown
 * widget. A server alert stored in preferences is skipped on the first launch while Notificaciones
 * opens. It appears on the second launch, opens its link, and is suppressed afterwards once its
 * time is saved. The Premium offer still appears after fifteen days even when the rating prompt
 * was dismissed. The widget shows the days left to Palm Sunday for a paid user and a Premium
 * prompt that opens PremiumActivity otherwise.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvovo.elpenitente.utils.CuentaAtrasDos;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AvisosWidgetJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        picasso();
        provincia(1);
    }

    /** The shown dialog holding a view with that id and text, or null. */
    private static Dialog dialogo(int id, String texto) {
        // Principal can show several dialogs at once, so each shown dialog is searched and the
        // match is by both view id and exact text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return d;
        }
        return null;
    }

    private static void alertaDelServidor() {
        // These are the preferences a server alert leaves behind. The text holds HTML that the
        // dialog must show without tags, and "alerta_link" = "1" makes the dialog show a link
        // button.
        prefs().edit().putString("alerta", "1").putString("alerta_time", "2026-12-18 09:00").putString("alerta_img", "")
                .putString("alerta_titulo", "Aviso importante").putString("alerta_text", "<b>Cambio</b> de horario")
                .putString("alerta_link", "1").putString("alerta_text_boton", "Ver más").putString("alerta_url", "https://app.example/aviso")
                .apply();
    }

    @Test
    public void laAlertaDelServidorSeMuestraUnaVezYAbreSuEnlace() {
        alertaDelServidor();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // On a fresh install the first launch opens Notificaciones, and the alert must wait for a
        // later launch.
        assertEquals(Notificaciones.class.getName(), started(p).getComponent().getClassName());
        assertNull(dialogo(R.id.info_text2, "Aviso importante"));

        p = Robolectric.buildActivity(Principal.class).setup().get();
        Dialog alerta = dialogo(R.id.info_text2, "Aviso importante");
        assertEquals("Cambio de horario", ((TextView) alerta.findViewById(R.id.info_text)).getText().toString());
        Button enlace = alerta.findViewById(R.id.link_boton);
        assertEquals("Ver más", enlace.getText().toString());
        enlace.performClick();
        assertEquals(Uri.parse("https://app.example/aviso"), started(p).getData());
        // Opening the link records the alert's time as seen; the third launch compares against
        // this and shows nothing.
        assertEquals("2026-12-18 09:00", prefs().getString("alerta_time_save", null));

        // Clearing the shown dialogs makes the last check see only what the third launch shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(Principal.class).setup();
        assertNull(dialogo(R.id.info_text2, "Aviso importante"));
    }

    @Test
    public void laOfertaPremiumLlegaALos15DiasAunqueSeHayaValoradoLaApp() {
        prefs().edit().putBoolean("notificaciones", true).apply();
        // The rating prompt is dismissed, the app has 20 launches and its first launch was 16 days
        // ago. That passes the 15-day mark, and the Premium offer must still appear.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).putLong("launch_count", 20)
                .putLong("date_firstlaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16)).apply();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // Advances the main looper three seconds so that a delayed offer dialog gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Dialog oferta = dialogo(R.id.valorar_boton, "Hazte Premium");
        assertTrue(((TextView) oferta.findViewById(R.id.info_text)).getText().toString().contains("Acceso Completo a la Agenda Cofrade."));
        oferta.findViewById(R.id.valorar_boton).performClick();
        assertTrue(abierta(p, PremiumActivity.class.getName()) != null);
    }

    @Test
    public void laLeyendaDeGeolocalizacionExplicaIconosColoresYProgreso() {
        GeoListActivity g = Robolectric.buildActivity(GeoListActivity.class,
                new Intent(app, GeoListActivity.class).putExtra("id", 0)).setup().get();
        shadowOf(g).clickMenuItem(R.id.action_info);
        String leyenda = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_text)).getText().toString();
        assertTrue(leyenda.contains("Icono Palio: Sección de la Virgen."));
        assertTrue(leyenda.contains("Color Morado: Recorrido/Carrera Oficial."));
        assertTrue(leyenda.contains("¿Qué significa la barra de progreso?"));
    }

    /**
     * Palm Sunday for each year the widget test may run in, so the expected count can be worked
     * out independently of the widget.
     */
    private static final Map<Integer, LocalDate> DOMINGO_DE_RAMOS = Map.of(2026, LocalDate.of(2026, 3, 29),
            2027, LocalDate.of(2027, 3, 21), 2028, LocalDate.of(2028, 4, 9), 2029, LocalDate.of(2029, 3, 25),
            2030, LocalDate.of(2030, 4, 14), 2031, LocalDate.of(2031, 4, 6), 2032, LocalDate.of(2032, 3, 21),
            2033, LocalDate.of(2033, 4, 10), 2034, LocalDate.of(2034, 4, 2), 2035, LocalDate.of(2035, 3, 18));

    @Test
    public void elWidgetCuentaLosDiasHastaDomingoDeRamosYSinPremiumLoPide() {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        // The first receiver for APPWIDGET_UPDATE in this package must be the countdown provider,
        // declared with its widget metadata.
        ActivityInfo receptor = app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(CuentaAtrasDos.class.getName(), receptor.name);
        assertEquals(R.xml.cuenta_atras_dos_info, receptor.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // "ads" 0 is a paid user, for whom the widget shows the countdown digits.
        prefs().edit().putInt("ads", 0).apply();
        View premium = widgets.getViewFor(widgets.createWidget(CuentaAtrasDos.class, R.layout.cuenta_atras_dos));
        LocalDate hoy = LocalDate.now();
        LocalDate ramos = DOMINGO_DE_RAMOS.get(hoy.getYear());
        // Only from the day after Palm Sunday does the target move to next year. On Palm Sunday
        // itself the difference is a fraction below zero, and integer division truncates it to 0,
        // giving "000".
        if (!hoy.isBefore(ramos.plusDays(1))) ramos = DOMINGO_DE_RAMOS.get(hoy.getYear() + 1);
        // Worked example: 45.7 days left divide to 45, which formats as "045"; digito2, digito1
        // and digito0 are the hundreds, tens and units.
        long dias = (ramos.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis()) / 86400000L;
        String cifras = String.format("%03d", dias);
        assertEquals(cifras, texto(premium, R.id.digito2) + texto(premium, R.id.digito1) + texto(premium, R.id.digito0));

        prefs().edit().putInt("ads", 1).apply();
        View gratis = widgets.getViewFor(widgets.createWidget(CuentaAtrasDos.class, R.layout.cuenta_atras_dos));
        assertEquals("¡Característica Premium!", texto(gratis, R.id.dia));
        // The widget opens the Premium screen through the application, so the intent is read from
        // the application's started activities, not an activity's.
        gratis.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

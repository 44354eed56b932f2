/*
 * Robolectric tests of the Agenda tab and the citation detail screen, run under a Spanish locale
 * against feeds served by the test server. abrirAgenda opens Principal on the Agenda page with a
 * chosen paid state and waits for the list. The tests check which rows open and which lead to the
 * Premium offer. verCita builds the detail screen for one id from a fixed two-citation feed; the
 * tests check its texts, link, calendar intent and retry dialog. Dates must stay in Spanish even
 * on an English device.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.pelvovo.elpenitente.ver.VerCita;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES")
public class AgendaJobsTest {

    private Principal principal;
    private ListView lista;
    private View tab;

    @Before
    public void setUp() {
        picasso();
        provincia(1);
        prefs().edit().putBoolean("notificaciones", true).apply();
    }

    private static String cita(int id, String ciudad) {
        // The id is glued after a literal "0" to form the day of the month, so only one-digit ids
        // give a valid date; id 5 gives day "05".
        return "{\"id\":\"" + id + "\",\"ciudad\":\"" + ciudad + "\",\"titulo\":\"Cita " + id + "\",\"tipo\":\"<b>Culto</b>\","
                + "\"fecha\":\"2027-03-0" + id + " 20:00:00\",\"img\":\"c" + id + ".jpg\"}";
    }

    /** Principal on its Agenda tab, with the "ads" state SplashScreen stored, once the list is shown. */
    private void abrirAgenda(int ads) throws Exception {
        // Worked case: five citations are for "mlg" and one is for "sev". Under province 1 the
        // third is dropped, leaving rows Cita 1, 2, 4, 5 and then 6. Unpaid, the fifth row becomes
        // a locked one, so row 3 is Cita 5 and the count stays 5.
        serve("json/get_all_agenda.json", "{\"success\":1,\"agenda\":[" + cita(1, "mlg") + "," + cita(2, "mlg") + ","
                + cita(3, "sev") + "," + cita(4, "mlg") + "," + cita(5, "mlg") + "," + cita(6, "mlg") + "]}");
        // "ads" 0 means a paid user and 1 an unpaid one, as the two tests below use it.
        prefs().edit().putInt("ads", ads).apply();
        principal = Robolectric.buildActivity(Principal.class).setup().get();
        ViewPager pager = principal.findViewById(R.id.pager);
        // Page 4 of the pager is the Agenda tab; switching without animation and idling the main
        // looper lets its fragment create its view.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(4).getView();
        lista = tab.findViewById(R.id.listAllProducts);
        // The feed loads asynchronously, so the test polls until the list has an adapter.
        esperar(() -> lista.getAdapter() != null);
        // started is called until it returns null, so intents launched during startup are not
        // mistaken for those that later clicks launch.
        while (started(principal) != null) { }
    }

    private String titulo(int fila) {
        // Builds a fresh row from the adapter instead of reading laid-out children, so any
        // position can be read whether or not it is on screen.
        return ((TextView) lista.getAdapter().getView(fila, null, lista).findViewById(R.id.titulo)).getText().toString();
    }

    @Test
    public void laAgendaAbreLasPrimerasCitasYPidePremiumParaLasDemas() throws Exception {
        abrirAgenda(1);
        assertEquals("Sin suscripción Premium", ((TextView) tab.findViewById(R.id.premiumtxt)).getText().toString());
        assertEquals(5, lista.getAdapter().getCount());
        assertEquals("Cita 1", titulo(0));
        assertEquals("Cita 5", titulo(3));
        assertEquals("En exclusiva con Premium", titulo(4));

        // Position 3 is Cita 5 in the unpaid list, so the detail intent carries id "5".
        lista.performItemClick(null, 3, 0);
        Intent ver = started(principal);
        assertEquals(VerCita.class.getName(), ver.getComponent().getClassName());
        assertEquals("5", ver.getStringExtra("id"));

        lista.performItemClick(null, 4, 0);
        // The locked row starts no activity; it shows an offer dialog whose button leads to
        // PremiumActivity.
        assertNull(started(principal));
        AlertDialog oferta = (AlertDialog) ShadowDialog.getLatestDialog();
        oferta.findViewById(R.id.valorar_boton).performClick();
        assertEquals(PremiumActivity.class.getName(), started(principal).getComponent().getClassName());
    }

    @Test
    public void conPremiumTodasLasCitasSeAbren() throws Exception {
        abrirAgenda(0);
        assertEquals("Suscripción Premium Activada", ((TextView) tab.findViewById(R.id.premiumtxt)).getText().toString());
        assertEquals("Cita 6", titulo(4));
        lista.performItemClick(null, 4, 0);
        assertEquals("6", started(principal).getStringExtra("id"));
    }

    /**
     * Citation 12 has a link and citation 13 an empty one; no citation has id 99, which drives the
     * error case.
     */
    private static final String CITA = "{\"cita\":[{\"id\":\"12\",\"titulo\":\"Besamanos\",\"descripcion\":\"En la casa hermandad.\","
            + "\"tipo\":\"Culto\",\"fecha\":\"2027-04-01 10:00:00\",\"fechafin\":\"2027-04-02 20:00:00\",\"horario\":\"De 10:00 a 20:00\","
            + "\"link\":\"https://app.example/besamanos\",\"img\":\"b.jpg\"},"
            + "{\"id\":\"13\",\"titulo\":\"Triduo\",\"descripcion\":\"Tres días.\",\"tipo\":\"Culto\",\"fecha\":\"2027-03-01 20:00:00\","
            + "\"fechafin\":\"2027-03-03 21:00:00\",\"horario\":\"20:00\",\"link\":\"\",\"img\":\"t.jpg\"}]}";

    private static VerCita verCita(String id) throws Exception {
        // The same feed is served whatever the id, so the screen picks the matching entry itself.
        // Waiting ends when the title is filled or, for an unknown id, an AlertDialog appears.
        serve("json/get_cita.json", CITA);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VerCita.class).putExtra("id", id);
        VerCita v = Robolectric.buildActivity(VerCita.class, i).setup().get();
        esperar(() -> ((TextView) v.findViewById(R.id.titulo)).length() > 0 || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return v;
    }

    @Test
    public void unaCitaMuestraFechasHorarioEnlaceYSeGuardaEnElCalendario() throws Exception {
        VerCita v = verCita("12");
        assertEquals("Besamanos", ((TextView) v.findViewById(R.id.titulo)).getText().toString());
        assertEquals("En la casa hermandad.", ((TextView) v.findViewById(R.id.descripcion)).getText().toString());
        // Start and end dates become a Spanish weekday, day and month name, followed by the
        // category.
        assertEquals("Fecha Inicio: Jueves 1 de Abril\nFecha Fin: Viernes 2 de Abril\nCategoría:Culto",
                ((TextView) v.findViewById(R.id.tipo)).getText().toString());
        assertEquals("De 10:00 a 20:00", ((TextView) v.findViewById(R.id.fecha)).getText().toString());

        v.findViewById(R.id.masinfo).performClick();
        Intent enlace = started(v);
        assertEquals(Intent.ACTION_VIEW, enlace.getAction());
        assertEquals(Uri.parse("https://app.example/besamanos"), enlace.getData());

        v.findViewById(R.id.btnVoyGuardar).performClick();
        Intent cal = started(v);
        assertEquals(Intent.ACTION_EDIT, cal.getAction());
        assertEquals("Besamanos", cal.getStringExtra(CalendarContract.Events.TITLE));
        // The feed gives no city, so the location comes from province 1 set in setUp.
        assertEquals("Málaga", cal.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Begin and end times are the feed's date strings parsed in the default time zone.
        assertEquals(f.parse("2027-04-01 10:00:00").getTime(), cal.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(f.parse("2027-04-02 20:00:00").getTime(), cal.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void enUnTelefonoEnInglesLasFechasSiguenEnEspanol() throws Exception {
        abrirAgenda(0);
        assertEquals("Lunes 1 de Marzo", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.fecha)).getText().toString());
        assertEquals("Fecha Inicio: Jueves 1 de Abril\nFecha Fin: Viernes 2 de Abril\nCategoría:Culto",
                ((TextView) verCita("12").findViewById(R.id.tipo)).getText().toString());
    }

    @Test
    public void sinEnlaceNoHayMasInfoYUnaCitaQueNoEstaOfreceReintentar() throws Exception {
        // An empty link hides the more-info button completely rather than leaving it disabled.
        assertEquals(View.GONE, verCita("13").findViewById(R.id.masinfo).getVisibility());

        // Id 99 is absent from the feed, so the screen shows a retry dialog with the load-error
        // message.
        verCita("99");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        assertEquals("No se han podido cargar los datos.", mensaje(d));
    }
}

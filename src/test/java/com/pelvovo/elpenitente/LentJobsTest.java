/*
 * End-to-end Robolectric tests that drive each section of the app, from the front page card or
 * chooser button through the list that loads, filters and long-presses its rows, to the detail
 * screen and the intents it starts. Each test first chooses a province with provincia. It then
 * sets what each server path answers with serve, or takes a path away with unserve, builds the
 * screens, and waits with esperar for the background load. With provincia(2) the paths and
 * preference keys are the sevilla/ and _sev ones, and with provincia(1) they are the malaga/ and
 * _mlg ones. The record builders at the end write JSON with single quotes, which j converts, and
 * the helpers after them repeat the shared checks on started intents, loaded lists, detail rows
 * and restored state.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.abrir;
import static com.pelvovo.elpenitente.TestSupport.deTarde;
import static com.pelvovo.elpenitente.TestSupport.dialogo;
import static com.pelvovo.elpenitente.TestSupport.esperar;
import static com.pelvovo.elpenitente.TestSupport.fila;
import static com.pelvovo.elpenitente.TestSupport.mensaje;
import static com.pelvovo.elpenitente.TestSupport.prefs;
import static com.pelvovo.elpenitente.TestSupport.provincia;
import static com.pelvovo.elpenitente.TestSupport.pulsar;
import static com.pelvovo.elpenitente.TestSupport.serve;
import static com.pelvovo.elpenitente.TestSupport.started;
import static com.pelvovo.elpenitente.TestSupport.texto;
import static com.pelvovo.elpenitente.TestSupport.unserve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.listas.BandasLista;
import com.pelvovo.elpenitente.listas.CuaresmaLista;
import com.pelvovo.elpenitente.listas.ExtraordinariasLista;
import com.pelvovo.elpenitente.listas.TemplosLista;
import com.pelvovo.elpenitente.listas.TrasladosLista;
import com.pelvovo.elpenitente.listas.ViacrucisLista;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.pelvovo.elpenitente.v2.ui.iguala.IgualaInfoDialog;
import com.pelvovo.elpenitente.v2.ui.iguala.IgualaListActivity;
import com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024.MagnaActivity;
import com.pelvovo.elpenitente.ver.VerBanda;
import com.pelvovo.elpenitente.ver.VerCuaresma;
import com.pelvovo.elpenitente.ver.VerExtraordinarias;
import com.pelvovo.elpenitente.ver.VerMapa;
import com.pelvovo.elpenitente.ver.VerRuta;
import com.pelvovo.elpenitente.ver.VerTemplos;
import com.pelvovo.elpenitente.ver.VerTraslado;
import com.pelvovo.elpenitente.ver.VerViacrucis;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Lent, transfers, extraordinary processions, igualás, churches and bands, end to end. */
@RunWith(RobolectricTestRunner.class)
public class LentJobsTest {

    /**
     * Today's date in the dd/MM/yyyy form the records' 'fecha' field uses, computed once when the
     * class loads. Records dated HOY pass every "today" filter and records dated 01/01/2000 are
     * left out, so each such test expects exactly the HOY records.
     */
    private static final String HOY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /**
     * JUnit runs this before every test method, so each test starts after TestSupport.picasso has
     * run.
     */
    @Before
    public void picasso() {
        TestSupport.picasso();
    }

    // ---- Portada ----

    @Test
    public void portadaOpensEachSection() {
        provincia(2);
        // especial_sev set to 1 is what lets the special banner card show here; the next test
        // leaves it unset and expects the card gone.
        prefs().edit().putInt("especial_sev", 1).apply();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // The front page is the pager adapter's first item, and its fragment's view holds every
        // section card that is looked up below.
        View portada = ((FragmentStatePagerAdapter) ((ViewPager) p.findViewById(R.id.pager)).getAdapter()).getItem(0).getView();
        // LinkedHashMap keeps insertion order, so the cards are clicked in a fixed order and each
        // click is checked against the screen class stored with its card id.
        Map<Integer, Class<?>> secciones = new LinkedHashMap<>();
        secciones.put(R.id.cuaresma, Cuaresma.class);
        secciones.put(R.id.traslados, Traslados.class);
        secciones.put(R.id.extraordinarias, Extraordinarias.class);
        secciones.put(R.id.especialBanner, MagnaActivity.class);
        secciones.put(R.id.igualas, Igualas.class);
        secciones.put(R.id.templos, Templos.class);
        secciones.put(R.id.bandas, Bandas.class);
        // Drains every activity the front page started during setup, so the abierto call after
        // each click sees the intent that click started and not an earlier one.
        while (started(p) != null) { }
        secciones.forEach((id, c) -> {
            assertEquals(View.VISIBLE, portada.findViewById(id).getVisibility());
            portada.findViewById(id).performClick();
            abierto(p, c);
        });
        // The official card stays hidden with province 2 and the special enabled, even while all
        // the other cards are visible.
        assertEquals(View.GONE, portada.findViewById(R.id.oficial).getVisibility());
    }

    @Test
    public void portadaHidesTheSpecialCardWithoutASpecial() {
        provincia(1);
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        View portada = ((FragmentStatePagerAdapter) ((ViewPager) p.findViewById(R.id.pager)).getAdapter()).getItem(0).getView();
        assertEquals(View.GONE, portada.findViewById(R.id.especialBanner).getVisibility());
        // Without the special and with province 1, both the special banner and the via crucis
        // image are off screen.
        assertFalse(portada.findViewById(R.id.imgviacrucis).isShown());
    }

    @Test
    public void portadaKeepsTheUpdateDialogOpenWhenTheStoreOpens() {
        provincia(1);
        // A stored android_version of 9.3.0 is what makes the front page show the update dialog
        // that dialogo() returns below.
        prefs().edit().putString("android_version", "9.3.0").apply();
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // Idling the main looper runs the posted work that shows the dialog before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        while (started(p) != null) { }
        AlertDialog actualizar = dialogo();
        actualizar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + p.getPackageName(), started(p).getDataString());
        // The dialog must still be showing after the store is opened, so the user returns to it.
        assertTrue(actualizar.isShowing());
    }

    // ---- Cuaresma ----

    @Test
    public void cuaresmaChooserOpensTheDaysAndViaCrucisLists() {
        provincia(2);
        Cuaresma c = Robolectric.buildActivity(Cuaresma.class).setup().get();
        // Province 2 has no vísperas button; the same screen under province 1 at the end of this
        // test does have one.
        assertEquals(View.GONE, c.findViewById(R.id.btnVoyVisperas).getVisibility());
        c.findViewById(R.id.sabado).performClick();
        Intent i = abierto(c, CuaresmaLista.class);
        // The Saturday button passes list id 2 and its display name; the vísperas button below
        // passes id 0.
        assertEquals(2, i.getIntExtra("id", -1));
        assertEquals("Sábado de Pasión", i.getStringExtra("nombre"));
        c.findViewById(R.id.btnVoyViacrucisHoy).performClick();
        // The via crucis button passes the string "hoy" as its id, unlike the day buttons, which
        // pass ints.
        assertEquals("hoy", abierto(c, ViacrucisLista.class).getStringExtra("id"));

        provincia(1);
        c = Robolectric.buildActivity(Cuaresma.class).setup().get();
        c.findViewById(R.id.btnVoyVisperas).performClick();
        assertEquals(0, abierto(c, CuaresmaLista.class).getIntExtra("id", -1));
    }

    @Test
    public void cuaresmaListaFiltersAndOpensTheProcessionItsRouteAndGeolocation() throws Exception {
        provincia(2);
        // Both records belong to the Saturday list (clas 2), so the list starts with two rows
        // before the search narrows it.
        serve("sevilla/json/get_sabado_pasion.json", j("{'success':1,'visperas':[" + vispera("7", "Cristo de la Paz", "2")
                + "," + vispera("8", "Humildad", "2") + "]}"));
        CuaresmaLista a = abrir(CuaresmaLista.class, new Intent(app(), CuaresmaLista.class).putExtra("id", 2).putExtra("nombre", "Sábado de Pasión"));
        ListView l = cargada(a);
        // The action bar title comes from the "nombre" extra of the opening intent.
        assertEquals("Sábado de Pasión", a.getSupportActionBar().getTitle());
        assertEquals(2, l.getCount());
        // The uppercase query "PAZ" still matches "Cristo de la Paz", so the filter ignores case;
        // one row is left.
        buscar(a, "PAZ");
        assertEquals(1, l.getCount());
        assertEquals("Cristo de la Paz", texto(fila(l, 0), R.id.corto));
        // A click with no view at position 0 is enough to open the detail screen for that row's
        // id.
        l.performItemClick(null, 0, 0);
        assertEquals("7", abierto(a, VerCuaresma.class).getStringExtra("id"));
        largo(l, 0);
        // A long press shows the row's itinerary as the dialog message; vispera builds it from the
        // id, giving "Salida 7, Calle Feria" for id 7.
        assertEquals("Salida 7, Calle Feria", mensaje(dialogo()));
        pulsar(DialogInterface.BUTTON_NEUTRAL);
        Intent ruta = abierto(a, VerRuta.class);
        assertEquals("7", ruta.getStringExtra("id"));
        // The neutral button opens the route screen, and for Lent processions the route type is 1.
        assertEquals(1, ruta.getIntExtra("tipo", 0));
        a.findViewById(R.id.fab).performClick();
        // The floating button opens the geolocation list with id 0.
        assertEquals(0, abierto(a, GeoListActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void verCuaresmaShowsTheProcessionAndItsLinks() throws Exception {
        provincia(2);
        // The detail is read from a per-id path that has no province prefix, unlike the list
        // paths.
        serve("json/visperas/7.json", j("{'visperas':[{'completo':'Hermandad de la Paz','descripcion':'Fundada en el barrio.','fun':'1939',"
                + "'mayor':'Juan','itinerario':'Salida, Feria','twitter':'hdadpaz','facebook':'0','instagram':'0','web':'0','correo':'0',"
                + "'color':'5B2C6F','destacado':'Estreno','tunica':'Blanca','tituno':'Cristo','titdos':'Virgen','titulares':'Dos',"
                + "'tronos':'Dos pasos','bandas':'Tres Caídas','destacada':'Feria','sede':'San Juan','salida':'17:00','alerta':'Suspendida'}]}"));
        VerCuaresma v = abrir(VerCuaresma.class, new Intent(app(), VerCuaresma.class).putExtra("id", "7").putExtra("nombre", "Paz"));
        // The detail loads in the background, so the checks wait until the full name is on screen.
        esperar(() -> texto(v, R.id.completo).length() > 0);
        assertEquals("Hermandad de la Paz", texto(v, R.id.completo));
        assertEquals("Suspendida", texto(v, R.id.susp));
        // The 'tronos' field is shown as the row titled "Paso".
        assertTrue(filas(v).contains("Paso: Dos pasos"));
        shadowOf(v).clickMenuItem(R.id.action_twitter);
        // The Twitter menu item opens a twitter.com address built from the stored handle.
        assertEquals("http://www.twitter.com/hdadpaz", started(v).getDataString());
    }

    @Test
    public void cuaresmaSyncFeedsBothListsOffline() throws Exception {
        provincia(1);
        // The sync answer holds one record with clas 0 and one with clas 4, so the vísperas list
        // (id 0) below is expected to show just the first.
        serve("malaga/json/save_visperas.json", j("{'success':1,'visperas':[" + vispera("7", "Pollinica", "0") + "," + vispera("9", "Otra", "4") + "]}"));
        serve("malaga/json/save_viacrucis.json", j("{'success':1,'viacrucis':[" + viacruci("5", "Vía Crucis de la Esperanza", HOY)
                + "," + viacruci("6", "Vía Crucis de Otro Día", "01/01/2000") + "]}"));
        // The online list path is removed, so the lists below can only show what the sync stored.
        unserve("malaga/json/get_all_viacrucis.json");
        Cuaresma c = Robolectric.buildActivity(Cuaresma.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu item, its confirmation and the wait for the stored flag all run inside deTarde;
        // the sync time saved there is checked on the next line.
        deTarde(() -> {
            shadowOf(c).clickMenuItem(R.id.action_desincronizar);
            pulsar(DialogInterface.BUTTON_POSITIVE);
            esperar(() -> prefs().getBoolean("data_cuaresma_mlg", false));
        });
        // The saved sync time must end with an hour of 14 or 15, matching the time the block ran
        // under; the stored value is used as the failure message.
        assertTrue(prefs().getString("fecha_cuaresma_mlg", ""), prefs().getString("fecha_cuaresma_mlg", "").matches(".* 1[45]:..:.."));

        CuaresmaLista cl = abrir(CuaresmaLista.class, new Intent(app(), CuaresmaLista.class).putExtra("id", 0).putExtra("nombre", "Vísperas"));
        ListView l = cargada(cl);
        // Only the clas 0 record reaches the vísperas list, out of the two that were synced.
        assertEquals(1, l.getCount());
        assertEquals("Pollinica", texto(fila(l, 0), R.id.corto));

        ViacrucisLista vl = abrir(ViacrucisLista.class, new Intent(app(), ViacrucisLista.class).putExtra("id", "todo"));
        l = cargada(vl);
        assertEquals("Vía Crucis de la Esperanza", texto(fila(l, 0), R.id.nombre));
        VerViacrucis vv = abrir(VerViacrucis.class, new Intent(app(), VerViacrucis.class).putExtra("id", "5").putExtra("nombre", "Esperanza"));
        esperar(() -> texto(vv, R.id.completo).length() > 0);
        // The brotherhood name "Hermandad 5" comes from the cofradia field that viacruci builds
        // from the id.
        assertEquals("Hermandad 5", texto(vv, R.id.completo));
        // No header image is shown for this record.
        assertEquals(View.GONE, vv.findViewById(R.id.imgCabecera).getVisibility());
        // The "hoy" list built from the same stored data keeps just the one record dated HOY.
        assertEquals(1, cargada(abrir(ViacrucisLista.class, new Intent(app(), ViacrucisLista.class).putExtra("id", "hoy"))).getCount());

        // Running the same menu item and confirmation again clears the stored flag, so the item
        // switches sync off when data is present.
        shadowOf(c).clickMenuItem(R.id.action_desincronizar);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("data_cuaresma_mlg", true));
    }

    @Test
    public void viacrucisOfTodayListsOnlyTodaysAndOpensTheDetailAndRoute() throws Exception {
        provincia(2);
        serve("json/get_all_viacrucis.json", j("{'success':1,'viacrucis':[" + viacruci("5", "Vía Crucis del Cachorro", HOY)
                + "," + viacruci("6", "Vía Crucis de Otro Día", "01/01/2000") + "]}"));
        ViacrucisLista a = abrir(ViacrucisLista.class, new Intent(app(), ViacrucisLista.class).putExtra("id", "hoy"));
        ListView l = cargada(a);
        // The "hoy" list sets its own title instead of taking one from the intent.
        assertEquals("Vía crucis de hoy", a.getTitle().toString());
        assertEquals(1, l.getCount());
        l.performItemClick(null, 0, 0);
        assertEquals("5", abierto(a, VerViacrucis.class).getStringExtra("id"));
        largo(l, 0);
        pulsar(DialogInterface.BUTTON_NEUTRAL);
        // For via crucis the route type passed to the route screen is 5.
        assertEquals(5, abierto(a, VerRuta.class).getIntExtra("tipo", 0));

        serve("json/get_viacrucis.json", j("{'viacrucis':[" + viacruci("5", "Cachorro", HOY) + "]}"));
        VerViacrucis v = abrir(VerViacrucis.class, new Intent(app(), VerViacrucis.class).putExtra("id", "5").putExtra("nombre", "Cachorro"));
        esperar(() -> texto(v, R.id.completo).length() > 0);
        // The description and the "Paso" row come from the 'descripcion' and 'trono' fields that
        // viacruci fills in.
        assertEquals("Reza por el barrio.", texto(v, R.id.descripcion));
        assertTrue(filas(v).contains("Paso: Cristo sobre parihuela"));
        // An empty 'alerta' leaves the suspension notice hidden.
        assertEquals(View.GONE, v.findViewById(R.id.susp).getVisibility());
    }

    // ---- Traslados ----

    @Test
    public void trasladosOfTodayShowTheirRowsAndOpenTheDetailAndRoute() throws Exception {
        provincia(2);
        serve("json/get_all_traslados.json", j("{'success':1,'traslados':[" + traslado("3", "Gran Poder", HOY)
                + "," + traslado("4", "Macarena", "01/01/2000") + "]}"));
        Traslados t = Robolectric.buildActivity(Traslados.class).setup().get();
        // The "today" button opens the transfers list with the string id "hoy".
        t.findViewById(R.id.btnVoyTrasladosHoy).performClick();
        Intent hoy = abierto(t, TrasladosLista.class);
        assertEquals("hoy", hoy.getStringExtra("id"));
        TrasladosLista a = abrir(TrasladosLista.class, hoy);
        ListView l = cargada(a);
        assertEquals(1, l.getCount());
        assertEquals("Gran Poder", texto(fila(l, 0), R.id.corto));
        // The type row shows the readable 'tipo2' text, not the numeric 'tipo'.
        assertEquals("Traslado al paso", texto(fila(l, 0), R.id.tipo));
        l.performItemClick(null, 0, 0);
        assertEquals("3", abierto(a, VerTraslado.class).getStringExtra("id"));
        largo(l, 0);
        pulsar(DialogInterface.BUTTON_NEUTRAL);
        // For transfers the route type is 3.
        assertEquals(3, abierto(a, VerRuta.class).getIntExtra("tipo", 0));

        serve("json/get_traslado.json", j("{'traslados':[{'id':'3','corto':'Gran Poder','itinerario':'Por San Lorenzo','dia':'Viernes',"
                + "'tipo':'Al paso','horario':'20:00','bandas':'Sin música','alerta':''}]}"));
        VerTraslado v = abrir(VerTraslado.class, new Intent(app(), VerTraslado.class).putExtra("id", "3").putExtra("nombre", "Gran Poder"));
        esperar(() -> texto(v, R.id.completo).length() > 0);
        // The 'horario' field is shown as the row titled "Horario".
        assertTrue(filas(v).contains("Horario: 20:00"));
        assertEquals(View.GONE, v.findViewById(R.id.susp).getVisibility());
    }

    @Test
    public void trasladosOfTodayWithNoneShowTheNoResultsTextAfterARetry() throws Exception {
        provincia(2);
        // With the list path removed, the first load fails and must raise the retry dialog that
        // the wait below looks for.
        unserve("json/get_all_traslados.json");
        TrasladosLista a = abrir(TrasladosLista.class, new Intent(app(), TrasladosLista.class).putExtra("id", "hoy"));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Lets one second of main-looper time pass before the answer is restored and retry is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The only record is not dated today, so the retried "hoy" load succeeds but yields no
        // rows.
        serve("json/get_all_traslados.json", j("{'success':1,'traslados':[" + traslado("4", "Macarena", "01/01/2000") + "]}"));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        cargada(a);
        // An empty result shows the no-results text and hides the list, and no error dialog is
        // left open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sinresultados).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.listAllProducts).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void trasladosOfTodaySavedOfflineShowOnlyTodays() throws Exception {
        provincia(2);
        // A stored flag and stored JSON under the Sevilla keys are enough for the list to work
        // from saved data; no path is served in this test.
        prefs().edit().putBoolean("data_traslados_sev", true).putString("json_traslados_sev", j("{'success':1,'traslados':["
                + traslado("3", "Gran Poder", HOY) + "," + traslado("4", "Macarena", "01/01/2000") + "]}")).apply();
        ListView l = cargada(abrir(TrasladosLista.class, new Intent(app(), TrasladosLista.class).putExtra("id", "hoy")));
        assertEquals(1, l.getCount());
        assertEquals("Gran Poder", texto(fila(l, 0), R.id.corto));
        assertEquals(View.VISIBLE, l.getVisibility());
    }

    @Test
    public void detailsOfTransfersAndViaCrucisOfferARetryWhenTheyFailToLoad() throws Exception {
        // An empty record array counts as a failed load, and the screen shows the error text in a
        // dialog.
        serve("json/get_traslado.json", j("{'traslados':[]}"));
        VerTraslado t = abrir(VerTraslado.class, new Intent(app(), VerTraslado.class).putExtra("id", "99").putExtra("nombre", "X"));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(t.getString(R.string.respuestaerror), mensaje(dialogo()));
        // A missing path gives the via crucis detail the same error message.
        unserve("json/get_viacrucis.json");
        VerViacrucis v = abrir(VerViacrucis.class, new Intent(app(), VerViacrucis.class).putExtra("id", "99").putExtra("nombre", "X"));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(v.getString(R.string.respuestaerror), mensaje(dialogo()));

        // A record without its last field leaves none of its rows behind the retry dialog.
        serve("json/get_traslado.json", j("{'traslados':[{'id':'3','corto':'Gran Poder','itinerario':'Por San Lorenzo','dia':'Viernes',"
                + "'tipo':'Al paso','horario':'20:00','bandas':'Sin música'}]}"));
        VerTraslado parcial = abrir(VerTraslado.class, new Intent(app(), VerTraslado.class).putExtra("id", "3").putExtra("nombre", "Gran Poder"));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Because the partial record fails, the rows container stays empty behind the retry
        // dialog.
        assertTrue(filas(parcial).isEmpty());
    }

    // ---- Extraordinarias ----

    @Test
    public void extraordinariasChooserOpensUpcomingArchiveAndViaCrucis() {
        Extraordinarias e = Robolectric.buildActivity(Extraordinarias.class).setup().get();
        int[] botones = {R.id.btnVoyExtraordinaria, R.id.btnVoyHemeroteca, R.id.btnVoyViaCrucis};
        // The three buttons pass list ids 0, 1 and 3, in the order of the button array, and each
        // passes its own label as the list name.
        int[] ids = {0, 1, 3};
        for (int k = 0; k < 3; k++) {
            e.findViewById(botones[k]).performClick();
            Intent i = abierto(e, ExtraordinariasLista.class);
            assertEquals(ids[k], i.getIntExtra("id", -1));
            assertEquals(((TextView) e.findViewById(botones[k])).getText().toString(), i.getStringExtra("nombre"));
        }
    }

    @Test
    public void extraordinariasListShowsTheCitysUpcomingAndOpensTheDetailAndRoute() throws Exception {
        provincia(2);
        // One record matches both the city and 'load' "proximas", one is in the archive, and one
        // belongs to another city, so only the first should be listed for province 2 and id 0.
        serve("json/get_all_extraordinarias.json", j("{'success':1,'extraordinarias':[" + extraordinaria("21", "Esperanza de Triana", "sevilla", "proximas")
                + "," + extraordinaria("22", "Pasada", "sevilla", "hemeroteca") + "," + extraordinaria("23", "Málaga", "malaga", "proximas") + "]}"));
        ExtraordinariasLista a = abrir(ExtraordinariasLista.class, new Intent(app(), ExtraordinariasLista.class).putExtra("id", 0).putExtra("nombre", "Próximas Salidas"));
        ListView l = cargada(a);
        assertEquals("Próximas Salidas", a.getTitle().toString());
        assertEquals(1, l.getCount());
        assertEquals("Esperanza de Triana", texto(fila(l, 0), R.id.nombre));
        l.performItemClick(null, 0, 0);
        assertEquals("21", abierto(a, VerExtraordinarias.class).getStringExtra("id"));
        largo(l, 0);
        pulsar(DialogInterface.BUTTON_NEUTRAL);
        // For extraordinary processions the route type is 4.
        assertEquals(4, abierto(a, VerRuta.class).getIntExtra("tipo", 0));
    }

    @Test
    public void extraordinariasListShowsTheServersMessage() throws Exception {
        // A success value of 2 carries a server text that the list shows in a snackbar.
        serve("json/get_all_extraordinarias.json", j("{'success':2,'success_text':'Sin salidas este mes','extraordinarias':[]}"));
        ExtraordinariasLista a = abrir(ExtraordinariasLista.class, new Intent(app(), ExtraordinariasLista.class).putExtra("id", 1).putExtra("nombre", "Hemeroteca"));
        cargada(a);
        // The snackbar text view only exists once the snackbar is shown, so the test waits for it
        // before reading it.
        esperar(() -> a.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Sin salidas este mes", texto(a, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void verExtraordinariasShowsScheduleRouteAndGeolocation() throws Exception {
        provincia(2);
        serve("json/get_extraordinarias.json", j("{'extraordinarias':[{'id':'21','cofradia':'Hermandad de la Esperanza','descripcion':'Salida extraordinaria.',"
                + "'itinerario':'Puente de Triana','novedades':'Nuevo palio','dia':'12 de octubre','acompañamiento':'Banda del Sol','corto':'Esperanza','alerta':''}]}"));
        VerExtraordinarias v = abrir(VerExtraordinarias.class, new Intent(app(), VerExtraordinarias.class).putExtra("id", "21").putExtra("nombre", "Esperanza"));
        esperar(() -> texto(v, R.id.cofradia).length() > 0);
        // The screen title becomes the full brotherhood name from the record, replacing the
        // "nombre" extra.
        assertEquals("Hermandad de la Esperanza", v.getTitle().toString());
        // The 'acompañamiento' field is shown as the row titled "Bandas".
        assertTrue(filas(v).contains("Bandas: Banda del Sol"));
        assertEquals(View.GONE, v.findViewById(R.id.susp).getVisibility());
        BottomNavigationView nav = v.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_schedules);
        // The schedules tab shows the itinerary in a dialog.
        assertEquals("Puente de Triana", mensaje(dialogo()));
        nav.setSelectedItemId(R.id.action_music);
        // The music tab opens the route screen with the record id and type 4.
        Intent ruta = abierto(v, VerRuta.class);
        assertEquals("21", ruta.getStringExtra("id"));
        assertEquals(4, ruta.getIntExtra("tipo", 0));
        nav.setSelectedItemId(R.id.action_geo);
        abierto(v, GeoListActivity.class);
    }

    @Test
    public void verExtraordinariasErrorDialogShowsTheErrorText() throws Exception {
        serve("json/get_extraordinarias.json", j("{'extraordinarias':[]}"));
        VerExtraordinarias v = abrir(VerExtraordinarias.class, new Intent(app(), VerExtraordinarias.class).putExtra("id", "404").putExtra("nombre", "X"));
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(v.getString(R.string.respuestaerror), mensaje(dialogo()));
    }

    // ---- Magna ----

    @Test
    public void magnaListsTheProcessionsAndOpensOne() throws Exception {
        // Of two records, only the one whose 'load' is "magna" should reach the list. Its
        // 'horario' holds three comma-separated times.
        serve("json/get_all_extraordinarias.json", j("{'success':1,'extraordinarias':[{'id':'31','corto':'Gran Poder','iglesia':'San Lorenzo',"
                + "'horario':'17:00,19:30,23:00','alerta':'','color':'000000','dia':'','distancia':'0','idc':'1','itinerario':'','tipo':'2',"
                + "'ciudad':'sevilla','load':'magna'},{'id':'32','corto':'Otra','iglesia':'','horario':'1,2,3','alerta':'','color':'000000',"
                + "'dia':'','distancia':'0','idc':'1','itinerario':'','tipo':'2','ciudad':'sevilla','load':'proximas'}]}"));
        MagnaActivity m = Robolectric.buildActivity(MagnaActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.rv_magna);
        // The adapter is set and laid out asynchronously, so the test waits for both an item and a
        // child view.
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        View f = rv.getChildAt(0);
        assertEquals("Gran Poder", texto(f, R.id.tv_nombre));
        // Of "17:00,19:30,23:00", the tv_maestranza field shows the middle time, 19:30.
        assertEquals("19:30", texto(f, R.id.tv_maestranza));
        f.performClick();
        // A tap on the card opens the extraordinary detail with the card's id and short name.
        Intent i = abierto(m, VerExtraordinarias.class);
        assertEquals("31", i.getStringExtra("id"));
        assertEquals("Gran Poder", i.getStringExtra("nombre"));
    }

    // ---- Igualás ----

    @Test
    public void igualasOfTodaySearchShowTheInfoAndOpenTheMap() throws Exception {
        // Two records are dated HOY and one is not, so the "today" list must hold two.
        serve("json/get_all_igualas.json", j("{'success':1,'igualas':[" + iguala("1", "Cautivo", HOY) + "," + iguala("2", "Estrella", HOY)
                + "," + iguala("3", "Otra", "01/01/2000") + "]}"));
        Igualas ig = Robolectric.buildActivity(Igualas.class).setup().get();
        ig.findViewById(R.id.btnVoyTrasladosHoy).performClick();
        // The list is built with the intent the Igualas screen started, and is kept as a
        // controller so it can be recreated at the end.
        ActivityController<IgualaListActivity> c = Robolectric.buildActivity(IgualaListActivity.class, started(ig)).setup();
        IgualaListActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        esperar(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0);
        assertEquals(a.getString(R.string.igualashoy), a.getTitle().toString());
        // "ESTRE" in uppercase narrows the list to "Estrella", again ignoring case.
        buscar(a, "ESTRE");
        esperar(() -> rv.getAdapter().getItemCount() == 1 && texto(rv.getChildAt(0), R.id.corto).equals("Estrella"));
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap opens the info dialog as the activity's first fragment.
        IgualaInfoDialog d = (IgualaInfoDialog) a.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Calle Estrella", texto(d.getView(), R.id.tv_location));
        // The shoes row puts "Calzado: " before the 'calzado' field.
        assertEquals("Calzado: Zapatillas", texto(d.getView(), R.id.tv_shoes));
        d.getView().findViewById(R.id.bt_seeMap).performClick();
        Intent mapa = abierto(a, VerMapa.class);
        assertEquals("Calle Estrella", mapa.getStringExtra("calle"));
        // The map intent carries the coordinates parsed from the record's 'lat' and 'lon' strings,
        // the latter under the extra name "lng".
        assertEquals(37.39, mapa.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(-5.99, mapa.getDoubleExtra("lng", 0), 1e-9);
        // a turned screen brings the dialog back with the same iguala
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the dialog is looked up in the new activity's fragment manager.
        d = (IgualaInfoDialog) c.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Calle Estrella", texto(d.getView(), R.id.tv_location));
    }

    // ---- Templos ----

    @Test
    public void templosListOpensTheChurchWithItsAddressAndMap() throws Exception {
        provincia(2);
        // Province 2 reads the church list from the sevilla/ path.
        serve("sevilla/json/get_all_templos.json", j("{'success':1,'templos':[{'id':'3','nombre':'San Lorenzo','calle':'Plaza de San Lorenzo'},"
                + "{'id':'4','nombre':'San Gil','calle':'Calle San Luis'}]}"));
        Templos t = Robolectric.buildActivity(Templos.class).setup().get();
        t.findViewById(R.id.btnVoyTemplos).performClick();
        TemplosLista a = abrir(TemplosLista.class, started(t));
        ListView l = cargada(a);
        assertEquals("Calle San Luis", texto(fila(l, 1), R.id.calle));
        // Unlike the other lists, this click passes the row view itself.
        l.performItemClick(fila(l, 0), 0, 0);
        Intent i = abierto(a, VerTemplos.class);
        assertEquals("3", i.getStringExtra("id"));
        assertEquals("San Lorenzo", i.getStringExtra("nombre"));

        // Before its record has loaded, the map action does nothing.
        unserve("json/get_templos.json");
        // The detail is opened with the same intent the list started, and its load fails because
        // the path was removed.
        VerTemplos sinDatos = abrir(VerTemplos.class, i);
        esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((BottomNavigationView) sinDatos.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_mapa);
        // With no record loaded, choosing the map tab starts no activity at all.
        assertNull(started(sinDatos));

        serve("json/get_templos.json", j("{'templos':[{'id':'3','nombre':'Parroquia de San Lorenzo','descripcion':'Gótico-mudéjar.','antiguedad':'XIII',"
                + "'estilo':'Mudéjar','horario':'De 8 a 13','latitud':'37.3981','longitud':'-5.9968','video':'','calle':'Plaza de San Lorenzo',"
                + "'director':'D. Francisco','titulares':'Gran Poder'}]}"));
        VerTemplos v = abrir(VerTemplos.class, i);
        esperar(() -> texto(v, R.id.completo).length() > 0);
        assertEquals("Parroquia de San Lorenzo", texto(v, R.id.completo));
        assertTrue(filas(v).contains("Dirección: Plaza de San Lorenzo"));
        ((BottomNavigationView) v.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_mapa);
        Intent mapa = abierto(v, VerMapa.class);
        // The map name comes from the intent's "nombre" extra (San Lorenzo), not from the record's
        // longer 'nombre'; street and latitude come from the record.
        assertEquals("San Lorenzo", mapa.getStringExtra("nombre"));
        assertEquals("Plaza de San Lorenzo", mapa.getStringExtra("calle"));
        assertEquals(37.3981, mapa.getDoubleExtra("lat", 0), 1e-9);
    }

    // ---- Bandas ----

    @Test
    public void bandasListOfATypeFiltersAndOpensTheBand() throws Exception {
        provincia(2);
        // The list path ends with the band type, so type "2" is read from get_all_bandas_2.
        serve("sevilla/json/get_all_bandas_2.json", j("{'success':1,'bandas':[" + banda("12", "Tres Caídas", "2") + "," + banda("13", "Presentación", "2") + "]}"));
        Bandas b = Robolectric.buildActivity(Bandas.class).setup().get();
        b.findViewById(R.id.btnVoyBandasCCTT).performClick();
        Intent i = abierto(b, BandasLista.class);
        // The brass-and-drums button passes type "2" as a string.
        assertEquals("2", i.getStringExtra("tipo"));
        BandasLista a = abrir(BandasLista.class, i);
        ListView l = cargada(a);
        assertEquals("Cornetas y Tambores", a.getTitle().toString());
        // The lowercase, accented query "caíd" matches "Tres Caídas", leaving one row.
        buscar(a, "caíd");
        assertEquals(1, l.getCount());
        // The foundation row puts "Fundación " before the 'fun' year.
        assertEquals("Fundación 1980", texto(fila(l, 0), R.id.fundacion));
        l.performItemClick(null, 0, 0);
        Intent ver = abierto(a, VerBanda.class);
        assertEquals("12", ver.getStringExtra("id"));
        assertEquals("Tres Caídas", ver.getStringExtra("nombre"));
    }

    @Test
    public void verBandaShowsTheBandItsLinksAndPlaysAndStopsTheMarchAgainAfterAPause() throws Exception {
        provincia(2);
        serve("json/bandas/12.json", j("{'bandas':[" + banda("12", "Tres Caídas", "2") + "]}"));
        String mp3 = "https://servidor.example/sevilla/marchas/12.mp3";
        serve("sevilla/marchas/12.mp3", "ID3");
        // Registers a 180000 ms track with no preparation delay for the march URL, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(180000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the test can tell the first playback
        // from the one after resuming.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<VerBanda> c = Robolectric.buildActivity(VerBanda.class,
                new Intent(app(), VerBanda.class).putExtra("id", "12").putExtra("nombre", "Tres Caídas")).setup();
        VerBanda v = c.get();
        esperar(() -> texto(v, R.id.completo).length() > 0);
        assertEquals("Director Uno", texto(v, R.id.director));
        // The 'marcha' field is shown as the row titled "Así suena".
        assertTrue(filas(v).contains("Así suena: Amarguras"));
        assertEquals(View.GONE, v.findViewById(R.id.susp).getVisibility());
        shadowOf(v).clickMenuItem(R.id.action_instagram);
        // The Instagram item opens an instagram.com address built from the stored handle.
        assertEquals("http://instagram.com/trescaidas", started(v).getDataString());

        View fab = v.findViewById(R.id.fab);
        // The first tap starts playback on a new player and the second stops it.
        fab.performClick();
        esperar(() -> players.get(0).isPlaying());
        fab.performClick();
        assertFalse(players.get(0).isPlaying());

        // After a pause and resume, the next tap must create a second player and play on it, and
        // the tap after that must stop it.
        c.pause().resume();
        fab.performClick();
        esperar(() -> players.size() == 2 && players.get(1).isPlaying());
        fab.performClick();
        assertFalse(players.get(1).isPlaying());
    }

    @Test
    public void bandasSyncFeedsTheListOffline() throws Exception {
        provincia(1);
        // A success value of 0 counts as a refusal, so the first sync must fail.
        serve("malaga/json/save_bandas.json", j("{'success':0}"));
        // The online list path is removed, so the list below can only show synced data.
        unserve("malaga/json/get_all_bandas_1.json");
        Bandas b = Robolectric.buildActivity(Bandas.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        deTarde(() -> {
            shadowOf(b).clickMenuItem(R.id.action_desincronizar);
            pulsar(DialogInterface.BUTTON_POSITIVE);
            // A refusing server stores nothing and offers a retry.
            esperar(() -> dialogo() != null && mensaje(dialogo()).equals(b.getString(R.string.respuestaerror)));
            assertFalse(prefs().getBoolean("data_bandas_mlg", false));
            // The server now accepts, with one band of type 2 and one of type 1, and the positive
            // button retries the sync.
            serve("malaga/json/save_bandas.json", j("{'success':1,'bandas':[" + banda("12", "Tres Caídas", "2") + "," + banda("14", "Municipal", "1") + "]}"));
            pulsar(DialogInterface.BUTTON_POSITIVE);
            esperar(() -> prefs().getBoolean("data_bandas_mlg", false));
        });
        // As for Lent, the saved sync time must fall at hour 14 or 15.
        assertTrue(prefs().getString("fecha_bandas_mlg", ""), prefs().getString("fecha_bandas_mlg", "").matches(".* 1[45]:..:.."));
        BandasLista a = abrir(BandasLista.class, new Intent(app(), BandasLista.class).putExtra("tipo", "1").putExtra("nombre", "Bandas de Música"));
        ListView l = cargada(a);
        // The type "1" list shows just the type 1 band of the two that were synced.
        assertEquals(1, l.getCount());
        assertEquals("Municipal", texto(fila(l, 0), R.id.nombre));
    }

    // ---- Saved lists after the process died ----

    @Test
    public void listsKeepColourAndTypeWhenRestoredAfterTheProcessDied() throws Exception {
        provincia(1);
        serve("malaga/json/get_all_traslados.json", j("{'success':1,'traslados':[" + traslado("3", "Cautivo", HOY) + "]}"));
        Intent i = new Intent(app(), TrasladosLista.class).putExtra("id", "todo");
        // Loads the full transfer list once, so its saved state holds the rows.
        ActivityController<TrasladosLista> t = Robolectric.buildActivity(TrasladosLista.class, i).setup();
        cargada(t.get());
        // Removing the path afterwards means the restored screen can only show what came back from
        // its saved state.
        unserve("malaga/json/get_all_traslados.json");
        View f = fila(lista(restaurar(t, TrasladosLista.class, i)), 0);
        // The row keeps its 'tipo2' text after the restore.
        assertEquals("Traslado al paso", texto(f, R.id.tipo));
        // It also keeps its card colour: the record's '8E44AD' as an opaque ARGB int is
        // 0xFF8E44AD.
        assertEquals(0xFF8E44AD, ((CardView) f.findViewById(R.id.cards)).getCardBackgroundColor().getDefaultColor());

        serve("json/get_all_extraordinarias.json", j("{'success':1,'extraordinarias':[" + extraordinaria("21", "Esperanza", "malaga", "proximas") + "]}"));
        i = new Intent(app(), ExtraordinariasLista.class).putExtra("id", 0).putExtra("nombre", "Próximas Salidas");
        ActivityController<ExtraordinariasLista> e = Robolectric.buildActivity(ExtraordinariasLista.class, i).setup();
        cargada(e.get());
        unserve("json/get_all_extraordinarias.json");
        f = fila(lista(restaurar(e, ExtraordinariasLista.class, i)), 0);
        // The extraordinary list must bring back the same colour from saved state.
        assertEquals(0xFF8E44AD, ((CardView) f.findViewById(R.id.cards)).getCardBackgroundColor().getDefaultColor());
    }

    // ---- data ----

    private static String vispera(String id, String nombre, String clas) {
        // 'clas' decides which day list shows a vísperas record: with id 0 only clas 0 is kept.
        // The itinerary embeds the id, giving "Salida 7, Calle Feria" for id 7.
        return "{'id':'" + id + "','alerta':'','corto':'" + nombre + "','color':'5B2C6F','dia':'Sábado','fun':'1911','horario':'17:00',"
                + "'itinerario':'Salida " + id + ", Calle Feria','clas':'" + clas + "'}";
    }

    private static String viacruci(String id, String nombre, String fecha) {
        // 'fecha' drives the "hoy" filter. 'cofradia' is "Hermandad " plus the id, and the
        // 'descripcion' and 'trono' text are what the detail tests expect.
        return "{'id':'" + id + "','alerta':'','corto':'" + nombre + "','idc':'" + id + "','tipo':'2','dia':'Lunes','color':'1F618D',"
                + "'horario':'20:00','itinerario':'Por el barrio','fecha':'" + fecha + "','cofradia':'Hermandad " + id + "',"
                + "'descripcion':'Reza por el barrio.','titular':'Cristo','viacrucis':'Catorce estaciones','trono':'Cristo sobre parihuela','bandas':'Capilla'}";
    }

    private static String traslado(String id, String nombre, String fecha) {
        // 'tipo2' is the readable type the rows show, and the colour 8E44AD is what the restore
        // test expects as 0xFF8E44AD.
        return "{'id':'" + id + "','alerta':'','idcofradia':'" + id + "','corto':'" + nombre + "','tipo':'2','tipo2':'Traslado al paso',"
                + "'dia':'Viernes','horario':'20:00','itinerario':'Por San Lorenzo','color':'8E44AD','fecha':'" + fecha + "'}";
    }

    private static String extraordinaria(String id, String nombre, String ciudad, String load) {
        // 'ciudad' and 'load' are the two fields the extraordinary lists filter on, by province
        // and by upcoming or archive.
        return "{'id':'" + id + "','color':'8E44AD','corto':'" + nombre + "','alerta':'','horario':'18:00','idc':'" + id + "','tipo':'2',"
                + "'dia':'Sábado','itinerario':'Puente de Triana','distancia':'1200','ciudad':'" + ciudad + "','load':'" + load + "'}";
    }

    private static String iguala(String id, String nombre, String fecha) {
        // 'sitio' becomes "Calle " plus the name, which is the location and map street the igualá
        // test expects; 'lat' and 'lon' are numeric strings.
        return "{'id':'" + id + "','idcofradia':'" + id + "','corto':'" + nombre + "','tipo':'2','fecha':'" + fecha + "','paso':'Misterio',"
                + "'sitio':'Calle " + nombre + "','calzado':'Zapatillas','color':'8E44AD','lat':'37.39','lon':'-5.99'}";
    }

    private static String banda(String id, String nombre, String tipo) {
        // The same fields feed both the band list and the detail; 'fun' gives the foundation row,
        // 'marcha' gives the march row and 'instagram' gives the link handle.
        return "{'id':'" + id + "','nombre':'" + nombre + "','alerta':'','fun':'1980','com':'90','tipo':'" + tipo + "','descripcion':'Banda de cornetas.',"
                + "'director':'Director Uno','marcha':'Amarguras','twitter':'0','facebook':'0','instagram':'trescaidas','web':'0','correo':'0',"
                + "'sede':'Triana','bandas':'Esperanza'}";
    }

    // ---- helpers ----

    private static String j(String s) {
        // Turns every single quote into a double quote, so {'a':'b'} becomes {"a":"b"}. Because of
        // this, no value written through it can contain an apostrophe.
        return s.replace('\'', '"');
    }

    private static android.app.Application app() {
        // The application context, used to build explicit intents for screens that no test has
        // opened yet.
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity a started, checked to be c. */
    private static Intent abierto(Activity a, Class<?> c) {
        Intent i = started(a);
        // The check compares the started intent's explicit component class, so an intent with no
        // component cannot pass.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static ListView lista(Activity a) {
        // Every list screen here uses the same list id, which the no-results test also checks for
        // visibility.
        return a.findViewById(R.id.listAllProducts);
    }

    private static ListView cargada(Activity a) throws InterruptedException {
        ListView l = lista(a);
        // The adapter is set once the background load has finished. An empty result still sets it,
        // so callers get the list back with zero rows rather than timing out.
        esperar(() -> l.getAdapter() != null);
        return l;
    }

    private static void largo(ListView l, int pos) {
        // Calls the long-press listener directly with the row view at pos and id 0, instead of
        // sending a touch.
        l.getOnItemLongClickListener().onItemLongClick(l, fila(l, pos), pos, 0);
    }

    private static void buscar(Activity a, String q) {
        // Idling first lets pending main-thread work finish before the toolbar search view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar t = a.findViewById(R.id.tool_bar);
        ((SearchView) t.getMenu().findItem(R.id.menu3_buscar).getActionView()).setQuery(q, false);
        // Idling again lets the filtering that the query starts reach the list before the caller
        // counts rows.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The data rows ("title: content") a detail screen shows. */
    private static List<String> filas(Activity a) {
        ViewGroup g = a.findViewById(R.id.ll_datos_content);
        List<String> r = new ArrayList<>();
        for (int k = 0; k < g.getChildCount(); k++) {
            // Joins each row's title and content with ": ", so a title "Paso" and content "Dos
            // pasos" become "Paso: Dos pasos".
            r.add(texto(g.getChildAt(k), R.id.mostrar_titulo) + ": " + texto(g.getChildAt(k), R.id.mostrar_contenido));
        }
        return r;
    }

    /** Recreates the screen from its saved state written to a Parcel, as after the process died. */
    private static <T extends Activity> T restaurar(ActivityController<T> c, Class<T> cls, Intent i) {
        Bundle b = new Bundle();
        // The saved state is written into a Parcel and read back, so only values that survive
        // marshalling reach the new activity.
        c.saveInstanceState(b);
        Parcel p = Parcel.obtain();
        p.writeBundle(b);
        // Rewinds to the start of the parcel before reading the bundle back with the activity
        // class's loader.
        p.setDataPosition(0);
        Bundle leido = p.readBundle(cls.getClassLoader());
        p.recycle();
        // A fresh activity from the same intent gets the read-back bundle as its saved instance
        // state.
        return Robolectric.buildActivity(cls, i).setup(leido).get();
    }
}

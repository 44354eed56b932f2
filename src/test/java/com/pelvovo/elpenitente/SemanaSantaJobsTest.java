/*
 * End-to-end Robolectric walks through the Holy Week screens: the day buttons, a day's list of
 * cofradías, the cofradía card with its links and favourites, itineraries, the personal planning,
 * the expected-location timeline, offline sync and route maps. Each test picks a provincia,
 * supplies the JSON or KML replies it needs through serve or removes them with unserve, and opens
 * a screen from an intent. It then follows taps into started intents, dialogs, toasts, the
 * SQLControlador database or preferences. Asynchronous loads are awaited with esperar polling a
 * condition, and timed steps are advanced by idling the main looper for a set duration.
 * Class-level fixture builders keep the served payloads and the expected values in one place.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.utils.SQLControlador;
import com.pelvovo.elpenitente.v2.ui.cofradias.CofradiasListActivity;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.pelvovo.elpenitente.ver.VerCofradia;
import com.pelvovo.elpenitente.ver.VerHorario;
import com.pelvovo.elpenitente.ver.VerItinerario;
import com.pelvovo.elpenitente.ver.VerMapa;
import com.pelvovo.elpenitente.ver.VerMapaPlaning;
import com.pelvovo.elpenitente.ver.VerPlaning;
import com.pelvovo.elpenitente.ver.VerPuntos;
import com.pelvovo.elpenitente.ver.VerRuta;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SemanaSantaJobsTest {

    @Before
    public void setUp() {
        picasso();
    }

    /**
     * Two cofradías for one day. Id 5 has susp "0" and no alerta; id 6 has susp "1" and alerta
     * "Suspendida". Both have uds "2". The rows are expected to show uds as "Tronos 2" or "Pasos
     * 2", and to show the alerta only on the suspended cofradía.
     */
    private static final String COFRADIAS = "{\"success\":1,\"cofradias\":[{\"id\":\"5\",\"alerta\":\"\",\"color\":\"550056\",\"corto\":\"Cautivo\","
            + "\"dis\":\"3 km\",\"horario\":\"18:00 - 02:00\",\"naz\":\"900\",\"susp\":\"0\",\"tabla\":\"0\",\"uds\":\"2\",\"up\":\"0\"},"
            + "{\"id\":\"6\",\"alerta\":\"Suspendida\",\"color\":\"000000\",\"corto\":\"Rocío\",\"dis\":\"2 km\",\"horario\":\"19:00 - 01:00\","
            + "\"naz\":\"700\",\"susp\":\"1\",\"tabla\":\"0\",\"uds\":\"2\",\"up\":\"0\"}]}";

    /** The card of that row, once the list is laid out at a phone's size. */
    private static View tarjeta(RecyclerView lista, int pos) {
        // Exact measure and layout specs of 1080 by 20000 px make the RecyclerView bind every row
        // of these short lists. findViewHolderForAdapterPosition only returns holders for
        // positions that are laid out, so without this step it would give null.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 20000);
        return lista.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void unDiaMuestraSusCofradiasYAbreSusPantallas() throws Exception {
        provincia(1);
        serve("malaga/json/get_all_cofradias_3.json", COFRADIAS);
        SemanaSanta s = Robolectric.buildActivity(SemanaSanta.class).setup().get();
        // btnVoySs3 is expected to open the list for dia "3", titled "Martes Santo", which loads
        // the get_all_cofradias_3 reply served above.
        s.findViewById(R.id.btnVoySs3).performClick();
        Intent dia = started(s);
        assertEquals(CofradiasListActivity.class.getName(), dia.getComponent().getClassName());

        CofradiasListActivity l = abrir(CofradiasListActivity.class, dia);
        assertEquals("Martes Santo", l.getTitle().toString());
        // The first visit shows an instructions dialog, and accepting it must store
        // showInstructions as true.
        assertEquals("Características", ((TextView) dialogo().findViewById(R.id.alertTitle)).getText().toString());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("showInstructions", false));

        RecyclerView lista = l.findViewById(R.id.listAllProducts);
        // Waits until the adapter holds both served rows before any card is laid out.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2);
        View cautivo = tarjeta(lista, 0);
        assertEquals("Cautivo", ((TextView) cautivo.findViewById(R.id.nombre)).getText().toString());
        // uds "2" from the JSON becomes "Tronos 2" in Málaga; the Sevilla test expects "Pasos 2"
        // from the same field.
        assertEquals("Tronos 2", ((TextView) cautivo.findViewById(R.id.tronos)).getText().toString());
        // susp "0" hides the alert text, while susp "1" shows the alerta string instead.
        assertEquals(View.GONE, cautivo.findViewById(R.id.susp).getVisibility());
        assertEquals("Suspendida", ((TextView) tarjeta(lista, 1).findViewById(R.id.susp)).getText().toString());

        // A tap and a long tap on a card open different screens. The tap passes id, dia and the
        // provincia as "pro", and the long tap passes the short name to the itinerary.
        cautivo.performClick();
        Intent ficha = started(l);
        assertEquals(VerCofradia.class.getName(), ficha.getComponent().getClassName());
        assertEquals("5", ficha.getStringExtra("id"));
        assertEquals("3", ficha.getStringExtra("dia"));
        assertEquals(1, ficha.getIntExtra("pro", 0));
        cautivo.performLongClick();
        Intent horas = started(l);
        assertEquals(VerItinerario.class.getName(), horas.getComponent().getClassName());
        assertEquals("Cautivo", horas.getStringExtra("cofradia"));
        l.findViewById(R.id.btnPlanning).performClick();
        Intent planing = started(l);
        assertEquals(VerPlaning.class.getName(), planing.getComponent().getClassName());
        assertEquals("Martes Santo", planing.getStringExtra("txtdia"));
        l.findViewById(R.id.btnUbicacionPrevista).performClick();
        Intent ubicacion = started(l);
        assertEquals(VerHorario.class.getName(), ubicacion.getComponent().getClassName());
        assertEquals("3", ubicacion.getStringExtra("dia"));
    }

    @Test
    public void madrugaYSabadoSantoSoloEnSevillaConSusPasos() throws Exception {
        provincia(1);
        SemanaSanta malaga = Robolectric.buildActivity(SemanaSanta.class).setup().get();
        // In Málaga buttons 8, 9 and 10 are hidden and the oficial view is shown; in Sevilla
        // button 9 becomes visible and button 10 stays hidden.
        assertEquals(View.GONE, malaga.findViewById(R.id.btnVoySs8).getVisibility());
        assertEquals(View.GONE, malaga.findViewById(R.id.btnVoySs9).getVisibility());
        assertEquals(View.GONE, malaga.findViewById(R.id.btnVoySs10).getVisibility());
        assertEquals(View.VISIBLE, malaga.findViewById(R.id.oficial).getVisibility());

        provincia(2);
        // Replacing "5" with "60" changes only the first cofradía's id, which the tapped card must
        // then pass on as its id extra.
        serve("sevilla/json/get_all_cofradias_8.json", COFRADIAS.replace("\"5\"", "\"60\""));
        SemanaSanta s = Robolectric.buildActivity(SemanaSanta.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.btnVoySs9).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.btnVoySs10).getVisibility());
        s.findViewById(R.id.btnVoySs8).performClick();
        Intent dia = started(s);
        assertEquals("8", dia.getStringExtra("dia"));
        // Button 8 opens dia "8", named "Madrugada", whose reply is served from the Sevilla
        // folder.
        assertEquals("Madrugada", dia.getStringExtra("nombre"));
        CofradiasListActivity l = abrir(CofradiasListActivity.class, dia);
        RecyclerView lista = l.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2);
        View fila = tarjeta(lista, 0);
        assertEquals("Pasos 2", ((TextView) fila.findViewById(R.id.tronos)).getText().toString());
        fila.performClick();
        Intent ficha = started(l);
        assertEquals("60", ficha.getStringExtra("id"));
        assertEquals(2, ficha.getIntExtra("pro", 0));
    }

    /**
     * Builds the full JSON of one cofradía with the given id. novedades and titulares carry HTML,
     * and facebook and instagram are "0". alerta comes last in exactly this text because one test
     * removes it with a plain string replace.
     */
    private static String ficha(String id) {
        return "{\"id\":\"" + id + "\",\"completo\":\"Real Cofradía del Cautivo\",\"descripcion\":\"Fundada en la Trinidad.\",\"fun\":\"1934\","
                + "\"ing\":\"1935\",\"min\":\"45\",\"her\":\"5000\",\"naz\":\"900\",\"tunica\":\"Blanca\",\"mayor\":\"Juan Pérez\","
                + "\"novedades\":\"<b>Nuevo</b> manto\",\"destacado\":\"Salida\",\"color\":\"550056\",\"itinerario\":\"Trinidad, Carrera Oficial\","
                + "\"twitter\":\"cautivo\",\"facebook\":\"0\",\"instagram\":\"0\",\"web\":\"cautivo.es\",\"correo\":\"info@cautivo.es\","
                + "\"tituno\":\"Cautivo\",\"titdos\":\"Trinidad\",\"tittres\":\"\",\"titcuatro\":\"\",\"titulares\":\"<b>Cristo</b> y Virgen\","
                + "\"tronos\":\"2\",\"bandas\":\"Banda del Cautivo\",\"destacada\":\"Cautivo de Málaga\",\"sede\":\"San Pablo\","
                + "\"casa\":\"Calle Trinidad\",\"alerta\":\"Cambio de horario\"}";
    }

    /**
     * Builds the card intent with the same extras a list tap sends: id, dia, nombre and pro.
     */
    private static Intent aFicha(String id, String dia, String nombre, int pro) {
        return new Intent(RuntimeEnvironment.getApplication(), VerCofradia.class)
                .putExtra("id", id).putExtra("dia", dia).putExtra("nombre", nombre).putExtra("pro", pro);
    }

    /**
     * Concatenates each data row as "title=content|" in child order. A card with no rows gives an
     * empty string, which unaFichaQueNoCargaNoDejaFilasNiEnlaces asserts.
     */
    private static String filas(Activity a) {
        ViewGroup datos = a.findViewById(R.id.ll_datos_content);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < datos.getChildCount(); i++) {
            View f = datos.getChildAt(i);
            s.append(((TextView) f.findViewById(R.id.mostrar_titulo)).getText()).append('=')
                    .append(((TextView) f.findViewById(R.id.mostrar_contenido)).getText()).append('|');
        }
        return s.toString();
    }

    /**
     * True when the exact line is among those returned by received(), which lets a test wait for
     * the visit post.
     */
    private static boolean recibido(String linea) {
        return received().contains(linea);
    }

    @Test
    public void laFichaMuestraSusDatosEnlacesYCuentaLaVisita() throws Exception {
        provincia(1);
        serve("json/cofradias/5.json", "{\"cofradias\":[" + ficha("5") + "]}");
        VerCofradia v = abrir(VerCofradia.class, aFicha("5", "3", "Cautivo", 1));
        // The card fills in asynchronously, so each check waits until the full name is present.
        esperar(() -> texto(v, R.id.completo).length() > 0);
        assertEquals("Cautivo", v.getSupportActionBar().getTitle());
        assertEquals("Real Cofradía del Cautivo", texto(v, R.id.completo));
        // min "45" is shown followed by the word minutos, and the bold tags in novedades and
        // titulares are dropped from the displayed text.
        assertEquals("45 minutos", texto(v, R.id.tiempo));
        assertEquals("Nuevo manto", texto(v, R.id.novedades));
        assertEquals("Cambio de horario", texto(v, R.id.susp));
        assertEquals(View.VISIBLE, v.findViewById(R.id.susp).getVisibility());
        assertEquals("Tiempo de Paso por Recorrido Oficial", texto(v, R.id.tiempodepaso));
        // Four rows are expected, built from titulares, tronos, bandas and destacada in that
        // order; tronos "2" appears as a plain "2" here.
        assertEquals("Titulares=Cristo y Virgen|Tronos=2|Bandas=Banda del Cautivo|Marcha destacada=Cautivo de Málaga|", filas(v));
        // Opening the card must also post a visit for id 5 of type cofradia to /post/vistas.php,
        // and the exact JSON line is matched.
        esperar(() -> recibido("{\"path\":\"/post/vistas.php\",\"tipo\":\"cofradia\",\"hola\":\"5\"}"));
        v.findViewById(R.id.tituno).performClick();
        assertEquals("Cautivo", ((TextView) dialogo().findViewById(R.id.nombre)).getText().toString());
        dialogo().dismiss();

        shadowOf(v).clickMenuItem(R.id.action_twitter);
        Intent twitter = started(v);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://www.twitter.com/cautivo", twitter.getDataString());
        shadowOf(v).clickMenuItem(R.id.action_sitio);
        assertEquals("http://cautivo.es", started(v).getDataString());
        shadowOf(v).clickMenuItem(R.id.action_correo);
        assertEquals("info@cautivo.es", started(v).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(v).clickMenuItem(R.id.action_instagram);
        assertNull(started(v));

        BottomNavigationView nav = v.findViewById(R.id.bottom_navigation);
        // The music item opens the route map with tipo 2, and the schedules item shows the
        // itinerario text in a dialog.
        nav.getMenu().performIdentifierAction(R.id.action_music, 0);
        Intent ruta = started(v);
        assertEquals(VerRuta.class.getName(), ruta.getComponent().getClassName());
        assertEquals(2, ruta.getIntExtra("tipo", 0));
        nav.getMenu().performIdentifierAction(R.id.action_schedules, 0);
        assertEquals("Trinidad, Carrera Oficial", mensaje(dialogo()));
    }

    @Test
    public void unaFichaQueNoCargaNoDejaFilasNiEnlaces() throws Exception {
        provincia(1);
        // With the card's JSON removed, a dialog is expected instead of data, and the site link
        // then starts no intent.
        unserve("json/cofradias/5.json");
        VerCofradia vacia = abrir(VerCofradia.class, aFicha("5", "3", "Cautivo", 1));
        esperar(() -> dialogo() != null);
        shadowOf(vacia).clickMenuItem(R.id.action_sitio);
        assertNull(started(vacia));

        // The second pass serves a card whose only change is the missing alerta field.
        serve("json/cofradias/5.json", "{\"cofradias\":[" + ficha("5").replace(",\"alerta\":\"Cambio de horario\"", "") + "]}");
        // The earlier dialog is kept so the wait can tell a new dialog from the one already shown.
        // With this payload the data rows are expected to stay empty.
        Dialog antes = dialogo();
        VerCofradia v = abrir(VerCofradia.class, aFicha("5", "3", "Cautivo", 1));
        esperar(() -> dialogo() != antes);
        assertEquals("", filas(v));
    }

    private static EditText campo(Dialog d) {
        // Breadth-first search over the dialog's window views that returns the first EditText
        // found, or null when the dialog has none.
        ArrayDeque<View> cola = new ArrayDeque<>(List.of(d.getWindow().getDecorView()));
        while (!cola.isEmpty()) {
            View x = cola.poll();
            if (x instanceof EditText) return (EditText) x;
            if (x instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) x).getChildCount(); i++) cola.add(((ViewGroup) x).getChildAt(i));
        }
        return null;
    }

    @Test
    public void unFavoritoGuardadoSeEncuentraEnFavoritos() throws Exception {
        provincia(1);
        serve("json/cofradias/7.json", "{\"cofradias\":[" + ficha("7") + "]}");
        VerCofradia v = abrir(VerCofradia.class, aFicha("7", "3", "Cautivo", 1));
        esperar(() -> texto(v, R.id.completo).length() > 0);
        // Saving asks for a note in the dialog's text field, and confirming stores the favourite
        // together with that note.
        shadowOf(v).clickMenuItem(R.id.action_favoritos);
        campo(dialogo()).setText("Verlo en la Trinidad");
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Guardado en Favoritos", ShadowToast.getTextOfLatestToast());

        Favoritos f = Robolectric.buildActivity(Favoritos.class).setup().get();
        // The subtitle counts saved favourites, singular for one ("1 Cofradía") and plural for
        // more ("2 Cofradías").
        assertEquals("1 Cofradía en Favoritos", f.getSupportActionBar().getSubtitle());
        ListView lista = f.findViewById(R.id.listAllProducts);
        View fila = fila(lista, 0);
        assertEquals("Cautivo", ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
        assertEquals("Verlo en la Trinidad", ((TextView) fila.findViewById(R.id.nota)).getText().toString());
        lista.performItemClick(fila, 0, 0);
        Intent abre = started(f);
        assertEquals("7", abre.getStringExtra("id"));
        assertEquals(1, abre.getIntExtra("pro", 0));

        // Opening the same cofradía again makes the favourites item act as a toggle. The first
        // confirm removes it, the second saves it again, and the table ends with one row, not a
        // duplicate.
        VerCofradia otra = abrir(VerCofradia.class, abre);
        esperar(() -> texto(otra, R.id.completo).length() > 0);
        shadowOf(otra).clickMenuItem(R.id.action_favoritos);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Borrado de Favoritos", ShadowToast.getTextOfLatestToast());
        shadowOf(otra).clickMenuItem(R.id.action_favoritos);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Guardado en Favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favoritos().getCount());
    }

    /**
     * Opens a new SQLControlador on the test application with its database opened, so tests can
     * seed and read favourites and planning rows directly.
     */
    private static SQLControlador db() {
        SQLControlador c = new SQLControlador(RuntimeEnvironment.getApplication());
        c.abrirBaseDeDatos();
        return c;
    }

    private static Cursor favoritos() {
        return db().leerDatos();
    }

    @Test
    public void favoritosAbreYBorraConConfirmacionHastaElPanelVacio() {
        // Seeds two favourites directly, the second for sevilla. A tap on that row must pass id
        // "60", dia "8" and pro 2.
        db().insertarDatos("Cautivo", "2", "3", "5", "", "malaga");
        db().insertarDatos("Gran Poder", "2", "8", "60", "", "sevilla");
        Favoritos f = Robolectric.buildActivity(Favoritos.class).setup().get();
        assertEquals("2 Cofradías en Favoritos", f.getSupportActionBar().getSubtitle());
        ListView lista = f.findViewById(R.id.listAllProducts);
        View sevilla = fila(lista, 1);
        assertEquals(View.GONE, sevilla.findViewById(R.id.nota).getVisibility());
        lista.performItemClick(sevilla, 1, 1);
        Intent abre = started(f);
        assertEquals("60", abre.getStringExtra("id"));
        assertEquals(2, abre.getIntExtra("pro", 0));
        assertEquals("8", abre.getStringExtra("dia"));

        // The long-click listener is called directly. The positive button keeps the row and the
        // negative button deletes it, so the count stays at 2 until the negative press.
        lista.getOnItemLongClickListener().onItemLongClick(lista, sevilla, 1, 1);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, favoritos().getCount());
        lista.getOnItemLongClickListener().onItemLongClick(lista, sevilla, 1, 1);
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1 Cofradía en Favoritos", f.getSupportActionBar().getSubtitle());
        lista.getOnItemLongClickListener().onItemLongClick(lista, fila(lista, 0), 0, 0);
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        // Removing the last favourite swaps the list for the empty panel and clears the subtitle.
        assertEquals(View.VISIBLE, f.findViewById(R.id.resultados).getVisibility());
        assertEquals(View.GONE, lista.getVisibility());
        assertTrue(texto(f, R.id.texto).startsWith("Aún no tienes ninguna Cofradía"));
        assertNull(f.getSupportActionBar().getSubtitle());
    }

    /**
     * Two itinerary points with numeric lat and long. The second, Calle Larios at 20:30, is the
     * one the test opens on the map and saves to the planning.
     */
    private static final String ITINERARIO = "{\"success\":1,\"itinerarios\":["
            + "{\"fecha\":\"2025-04-15 18:00:00\",\"hora\":\"18:00\",\"calle\":\"Salida\",\"lat\":36.7246,\"long\":-4.4298,\"sent\":1,\"rec\":0},"
            + "{\"fecha\":\"2025-04-15 20:30:00\",\"hora\":\"20:30\",\"calle\":\"Calle Larios\",\"lat\":36.7193,\"long\":-4.4213,\"sent\":1,\"rec\":1}]}";

    @Test
    public void elItinerarioAbreElMapaYGuardaEnElPlaning() throws Exception {
        provincia(2);
        // This itinerary is served from a path with no provincia folder, keyed only by the
        // cofradía id 61.
        serve("json/horarios/61.json", ITINERARIO);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VerItinerario.class)
                .putExtra("id", "61").putExtra("dia", "4").putExtra("cofradia", "Gran Poder");
        VerItinerario v = abrir(VerItinerario.class, i);
        ListView lista = v.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        assertEquals("Carrera Oficial", texto(v, R.id.recorrido));
        assertEquals("Gran Poder", v.getSupportActionBar().getSubtitle());
        assertEquals(2, lista.getAdapter().getCount());
        View larios = fila(lista, 1);
        assertEquals("20:30", ((TextView) larios.findViewById(R.id.fecha)).getText().toString());
        assertEquals("Calle Larios", ((TextView) larios.findViewById(R.id.calle)).getText().toString());

        // A tap opens VerMapa with the row's coordinates as the double extras lat and lng, and
        // with the cofradía name taken from the intent.
        lista.performItemClick(larios, 1, 0);
        Intent mapa = started(v);
        assertEquals(VerMapa.class.getName(), mapa.getComponent().getClassName());
        assertEquals("Gran Poder", mapa.getStringExtra("nombre"));
        assertEquals(36.7193, mapa.getExtras().getDouble("lat"), 0);
        assertEquals(-4.4213, mapa.getExtras().getDouble("lng"), 0);

        lista.getOnItemLongClickListener().onItemLongClick(lista, larios, 1, 0);
        // Confirming the long-tap dialog saves the point, which is read back with the same "4" and
        // "2" the test used for dia and provincia. The stored fecha keeps the full date-time from
        // the JSON.
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Guardado Correctamente", ShadowToast.getTextOfLatestToast());
        Cursor c = db().leerPlaning("4", "2");
        assertTrue(c.moveToFirst());
        assertEquals("Calle Larios", c.getString(c.getColumnIndex("calle")));
        assertEquals("2025-04-15 20:30:00", c.getString(c.getColumnIndex("fecha")));
    }

    private static void ubicacion() {
        // Grants fine location to the application before a map screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void elPlaningDelDiaEnListaYEnMapa() {
        provincia(1);
        ubicacion();
        // Four planning rows are seeded. Only the two whose first values are "1" and "3", matching
        // provincia 1 and dia "3", are expected in the list.
        db().insertarPlaning("1", "3", "5", "Cautivo", "2025-04-15 20:30:00", "Calle Larios", "36.7193", "-4.4213");
        db().insertarPlaning("1", "3", "6", "Rocío", "18:15", "Calle Victoria", "36.7260", "-4.4160");
        db().insertarPlaning("1", "4", "7", "Sangre", "19:00", "Alameda", "36.7180", "-4.4260");
        db().insertarPlaning("2", "3", "60", "Gran Poder", "20:00", "Campana", "37.3930", "-5.9950");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VerPlaning.class).putExtra("dia", "3").putExtra("txtdia", "Martes Santo");
        ActivityController<VerPlaning> c = Robolectric.buildActivity(VerPlaning.class, i).setup();
        VerPlaning p = c.get();
        assertEquals("Martes Santo", texto(p, R.id.estado));
        ListView lista = p.findViewById(R.id.listAllProducts);
        assertEquals(2, lista.getAdapter().getCount());
        // Rows are expected in time order: Rocío at 18:15 comes before Cautivo at 20:30 even
        // though it was inserted later. A full date-time is shown as its HH:mm part.
        View rocio = fila(lista, 0);
        assertEquals("18:15", ((TextView) rocio.findViewById(R.id.fecha)).getText().toString());
        View larios = fila(lista, 1);
        assertEquals("20:30", ((TextView) larios.findViewById(R.id.fecha)).getText().toString());
        lista.performItemClick(larios, 1, 0);
        Intent mapa = started(p);
        assertEquals("Cautivo", mapa.getStringExtra("nombre"));
        assertEquals(36.7193, mapa.getExtras().getDouble("lat"), 0);
        assertEquals(-4.4213, mapa.getExtras().getDouble("lng"), 0);

        // The fab opens the planning map. Its markers are numbered in list order, and each snippet
        // joins the time and the street.
        p.findViewById(R.id.fab).performClick();
        VerMapaPlaning m = abrir(VerMapaPlaning.class, started(p));
        List<Marker> puntos = mapa(m).getMarkers();
        assertEquals(2, puntos.size());
        assertEquals("1 - Rocío", puntos.get(0).getTitle());
        assertEquals("2 - Cautivo", puntos.get(1).getTitle());
        assertEquals("20:30 - Calle Larios", puntos.get(1).getSnippet());
        assertEquals(new LatLng(36.7193, -4.4213), puntos.get(1).getPosition());
        // The camera target is asserted to be the same fixed point the single-route test expects
        // for Málaga.
        assertEquals(new LatLng(36.721261, -4.4212655), mapa(m).getCameraPosition().target);

        lista.getOnItemLongClickListener().onItemLongClick(lista, larios, 1, 0);
        // Here the negative button removes the point. Removing both points empties the list, shows
        // the resultados panel and hides the linear block.
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, lista.getAdapter().getCount());
        lista.getOnItemLongClickListener().onItemLongClick(lista, fila(lista, 0), 0, 0);
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, p.findViewById(R.id.resultados).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.linear).getVisibility());

        // A point saved from another screen shows on return.
        db().insertarPlaning("1", "3", "6", "Rocío", "18:15", "Calle Victoria", "36.7260", "-4.4160");
        // Pausing and resuming the same activity must reload the table, so the row inserted
        // meanwhile makes the list visible again.
        c.pause().resume();
        assertEquals(View.VISIBLE, p.findViewById(R.id.linear).getVisibility());
        assertEquals(1, lista.getAdapter().getCount());
    }

    /**
     * Returns entry indice of the list Functions.calcularSemanaSanta2 gives for the current year.
     * The tests pair dia 3 with index 2, dia 2 with 1, dia 7 with 7 and dia 8 with 5.
     */
    private static String dia(int indice) {
        return Functions.calcularSemanaSanta2(Calendar.getInstance().get(Calendar.YEAR)).get(indice);
    }

    /**
     * Builds one hour entry. fecha joins the day, a space and the time plus ":00", so "18:15"
     * becomes "<day> 18:15:00". lat and lon are written as strings, unlike in the numeric
     * itinerary fixture.
     */
    private static String hora(String dia, String hora, int idc, String cofradia, String calle, double lat, double lon) {
        return "{\"fecha\":\"" + dia + " " + hora + ":00\",\"cofradia\":\"" + cofradia + "\",\"color\":\"550056\",\"calle\":\"" + calle
                + "\",\"lat\":\"" + lat + "\",\"lon\":\"" + lon + "\",\"rec\":0,\"idc\":" + idc + "}";
    }

    /**
     * Four entries on one day: Cautivo and Rocío at 18:00, then Cautivo alone at 18:15 and at
     * 19:15, so each time shows a distinct set of streets.
     */
    private static String horas(String d) {
        return "{\"horas\":[" + hora(d, "18:00", 5, "Cautivo", "Calle Trinidad", 36.7246, -4.4298) + ","
                + hora(d, "18:00", 6, "Rocío", "Calle Victoria", 36.7260, -4.4160) + ","
                + hora(d, "18:15", 5, "Cautivo", "Puente de la Aurora", 36.7220, -4.4270) + ","
                + hora(d, "19:15", 5, "Cautivo", "Alameda", 36.7180, -4.4240) + "]}";
    }

    /**
     * Joins the calle text of every row with '|', giving for example "Calle Trinidad|Calle
     * Victoria|" for the two 18:00 entries.
     */
    private static String calles(ListView lista) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) s.append(((TextView) fila(lista, i).findViewById(R.id.calle)).getText()).append('|');
        return s.toString();
    }

    /**
     * Taps a time button and waits until the list shows exactly the expected streets, since the
     * new rows only appear after a reload.
     */
    private static void paso(Activity a, int boton, ListView lista, String esperado) throws InterruptedException {
        a.findViewById(boton).performClick();
        esperar(() -> calles(lista).equals(esperado));
    }

    @Test
    public void laUbicacionPrevistaAvanzaYRetrocedeLaHora() throws Exception {
        provincia(1);
        serve("malaga/json/get_all_horas_3.json", horas(dia(2)));
        VerHorario h = abrir(VerHorario.class, new Intent(RuntimeEnvironment.getApplication(), VerHorario.class).putExtra("dia", "3"));
        ListView lista = h.findViewById(R.id.listAllProducts);
        // The screen is expected to start at the earliest time, 18:00. The buttons then step
        // forward to 18:15, forward 60 minutes to Alameda at 19:15, back 60 minutes, back to
        // 18:00, and forward to 18:15 again.
        esperar(() -> calles(lista).equals("Calle Trinidad|Calle Victoria|"));
        assertEquals("18:00", texto(h, R.id.hora));
        paso(h, R.id.btnVoyAvanzar, lista, "Puente de la Aurora|");
        assertEquals("18:15", texto(h, R.id.hora));
        paso(h, R.id.btnVoyAvanzar60, lista, "Alameda|");
        paso(h, R.id.btnVoyRetoceder60, lista, "Puente de la Aurora|");
        paso(h, R.id.btnVoyRetoceder, lista, "Calle Trinidad|Calle Victoria|");
        paso(h, R.id.btnVoyAvanzar, lista, "Puente de la Aurora|");

        lista.performItemClick(fila(lista, 0), 0, 0);
        Intent mapa = started(h);
        assertEquals(VerMapa.class.getName(), mapa.getComponent().getClassName());
        assertEquals(36.7220, mapa.getExtras().getDouble("lat"), 0);
        lista.getOnItemLongClickListener().onItemLongClick(lista, fila(lista, 0), 0, 0);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // The long tap saves the 18:15 point, which is read back with "3" and "1" as dia and
        // provincia.
        Cursor c = db().leerPlaning("3", "1");
        assertTrue(c.moveToFirst());
        assertEquals("Puente de la Aurora", c.getString(c.getColumnIndex("calle")));
        assertEquals(36.7220, Double.parseDouble(c.getString(c.getColumnIndex("lon"))), 0);

        ubicacion();
        serve("malaga/maps/cofradias/5.kml", KML);
        serve("malaga/maps/cofradias/6.kml", KML);
        // Location is granted and KML routes for ids 5 and 6 are served before the fab opens
        // VerPuntos at the current time of 18:15.
        h.findViewById(R.id.fab).performClick();
        Intent puntos = started(h);
        assertEquals("18:15", puntos.getStringExtra("horaactual"));
        VerPuntos p = abrir(VerPuntos.class, puntos);
        GoogleMap m = mapa(p);
        assertEquals("18:15", texto(p, R.id.hora));
        // At 18:15 only Cautivo has a point, so a single marker is expected at the Puente de la
        // Aurora coordinates.
        assertEquals(1, m.getMarkers().size());
        Marker cautivo = m.getMarkers().get(0);
        assertEquals(new LatLng(36.7220, -4.4270), cautivo.getPosition());
        p.findViewById(R.id.btnVoyAvanzar60).performClick();
        // The marker is only expected at its new place after the main looper has run four seconds
        // of queued work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(new LatLng(36.7180, -4.4240), cautivo.getPosition());
        assertEquals("Alameda", cautivo.getSnippet());
        p.findViewById(R.id.btnVoyRetoceder60).performClick();
        p.findViewById(R.id.btnVoyRetoceder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Going back to 18:00 returns Cautivo to its start and adds Rocío's marker, making two in
        // all.
        assertEquals("18:00", texto(p, R.id.hora));
        assertEquals(new LatLng(36.7246, -4.4298), cautivo.getPosition());
        assertEquals(2, m.getMarkers().size());
        // After both routes are drawn, a further second of real time and an idle check that the
        // polyline count stays at two.
        esperar(() -> m.getPolylines().size() >= 2);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, m.getPolylines().size());
    }

    @Test
    public void cadaDiaEmpiezaASuHora() throws Exception {
        provincia(1);
        // dia "7" is expected to start at 10:00 and dia "8" at 00:00, each with one served entry.
        serve("malaga/json/get_all_horas_7.json", "{\"horas\":[" + hora(dia(7), "10:00", 9, "Resucitado", "Plaza del Obispo", 36.7200, -4.4190) + "]}");
        VerHorario domingo = abrir(VerHorario.class, new Intent(RuntimeEnvironment.getApplication(), VerHorario.class).putExtra("dia", "7"));
        ListView lista = domingo.findViewById(R.id.listAllProducts);
        esperar(() -> calles(lista).equals("Plaza del Obispo|"));
        assertEquals("10:00", texto(domingo, R.id.hora));

        provincia(2);
        serve("sevilla/json/get_all_horas_8.json", "{\"horas\":[" + hora(dia(5), "00:00", 60, "Gran Poder", "Campana", 37.3930, -5.9950) + "]}");
        VerHorario madruga = abrir(VerHorario.class, new Intent(RuntimeEnvironment.getApplication(), VerHorario.class).putExtra("dia", "8"));
        ListView lista8 = madruga.findViewById(R.id.listAllProducts);
        esperar(() -> calles(lista8).equals("Campana|"));
        assertEquals("00:00", texto(madruga, R.id.hora));
    }

    @Test
    public void laUbicacionPrevistaSeRecuperaTrasUnFallo() throws Exception {
        provincia(1);
        // A reply with success 0 is expected to show an error dialog, and the dialog's negative
        // button starts Principal.
        serve("malaga/json/get_all_horas_2.json", "{\"success\":0}");
        VerHorario h = abrir(VerHorario.class, new Intent(RuntimeEnvironment.getApplication(), VerHorario.class).putExtra("dia", "2"));
        esperar(() -> dialogo() != null && dialogo().isShowing());
        assertTrue(mensaje(dialogo()).startsWith("Estamos trabajando"));
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Principal.class.getName(), started(h).getComponent().getClassName());

        // The same screen must still load after the failure: once real data is served, the next
        // step forward shows the 18:15 street.
        serve("malaga/json/get_all_horas_2.json", horas(dia(1)));
        paso(h, R.id.btnVoyAvanzar, h.findViewById(R.id.listAllProducts), "Puente de la Aurora|");
    }

    @Test
    public void sincronizarGuardaLasCofradiasParaVerlasSinServidor() throws Exception {
        provincia(2);
        // The card's own JSON is removed, so the card opened later is expected to fill from what
        // sync stored.
        serve("sevilla/json/save_cofradias.json", "{\"success\":1,\"cofradias\":[" + ficha("62") + "]}");
        unserve("json/cofradias/62.json");
        SemanaSanta s = Robolectric.buildActivity(SemanaSanta.class).setup().get();
        // The sync runs inside deTarde, and the stored date must then end with a time whose hour
        // is 14 or 15.
        deTarde(() -> {
            shadowOf(s).clickMenuItem(R.id.action_desincronizar);
            pulsar(DialogInterface.BUTTON_POSITIVE);
            // The wait ends only when the data flag is set and the progress dialog is gone.
            esperar(() -> prefs().getBoolean("data_semanasanta_sev", false) && !s.pDialog.isShowing());
        });
        assertTrue(prefs().getString("fecha_semanasanta_sev", ""), prefs().getString("fecha_semanasanta_sev", "").matches(".* 1[45]:..:.."));
        assertTrue(prefs().getString("json_semanasanta_sev", "").contains("Real Cofradía del Cautivo"));
        // Only the Sevilla keys are written, so the Málaga flag must not exist.
        assertFalse(prefs().contains("data_semanasanta_mlg"));

        VerCofradia v = abrir(VerCofradia.class, aFicha("62", "8", "Gran Poder", 2));
        esperar(() -> texto(v, R.id.completo).length() > 0);
        assertEquals("Real Cofradía del Cautivo", texto(v, R.id.completo));
        // Sevilla cards hide the header image and the ingreso block, use "Carrera Oficial", and
        // label tronos as "Pasos".
        assertEquals(View.GONE, v.findViewById(R.id.imgCabecera).getVisibility());
        assertEquals("Tiempo de Paso por Carrera Oficial", texto(v, R.id.tiempodepaso));
        assertEquals(View.GONE, v.findViewById(R.id.mostraringreso).getVisibility());
        assertTrue(filas(v).contains("|Pasos=2|"));

        // A second tap on the same item offers to remove the data, and the dialog message ends
        // with the saved date. getBoolean with a default of true shows that confirming stores
        // false rather than removing the key.
        shadowOf(s).clickMenuItem(R.id.action_desincronizar);
        String fecha = prefs().getString("fecha_semanasanta_sev", "");
        assertTrue(mensaje(dialogo()).endsWith(fecha));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("data_semanasanta_sev", true));
    }

    private static Intent aRuta(String id, int tipo) {
        return new Intent(RuntimeEnvironment.getApplication(), VerRuta.class).putExtra("id", id).putExtra("tipo", tipo);
    }

    @Test
    public void laRutaDeUnaCofradiaSeDibujaEnElMapa() throws Exception {
        provincia(1);
        ubicacion();
        serve("malaga/maps/cofradias/5.kml", KML);
        VerRuta r = abrir(VerRuta.class, aRuta("5", 2));
        GoogleMap m = mapa(r);
        esperar(() -> m.getPolylines().size() == 1);
        // KML coordinates are written longitude first, so the second pair -4.4213,36.7193 becomes
        // LatLng(36.7193, -4.4213).
        assertEquals(new LatLng(36.7193, -4.4213), m.getPolylines().get(0).getPoints().get(1));
        assertEquals(new LatLng(36.721261, -4.4212655), m.getCameraPosition().target);
    }

    @Test
    public void cadaTipoDeRutaBuscaSuCarpetaYAvisaSiNoHayMapa() throws Exception {
        provincia(2);
        ubicacion();
        // tipo 1 to 5 maps to these folders in order, so tipo 3 with id "73" reads
        // sevilla/maps/traslados/73.kml.
        String[] carpetas = {"visperas", "cofradias", "traslados", "extraordinarias", "viacrucis"};
        for (int tipo = 1; tipo <= 5; tipo++) {
            serve("sevilla/maps/" + carpetas[tipo - 1] + "/7" + tipo + ".kml", KML);
            GoogleMap m = mapa(abrir(VerRuta.class, aRuta("7" + tipo, tipo)));
            esperar(() -> m.getPolylines().size() == 1);
            assertEquals(new LatLng(37.3883422, -5.993535495), m.getCameraPosition().target);
        }
        // With no KML for id 79, the screen is expected to show the "No hay mapa disponible."
        // toast.
        unserve("sevilla/maps/cofradias/79.kml");
        abrir(VerRuta.class, aRuta("79", 2));
        esperar(() -> "No hay mapa disponible.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A single LineString of two longitude,latitude points, served for every route in these tests.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
            + "<Placemark><name>Recorrido</name><LineString><coordinates>-4.4298,36.7246 -4.4213,36.7193</coordinates></LineString></Placemark>"
            + "</Document></kml>";
}

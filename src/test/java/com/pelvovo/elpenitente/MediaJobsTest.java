/*
 * Drives the app's multimedia and annex screens end to end under Robolectric, with canned JSON and
 * image bodies registered by serve and withdrawn by unserve before a screen asks for them. Most
 * tests open a screen as a user would: principal builds the home activity, tarjeta clicks a card
 * on one of its ViewPager tabs, and desdeTab checks the started Intent's target before building
 * that activity from it. Network results are awaited with esperar, while idle, cargada and
 * mantener advance the main looper so posted work, image loads and long presses finish on the test
 * clock. Outcomes are read from views, shared preferences, started Intents, dialogs and toasts.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.listas.CrucetaLista;
import com.pelvovo.elpenitente.listas.VideosLista;
import com.pelvovo.elpenitente.menu.Personalizacion;
import com.pelvovo.elpenitente.utils.IabHelper;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.pelvovo.elpenitente.ver.VerCartel;
import com.pelvovo.elpenitente.ver.VerCruceta;
import com.pelvovo.elpenitente.ver.VerFoto;
import com.pelvovo.elpenitente.ver.VerVideos;

import java.time.Duration;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Multimedia (Tab2) and annex (Tab3) cards, personalisation and the province switch. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Body served for every image request in these tests; assertions only check that a drawable
     * appears, never its pixels.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the same image-loading setup from
        // picasso() and with province 1, whose served paths carry the malaga/ prefix.
        picasso();
        provincia(1);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock, so clicks and
        // posted callbacks settle before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Picasso, whose dispatcher batches its results 200 ms later on the test clock. */
    private static void cargada(ImageView v) throws InterruptedException {
        // Each check of the condition first advances the clock by 300 ms, more than the 200 ms
        // batching delay, so a finished load is delivered before getDrawable is read.
        esperar(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return v.getDrawable() != null;
        });
    }

    private static View pagina(ViewPager pager, int i) {
        // Switches without smooth scrolling so no animation is left pending, then idles so the
        // page's fragment gets its view before it is looked up.
        pager.setCurrentItem(i, false);
        idle();
        // Returns the view of the fragment the adapter's getItem gives for index i; this is null
        // if that fragment has no view yet.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static Principal principal() {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // Calls started until it returns null, so a later started call reflects only what a test
        // click launches and not anything the home screen started during setup.
        while (started(p) != null) { }
        return p;
    }

    /** The Intent a card of a home tab starts. */
    private static Intent tarjeta(Principal p, int tab, int card) {
        // Clicks the card on the given tab's page; the Intent that click starts is what this
        // helper returns, or null if nothing was started.
        pagina(p.findViewById(R.id.pager), tab).findViewById(card).performClick();
        return started(p);
    }

    private static <T extends Activity> T desdeTab(int tab, int card, Class<T> c) {
        Intent i = tarjeta(principal(), tab, card);
        // Checks the target class before building the activity, so a card wired to the wrong
        // screen fails here instead of at a later lookup.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Builds the activity from the very Intent the card started, so any extras the card set
        // reach the new screen.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void tocar(AdapterView<?> lista, int pos) {
        // Passes the position as both position and row id, since the item handlers here are only
        // fed positions.
        lista.performItemClick(fila(lista, pos), pos, pos);
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    private static void mantener(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Touches at three quarters of the width and half the height of the view, for example a
        // 400x200 view placed at (0,100) gets x=300, y=200.
        float x = xy[0] + v.getWidth() * 0.75f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances 200 ms past the long-press timeout so the long-press callback posted at
        // ACTION_DOWN fires before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Reuses the down time t and the same coordinates, so the view sees one gesture ending
        // rather than a new tap.
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void directoShowsTelevisionRadioAndTheStationPage() throws Exception {
        serve("malaga/webp/cabeceras/directo/info.webp", PNG);
        // Title and description are stored as preferences; the HTML bold tags in the stored title
        // must be rendered, so the view text has no tags.
        prefs().edit().putString("tv_titulo", "<b>Canal Sur</b>").putString("tv_descripcion", "Desde las 18:00").apply();
        Directo d = desdeTab(1, R.id.television, Directo.class);
        ViewPager pager = d.findViewById(R.id.container);
        View tv = pagina(pager, 0);
        assertEquals("Canal Sur", texto(tv, R.id.titulo));
        assertEquals("Desde las 18:00", texto(tv, R.id.descripcion));
        ImageView cabecera = tv.findViewById(R.id.imginfo);
        cargada(cabecera);

        View radio = pagina(pager, 1);
        assertEquals("Sigue la Semana Santa de Málaga\n“A pie de trono”", texto(radio, R.id.titulo));
        // The radio page hides its live button and offers only the programme link checked next.
        assertEquals(View.GONE, radio.findViewById(R.id.btnVoyDirecto).getVisibility());
        radio.findViewById(R.id.btnAPiedeTrono).performClick();
        assertEquals("http://www.ondaazulmalaga.es/buscador/resultado/a-pie-de-trono", started(d).getDataString());

        WebView web = pagina(pager, 2).findViewById(R.id.webView);
        // The third page is a WebView; the shadow records the last URL it was asked to load.
        assertEquals("http://www.ondaazulmalaga.es/radio", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fotografiasGridOpensAPhotoAndALongPressOnlyShares() throws Exception {
        serve("malaga/json/get_all_fotografias.json", "{\"success\":1,\"fotografias\":["
                + "{\"id\":\"7\",\"img\":\"nazareno.jpg\"},{\"id\":\"8\",\"img\":\"trono.jpg\"}]}");
        Fotografias f = desdeTab(1, R.id.fotografias, Fotografias.class);
        AdapterView<?> grid = f.findViewById(R.id.gridview);
        // Waits for both served entries to have their own grid cell before tapping one.
        esperar(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        tocar(grid, 1);
        Intent foto = started(f);
        assertEquals(VerFoto.class.getName(), foto.getComponent().getClassName());
        // Tapping position 1 must pass the second entry's id, the string "8" in the JSON, as an
        // int extra.
        assertEquals(8, foto.getIntExtra("id", 0));

        // The long press is on cell 0, so the shared text must carry id 7, not the 8 tapped above.
        mantener(f, grid.getChildAt(0));
        Intent share = started(f);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent texto = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Fotografía del Día: https://procesiones.example/ver/fotografia?id=7", texto.getStringExtra(Intent.EXTRA_TEXT));
        // No second Intent was started: the long press shares but never opens the photo.
        assertNull(started(f));
    }

    private static boolean visita(String id) {
        // Scans the lines from received() for a request to /post/vistas.php whose text holds the
        // JSON pair "hola" set to the id; visita("7") matches a line containing "hola":"7".
        return received().stream().anyMatch(l -> l.contains("/post/vistas.php") && l.contains("\"hola\":\"" + id + "\""));
    }

    private static VerFoto verFoto() {
        return Robolectric.buildActivity(VerFoto.class, new Intent().putExtra("id", 7)).setup().get();
    }

    @Test
    public void verFotoShowsThePhotoZoomsItAndShares() throws Exception {
        serve("json/fotografias/7.json", "{\"fotografias\":[{\"id\":\"7\",\"titulo\":\"Nazareno en calle Larios\","
                + "\"fecha\":\"14/04/2025\",\"img\":\"nazareno.jpg\",\"vistas\":\"120\"}]}");
        serve("images/upload/fotos/nazareno.jpg", PNG);
        VerFoto v = verFoto();
        ImageView foto = v.findViewById(R.id.photo_view);
        cargada(foto);
        assertEquals("Nazareno en calle Larios", texto(v.getWindow().getDecorView(), R.id.mensaje));
        assertEquals("14/04/2025", texto(v.getWindow().getDecorView(), R.id.fecha));
        assertEquals("120", texto(v.getWindow().getDecorView(), R.id.tipo));
        // Opening a photo must report a view for its id to the server.
        esperar(() -> visita("7"));
        // Without the ads preference set to 0 the download button stays hidden; the premium case
        // is the next test.
        assertEquals(View.GONE, v.findViewById(R.id.btnVoyDescargar).getVisibility());

        foto.performClick();
        // A tap on the photo opens a dialog holding the enlarged image.
        assertNotNull(dialogo().findViewById(R.id.imgportada));

        BottomNavigationView nav = v.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_compartir);
        Intent share = started(v);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://app-server.example/ver/fotografia?id=7"));
        nav.setSelectedItemId(R.id.action_whatsapp);
        assertEquals("com.whatsapp", started(v).getPackage());
        nav.setSelectedItemId(R.id.action_twitter);
        // With no activity resolving a plain-text send to that app, the screen shows a toast
        // instead of starting anything.
        assertEquals("No tienes la App de Twitter :(", ShadowToast.getTextOfLatestToast());
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        // Registers one resolver for a plain-text ACTION_SEND so the second selection finds the
        // app and targets its composer activity.
        shadowOf(v.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        nav.setSelectedItemId(R.id.action_twitter);
        assertEquals("com.twitter.composer.ComposerActivity", started(v).getComponent().getClassName());
    }

    @Test
    public void onlyPremiumDownloadsThePhoto() throws Exception {
        serve("json/fotografias/7.json", "{\"fotografias\":[{\"id\":\"7\",\"titulo\":\"Trono\","
                + "\"fecha\":\"14/04/2025\",\"img\":\"trono.jpg\",\"vistas\":\"3\"}]}");
        // An ads value of 0 is what makes the download button visible in this screen.
        prefs().edit().putInt("ads", 0).apply();
        VerFoto v = verFoto();
        View descargar = v.findViewById(R.id.btnVoyDescargar);
        esperar(() -> descargar.getVisibility() == View.VISIBLE);
        descargar.performClick();
        assertEquals("https://app-server.example/images/upload/fotos/trono.jpg", started(v).getDataString());
    }

    @Test
    public void videosListOpensACategoryAndAVideoOnYoutube() throws Exception {
        serve("malaga/json/get_all_momentos.json", "{\"videos\":[{\"id\":\"3\",\"nombre\":\"Salidas\",\"cant\":\"2\"}]}");
        serve("json/get_videos.json", "{\"success\":1,\"videos\":["
                + "{\"id\":\"3\",\"titulo\":\"Salida del Cautivo\",\"tipo\":\"Salidas\",\"fecha\":\"14/04/2025\",\"video\":\"abc123\"},"
                + "{\"id\":\"4\",\"titulo\":\"Encierro\",\"tipo\":\"Encierros\",\"fecha\":\"15/04/2025\",\"video\":\"zzz\"}]}");
        VideosLista l = desdeTab(1, R.id.videos, VideosLista.class);
        AdapterView<?> lista = l.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        // Each row joins the category name and its count, so nombre "Salidas" with cant "2" reads
        // "Salidas (2)".
        assertEquals("Salidas (2)", texto(fila(lista, 0), R.id.palabra));
        tocar(lista, 0);
        Intent cat = started(l);
        assertEquals(VerVideos.class.getName(), cat.getComponent().getClassName());

        VerVideos v = Robolectric.buildActivity(VerVideos.class, cat).setup().get();
        assertEquals("Salidas", v.getTitle().toString());
        // The subtitle count comes from the category's cant carried over in the Intent, not from
        // the number of rows shown.
        assertEquals("Vídeos Disponibles: 2", ((Toolbar) v.findViewById(R.id.tool_bar)).getSubtitle().toString());
        AdapterView<?> videos = v.findViewById(R.id.listAllProducts);
        esperar(() -> videos.getAdapter() != null);
        // The video list is filtered by tipo: of the two served videos only the one with tipo
        // "Salidas" matches, so one row remains.
        assertEquals(1, videos.getAdapter().getCount());
        assertEquals("Salida del Cautivo", texto(fila(videos, 0), R.id.titulo));
        tocar(videos, 0);
        // The row's video field abc123 becomes the v parameter of the watch URL opened on tap.
        assertEquals("https://www.youtube.com/watch?v=abc123", started(v).getDataString());
    }

    @Test
    public void crucetaListOpensACollectionAndAMarchOnYoutube() throws Exception {
        serve("malaga/json/get_all_crucetas.json", "{\"crucetas\":[{\"id\":\"2\",\"nombre\":\"La Cruceta 2\",\"cant\":\"1\"}]}");
        serve("json/get_cruceta.json", "{\"success\":1,\"cruceta\":[{\"id\":\"2\",\"titulo\":\"Nazareno del Paso\","
                + "\"autor\":\"P. Gámez\",\"interpretacion\":\"Banda de Música\",\"video\":\"m4rcha\"}]}");
        CrucetaLista l = desdeTab(1, R.id.lacruceta, CrucetaLista.class);
        AdapterView<?> lista = l.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        // Collection rows follow the same name-and-count pattern as the video categories.
        assertEquals("La Cruceta 2 (1)", texto(fila(lista, 0), R.id.palabra));
        tocar(lista, 0);
        Intent col = started(l);
        assertEquals(VerCruceta.class.getName(), col.getComponent().getClassName());

        VerCruceta v = Robolectric.buildActivity(VerCruceta.class, col).setup().get();
        assertEquals("La Cruceta 2", v.getTitle().toString());
        AdapterView<?> marchas = v.findViewById(R.id.listAllProducts);
        esperar(() -> marchas.getAdapter() != null);
        View marcha = fila(marchas, 0);
        assertEquals("Nazareno del Paso", texto(marcha, R.id.titulo));
        // The author field is shown with an "Autor: " prefix.
        assertEquals("Autor: P. Gámez", texto(marcha, R.id.autor));
        tocar(marchas, 0);
        assertEquals("https://www.youtube.com/watch?v=m4rcha", started(v).getDataString());
    }

    @Test
    public void evangelioShowsTheDaysGospel() throws Exception {
        serve("json/get_evangelio.json", "{\"evangelio\":[{\"texto\":\"En aquel tiempo, <b>dijo Jesús</b>\"}]}");
        Evangelio e = desdeTab(2, R.id.evangelio, Evangelio.class);
        TextView mensaje = e.findViewById(R.id.mensaje);
        esperar(() -> mensaje.length() > 0);
        // The HTML bold tags in the served text are rendered, so the plain text has none.
        assertEquals("En aquel tiempo, dijo Jesús", mensaje.getText().toString());
    }

    @Test
    public void failedLoadsOfferARetry() throws Exception {
        // Withdraws the three endpoints so each screen's load fails.
        unserve("json/get_evangelio.json");
        unserve("json/fotografias/7.json");
        unserve("json/get_carteles.json");
        for (Supplier<Activity> pantalla : List.<Supplier<Activity>>of(() -> Robolectric.buildActivity(Evangelio.class).setup().get(),
                MediaJobsTest::verFoto, () -> Robolectric.buildActivity(VerCartel.class, new Intent().putExtra("id", "11")).setup().get())) {
            // Resets the shadow's dialog record so dialogo() finds the dialog of the current
            // screen and not one left from the previous loop pass.
            ShadowDialog.reset();
            Activity a = pantalla.get();
            esperar(() -> dialogo() != null && dialogo().isShowing());
            // Every failed screen shows the same error string from resources in its dialog.
            assertEquals(a.getString(R.string.respuestaerror), mensaje(dialogo()));
        }
    }

    @Test
    public void curiosidadesShowsATappedCuriosity() throws Exception {
        serve("malaga/json/get_all_curiosidades.json", "{\"success\":1,\"curiosidades\":["
                + "{\"id\":\"1\",\"curiosidad\":\"El trono más pesado\",\"descripcion\":\"Pesa más de cinco toneladas.\"}]}");
        Curiosidades c = desdeTab(2, R.id.curiosidades, Curiosidades.class);
        AdapterView<?> lista = c.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        tocar(lista, 0);
        // Tapping a row shows its title and description in views of the same activity rather than
        // starting a new one.
        assertEquals("El trono más pesado", texto(c.getWindow().getDecorView(), R.id.palabra));
        assertEquals("Pesa más de cinco toneladas.", texto(c.getWindow().getDecorView(), R.id.texto));
    }

    @Test
    public void cartelesShowsOfficialAndYearPostersAndOpensOne() throws Exception {
        // Year files are named from the device calendar; for 2025 the tests serve
        // get_2025_carteles.json and get_2024_carteles.json.
        int anyo = Calendar.getInstance().get(Calendar.YEAR);
        serve("malaga/json/get_anual_carteles.json", "{\"success\":1,\"carteles\":[{\"id\":\"11\",\"idcofradia\":\"0\",\"corto\":\"Cartel oficial\"}]}");
        serve("malaga/json/get_" + anyo + "_carteles.json", "{\"success\":1,\"carteles\":[{\"id\":\"20\",\"idcofradia\":\"5\",\"corto\":\"Cautivo\"}]}");
        serve("malaga/json/get_" + (anyo - 1) + "_carteles.json", "{\"success\":1,\"carteles\":[{\"id\":\"21\",\"idcofradia\":\"6\",\"corto\":\"Rocío\"}]}");
        serve("json/get_carteles.json", "{\"carteles\":[{\"id\":\"11\",\"corto\":\"Cartel oficial\",\"idcofradia\":\"0\","
                + "\"fecha\":\"2025\",\"autor\":\"Ana Ruiz\",\"img\":\"c.jpg\"},{\"id\":\"20\",\"corto\":\"Otro\",\"idcofradia\":\"5\","
                + "\"fecha\":\"2024\",\"autor\":\"X\",\"img\":\"d.jpg\"}]}");
        Carteles c = desdeTab(2, R.id.carteles, Carteles.class);
        ViewPager pager = c.findViewById(R.id.container);
        AdapterView<?> anual = pagina(pager, 0).findViewById(R.id.listAllProducts);
        esperar(() -> anual.getAdapter() != null);
        assertEquals("Cartel oficial", texto(fila(anual, 0), R.id.titulo));
        tocar(anual, 0);
        Intent cartel = started(c);
        // The poster id is passed as a string extra, "11", not as an int as for photos.
        assertEquals("11", cartel.getStringExtra("id"));

        AdapterView<?> cofradias = pagina(pager, 1).findViewById(R.id.listAllProducts);
        esperar(() -> cofradias.getAdapter() != null);
        assertEquals("Cautivo", texto(fila(cofradias, 0), R.id.titulo));
        // The menu action opens a list dialog of years; item 1 picks the previous year, which
        // reloads the second page from the file served for anyo - 1.
        shadowOf(c).clickMenuItem(R.id.action);
        dialogo().getListView().performItemClick(null, 1, 1);
        esperar(() -> "Rocío".equals(texto(fila(cofradias, 0), R.id.titulo)));
        // The toast names the year chosen, so for 2025 it reads "Carteles del 2024".
        assertEquals("Carteles del " + (anyo - 1), ShadowToast.getTextOfLatestToast());

        VerCartel v = Robolectric.buildActivity(VerCartel.class, cartel).setup().get();
        // The poster screen sets its title only after loading, picking entry 11 out of the served
        // list.
        esperar(() -> "Cartel oficial".contentEquals(v.getTitle()));
        assertEquals("Autor: Ana Ruiz", texto(v.getWindow().getDecorView(), R.id.autor));
        // The year field gets an "Año: " prefix.
        assertEquals("Año: 2025", texto(v.getWindow().getDecorView(), R.id.fecha));
    }

    @Test
    public void personalizacionPutsTheBrotherhoodImagesOnTheHomeTabs() throws Exception {
        serve("malaga/json/get_all_pers_pasion.json", "{\"cofradias\":[{\"id\":\"5\",\"nombre\":\"Cautivo\"}]}");
        serve("malaga/json/get_all_pers_visperas.json", "{\"cofradias\":[]}");
        serve("malaga/webp/pers/multimedia/5.webp", PNG);
        Principal home = principal();
        Intent i = tarjeta(home, 1, R.id.persmultimedia);
        assertEquals(Personalizacion.class.getName(), i.getComponent().getClassName());
        Personalizacion p = Robolectric.buildActivity(Personalizacion.class, i).setup().get();
        AdapterView<?> lista = pagina(p.findViewById(R.id.container), 0).findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        tocar(lista, 0);
        // Confirms the choice in the dialog raised by the row tap; the screen then finishes and
        // toasts the chosen brotherhood.
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
        assertEquals("Personalizado con: Cautivo. Personaliza aún más con Premium.", ShadowToast.getTextOfLatestToast());

        // Delivers the result back to the home screen, which must then reload its multimedia cover
        // from pers/multimedia/5.webp.
        shadowOf(home).receiveResult(i, Activity.RESULT_CANCELED, null);
        cargada(pagina(home.findViewById(R.id.pager), 1).findViewById(R.id.persmultimedia));
    }

    @Test
    public void visperasWritesTheKeysTheHomeTabsRead() throws Exception {
        // Province 2 makes every request use the sevilla/ prefix and the preference keys below use
        // sevilla.
        provincia(2);
        serve("sevilla/json/get_all_pers_pasion.json", "{\"cofradias\":[]}");
        serve("sevilla/json/get_all_pers_visperas.json", "{\"cofradias\":[{\"id\":\"9\",\"nombre\":\"Pasión y Muerte\"}]}");
        Personalizacion p = Robolectric.buildActivity(Personalizacion.class).setup().get();
        AdapterView<?> lista = pagina(p.findViewById(R.id.container), 1).findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        tocar(lista, 0);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // Each key is "pers" plus the province URL plus the tab name, and each value joins the
        // tab, the list's section and the brotherhood id.
        assertEquals("portada/visperas/9", prefs().getString("perssevillaportada", null));
        assertEquals("multimedia/visperas/9", prefs().getString("perssevillamultimedia", null));
        assertEquals("anexo/visperas/9", prefs().getString("perssevillaanexo", null));
    }

    @Test
    public void longPressOnEachCoverSwitchesProvinceWithoutOpeningPersonalizacion() {
        Principal p = principal();
        ViewPager pager = p.findViewById(R.id.pager);
        int[] covers = {R.id.persportada, R.id.persmultimedia, R.id.persanexo};
        for (int tab = 0; tab < 3; tab++) {
            // The province flips on each long press starting from 1: tab 0 goes to Sevilla (2),
            // tab 1 back to Málaga (1), tab 2 to Sevilla again.
            String otra = tab % 2 == 0 ? "Sevilla" : "Málaga";
            mantener(p, pagina(pager, tab).findViewById(covers[tab]));
            assertEquals(tab % 2 == 0 ? 2 : 1, prefs().getInt("id_provincia", 0));
            // The stored URL is the province name lowercased with its accent dropped, so "Málaga"
            // becomes "malaga".
            assertEquals(otra.toLowerCase().replace('á', 'a'), prefs().getString("url", null));
            assertEquals("Provincia: " + otra, p.getSupportActionBar().getSubtitle());
            assertEquals("Mostrando " + otra, ShadowToast.getTextOfLatestToast());
            // The switch keeps the pager on the tab that was long-pressed.
            assertEquals(tab, pager.getCurrentItem());
            // No Intent was started, so the long press did not also count as a tap on the cover.
            assertNull(started(p));
        }
    }

    @Test
    public void aPaidSubscriptionTurnsTheAdsOff() {
        // Makes the billing helper report this subscription as owned; the finally block clears the
        // static field so it does not carry over to other tests.
        IabHelper.testOwnedSku = "premium_suscription";
        try {
            PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
            idle();
            a.findViewById(R.id.valorar_boton).performClick();
            idle();
            // Default 1 in the read means the test fails unless the purchase check wrote ads as 0.
            assertEquals(0, prefs().getInt("ads", 1));
            assertTrue(prefs().getBoolean("autorefresh", false));
            // The screen finishes itself once the subscription is recognised.
            assertTrue(a.isFinishing());
        } finally {
            IabHelper.testOwnedSku = null;
        }
    }
}

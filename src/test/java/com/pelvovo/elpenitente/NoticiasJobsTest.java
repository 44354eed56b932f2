/*
 * Robolectric tests for the news tab of Principal, the news detail screen and the push-message
 * service, each fed canned JSON answers registered with serve. Most tests open a screen and wait
 * with esperar until the background load has filled the views. They then check the shown text, the
 * saved preferences or the intent the screen started. setUp sets Picasso, province 1 and the
 * notifications preference before every test. abrirNoticias is the shared way into the news list
 * and fills the principal, tab and lista fields that titulo and toolbar read afterwards.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvovo.elpenitente.utils.FirebaseMessagingService;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticiasJobsTest {

    /**
     * The canned list answer has three items with different tipo values, so each type filter
     * leaves exactly one row. Its actudate is expected to be copied into preferences. The ids are
     * checked as int extras on intents: row 1 gives id 32, although the JSON holds it as a string.
     */
    private static final String NOTICIAS = "{\"success\":1,\"actudate\":\"2026-12-18 10:00:00\",\"noticias\":["
            + "{\"id\":\"31\",\"titulo\":\"Salida extraordinaria\",\"mensaje\":\"Saldrá en mayo.\",\"tipo\":\"Noticias\",\"fecha\":\"18/12/2026\",\"img\":\"a.jpg\"},"
            + "{\"id\":\"32\",\"titulo\":\"Hablamos con el hermano mayor\",\"mensaje\":\"Una charla.\",\"tipo\":\"Entrevistas\",\"fecha\":\"17/12/2026\",\"img\":\"b.jpg\"},"
            + "{\"id\":\"33\",\"titulo\":\"Traslado en directo\",\"mensaje\":\"Síguelo aquí.\",\"tipo\":\"Directo\",\"fecha\":\"16/12/2026\",\"img\":\"c.jpg\"}]}";

    /**
     * Set only by abrirNoticias, like tab and lista. A test that skips that helper must not use
     * these fields, titulo or toolbar.
     */
    private Principal principal;
    private View tab;
    private ListView lista;

    @Before
    public void setUp() {
        picasso();
        // The served news paths sit under malaga, which these tests pair with province 1.
        provincia(1);
        // Every test starts with the notificaciones preference on.
        prefs().edit().putBoolean("notificaciones", true).apply();
    }

    /** Principal on its Noticias tab, once the list is shown. */
    private void abrirNoticias() throws Exception {
        // The answer must be registered before the activity is built, because setup starts the
        // first load.
        serve("malaga/json/get_all_noticias.json", NOTICIAS);
        principal = Robolectric.buildActivity(Principal.class).setup().get();
        ViewPager pager = principal.findViewById(R.id.pager);
        // Page 3 is the news tab. Passing false switches without animation, and idling the main
        // looper lets the page create its view before getView() is read.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3).getView();
        lista = tab.findViewById(R.id.listAllProducts);
        // esperar polls until the background load has posted its result and set an adapter.
        // Reading lista earlier would find it empty.
        esperar(() -> lista.getAdapter() != null);
    }

    private String titulo(int fila) {
        // Builds the row straight from the adapter with no recycled view, so no layout pass is
        // needed to read its title.
        View v = lista.getAdapter().getView(fila, null, lista);
        return ((TextView) v.findViewById(R.id.titulo)).getText().toString();
    }

    private Toolbar toolbar() {
        // Idles first so toolbar and menu work posted to the main thread has run before the menu
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return principal.findViewById(R.id.tool_bar);
    }

    @Test
    public void laPestanaNoticiasListaLasNoticiasYAbreUna() throws Exception {
        abrirNoticias();
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("Salida extraordinaria", titulo(0));
        assertEquals("2026-12-18 10:00:00", prefs().getString("actudate", null));
        // Row 1 is the second item, so the detail intent must carry id 32 as an int extra.
        lista.performItemClick(null, 1, 0);
        Intent i = abierta(principal, NoticiaDetailActivity.class.getName());
        assertEquals(32, i.getIntExtra("id", 0));
    }

    @Test
    public void dejarNoticiasYAgendaMientrasCarganNoCierraLaApp() throws Exception {
        serve("malaga/json/get_all_noticias.json", NOTICIAS);
        serve("json/get_all_agenda.json", "{\"success\":1,\"agenda\":[{\"id\":\"1\",\"ciudad\":\"mlg\",\"titulo\":\"Pregón\","
                + "\"tipo\":\"Pregón\",\"fecha\":\"2027-03-01 20:00:00\",\"img\":\"\"}]}");
        List<Runnable> cargas = new ArrayList<>();
        // Every AsyncTask's background work is kept in this list instead of being run, so both
        // loads are still pending when the user moves from page 3 to page 1.
        ShadowPausedAsyncTask.overrideExecutor(cargas::add);
        principal = Robolectric.buildActivity(Principal.class).setup().get();
        ViewPager pager = principal.findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // At least the news load and the agenda load are queued; more are allowed.
        assertTrue(cargas.size() >= 2);
        // Indexed loop that re-reads the size on each pass: running one task may queue more, and a
        // for-each would throw ConcurrentModificationException.
        for (int i = 0; i < cargas.size(); i++) cargas.get(i).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The results arrive after the user has left the news tab; the test passes if nothing
        // crashes and the pager stays on page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void lasPestanasDeTipoYLaBusquedaFiltranLaLista() throws Exception {
        abrirNoticias();
        TabLayout tabs = tab.findViewById(R.id.tabs);
        // Tab 3 keeps only the Entrevistas item; tab 0 brings back all three.
        tabs.getTabAt(3).select();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Hablamos con el hermano mayor", titulo(0));
        assertEquals("Mostrando: Entrevistas", ShadowToast.getTextOfLatestToast());
        tabs.getTabAt(0).select();
        assertEquals(3, lista.getAdapter().getCount());

        // The search answer is the same three-item list, so the single row expected for traslado
        // shows the returned items are narrowed by the query.
        serve("util/buscador.json", NOTICIAS);
        MenuItem buscar = toolbar().getMenu().findItem(R.id.action_search);
        // The action view is expanded before its SearchView takes a query. The true argument
        // submits the query rather than only typing it.
        buscar.expandActionView();
        ((SearchView) buscar.getActionView()).setQuery("traslado", true);
        esperar(() -> lista.getAdapter().getCount() == 1);
        assertEquals("Traslado en directo", titulo(0));
        // A search with no match empties the list.
        buscar.expandActionView();
        ((SearchView) buscar.getActionView()).setQuery("zzz", true);
        // A query that matches none of the three titles must leave zero rows.
        esperar(() -> lista.getAdapter().getCount() == 0);
    }

    @Test
    public void compartirUnaNoticiaLlevaSuEnlaceYElMenuAbreAvisosYPremium() throws Exception {
        abrirNoticias();
        // A long click on row 1 shares item 32. The chooser wraps the real share intent in
        // EXTRA_INTENT.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 1, 0);
        Intent share = abierta(principal, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("El Penitente: https://elpenitente.app/ver/noticia?id=32", share.getStringExtra(Intent.EXTRA_TEXT));

        Toolbar t = toolbar();
        // performIdentifierAction runs the menu item as a tap would; each item must start its own
        // screen.
        t.getMenu().performIdentifierAction(R.id.action_notificaciones, 0);
        assertTrue(abierta(principal, Notificaciones.class.getName()) != null);
        t.getMenu().performIdentifierAction(R.id.action_ads, 0);
        assertTrue(abierta(principal, PremiumActivity.class.getName()) != null);
    }

    @Test
    public void unaNoticiaMuestraSuContenidoConElAnuncioYSeComparte() throws Exception {
        // The detail screen reads json/noticias/<id>.json. vistas is sent as the number 120 and
        // must be shown as "120".
        serve("json/noticias/7.json", "{\"success\":1,\"noticias\":[{\"id\":\"7\",\"titulo\":\"Cabildo de salida\","
                + "\"mensaje\":\"La hermandad celebró su cabildo.\",\"fecha\":\"18/12/2026\",\"vistas\":120,\"tipo\":\"Noticias\","
                + "\"img\":\"n7.jpg\",\"audio\":\"\"}]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NoticiaDetailActivity.class).putExtra("id", 7);
        NoticiaDetailActivity a = Robolectric.buildActivity(NoticiaDetailActivity.class, i).setup().get();
        TextView titulo = a.findViewById(R.id.titulo);
        esperar(() -> titulo.getText().toString().equals("Cabildo de salida"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("La hermandad celebró su cabildo.", ((TextView) a.findViewById(R.id.mensaje)).getText().toString());
        assertEquals("18/12/2026", ((TextView) a.findViewById(R.id.fecha)).getText().toString());
        assertEquals("120", ((TextView) a.findViewById(R.id.vistas)).getText().toString());
        // Opening an item marks it as read under noticia_<id>.
        assertTrue(prefs().getBoolean("noticia_7", false));

        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_compartir);
        // The detail share text has a prefix different from the list share.
        Intent share = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Nueva noticia cofrade en El Penitente: https://servidor.example/ver/noticia?id=7", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A news item that can't be read (empty answer, cut-off answer, missing) leads to the one before it, down to the error. */
    @Test
    public void unaNoticiaIlegibleLlevaALaAnteriorHastaElError() throws Exception {
        // Three unreadable cases: success 0 with an empty list, JSON cut off mid-string, and, for
        // id 0, no answer at all.
        serve("json/noticias/41.json", "{\"success\":0,\"noticias\":[]}");
        serve("json/noticias/42.json", "{\"success\":1,\"noticias\":[{\"id\":\"42\",\"titulo\":\"Cort");
        unserve("json/noticias/0.json");
        Context c = RuntimeEnvironment.getApplication();
        // Each failing id opens the detail for the id below it: 41 leads to 40, 42 leads to 41.
        assertEquals(40, anterior(new Intent(c, NoticiaDetailActivity.class).putExtra("id", 41)).getIntExtra("id", 0));
        assertEquals(41, anterior(new Intent(c, NoticiaDetailActivity.class).putExtra("id", 42)).getIntExtra("id", 0));

        // Id 0 falls to -1. Opening -1 shows the error toast and finishes instead of stepping down
        // again.
        Intent ninguna = anterior(new Intent(c, NoticiaDetailActivity.class).putExtra("id", 0));
        assertEquals(-1, ninguna.getIntExtra("id", 0));
        NoticiaDetailActivity error = Robolectric.buildActivity(NoticiaDetailActivity.class, ninguna).setup().get();
        assertEquals("No se pudo cargar la noticia", ShadowToast.getTextOfLatestToast());
        assertTrue(error.isFinishing());
    }

    /**
     * Starts the detail for the given intent, waits until it finishes itself, and returns the
     * intent it started after checking that it targets the detail screen again.
     */
    private static Intent anterior(Intent i) throws Exception {
        NoticiaDetailActivity a = Robolectric.buildActivity(NoticiaDetailActivity.class, i).setup().get();
        esperar(a::isFinishing);
        Intent siguiente = started(a);
        assertEquals(NoticiaDetailActivity.class.getName(), siguiente.getComponent().getClassName());
        return siguiente;
    }

    @Test
    public void unMensajePushEsUnaNotificacionQueAbreLaNoticia() {
        Context c = RuntimeEnvironment.getApplication();
        // The manifest must route this event to the app's service; the first match has to be this
        // class.
        Intent evento = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(c.getPackageName());
        assertEquals(FirebaseMessagingService.class.getName(),
                c.getPackageManager().queryIntentServices(evento, 0).get(0).serviceInfo.name);

        FirebaseMessagingService s = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        // The id string 55 becomes both the notification id and the int id extra of the tap
        // intent. The other fields fill the title and text.
        s.onMessageReceived(new RemoteMessage.Builder("x").addData("id", "55").addData("titulo", "Última hora")
                .addData("subtitulo", "Noticias").addData("message", "Cambio de horario").addData("imagen", "p55.jpg")
                .addData("sonido", "2").build());
        Notification n = shadowOf(c.getSystemService(NotificationManager.class)).getNotification(55);
        assertEquals("my_channel_01", n.getChannelId());
        assertEquals("Última hora", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cambio de horario", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NoticiaDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(55, tap.getIntExtra("id", 0));

        // A message without sound or subtitle is shown too.
        s.onMessageReceived(new RemoteMessage.Builder("x").addData("id", "56").addData("titulo", "Aviso")
                .addData("message", "Sin sonido").addData("imagen", "p56.jpg").build());
        // The second message has no sonido or subtitulo but is still posted, under id 56.
        n = shadowOf(c.getSystemService(NotificationManager.class)).getNotification(56);
        assertEquals("Aviso", n.extras.getString(Notification.EXTRA_TITLE));
    }
}

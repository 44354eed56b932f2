/*
 * Robolectric tests for screens and a service kept from older versions, each started with an
 * intent addressed to its class as the system would. start sets the component on the given intent
 * and hands it to abrir. List and detail screens get canned JSON from serve and are checked once
 * esperar sees their background load finish. Other tests check static text, the markers and lines
 * drawn on a map, and the intent each click starts.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelvovo.elpenitente.menu.Acerca;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;
import com.pelvovo.elpenitente.ver.VerBorradorOLD;
import com.pelvovo.elpenitente.ver.VerInteresOLD;
import com.pelvovo.elpenitente.ver.VerNoticia;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Classes from older versions, each started by its intent as the system would. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionsTest {

    /**
     * The qualified call is needed: this instance method is also named picasso, so an unqualified
     * call would call itself rather than the static import.
     */
    @Before
    public void picasso() {
        TestSupport.picasso();
    }

    /** Opens the screen with the intent addressed to it. */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // setClass replaces any component, so callers pass an intent holding only extras.
        return abrir(c, i.setClass(RuntimeEnvironment.getApplication(), c));
    }

    @Test
    public void noticiasListsTheProvinceNewsAndOpensOne() throws Exception {
        provincia(1);
        serve("/malaga/json/get_all_noticias.json", "{\"success\":1,\"actudate\":\"2026-03-01\",\"noticias\":["
                + "{\"id\":\"7\",\"titulo\":\"Traslado del Cautivo\",\"mensaje\":\"A las 20:00\",\"tipo\":\"Actualidad\",\"fecha\":\"01/03\",\"img\":\"a.jpg\"},"
                + "{\"id\":\"8\",\"titulo\":\"Cabildo\",\"mensaje\":\"Hoy\",\"tipo\":\"Actualidad\",\"fecha\":\"02/03\",\"img\":\"b.jpg\"}]}");
        Noticias a = start(Noticias.class, new Intent());
        ListView lista = a.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("Traslado del Cautivo", texto(fila(lista, 0), R.id.titulo));
        assertEquals("2026-03-01", prefs().getString("actudate", null));
        // Row 1 is the second item, so the detail intent must carry id 8 as an int.
        lista.performItemClick(null, 1, 0);
        Intent i = started(a);
        assertEquals(NoticiaDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(8, i.getIntExtra("id", 0));
    }

    @Test
    public void videosListsTheVideosAndOpensOneOnYoutube() throws Exception {
        provincia(1);
        serve("/malaga/json/get_all_videos.json", "{\"success\":1,\"videos\":[{\"id\":\"1\",\"titulo\":\"Salida de la Esperanza\","
                + "\"tipo\":\"Salida\",\"fecha\":\"2025\",\"url\":\"abc123\",\"cofradia\":\"Esperanza\"}]}");
        Videos a = start(Videos.class, new Intent());
        ListView lista = a.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        assertEquals("Salida de la Esperanza", texto(fila(lista, 0), R.id.titulo));
        lista.performItemClick(null, 0, 0);
        // The url field holds only the video key, which the click appends to a watch address.
        assertEquals("https://www.youtube.com/watch?v=abc123", started(a).getDataString());
    }

    @Test
    public void theOldTokenRefreshStoresTheTokenWhenStartedForItsEvent() {
        Intent i = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the service the manifest registers for the old token event and starts it with
        // that same intent. startCommand is what makes it store the token as regid.
        ServiceInfo s = RuntimeEnvironment.getApplication().getPackageManager().resolveService(i, 0).serviceInfo;
        Robolectric.buildService(FirebaseInstanceIDService.class, i.setClassName(s.packageName, s.name)).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs().getString("regid", null));
    }

    @Test
    public void webcamShowsItsTextAndOpensTheLiveChannel() {
        Webcam a = start(Webcam.class, new Intent());
        assertTrue(texto(a.getWindow().getDecorView(), R.id.descripcion).contains("La Canasta"));
        a.findViewById(R.id.btnVoyWebcam).performClick();
        Intent i = started(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.youtube.com/user/CanalSemanaSanta/live", i.getDataString());
    }

    @Test
    public void acercaShowsVersionAndCreditsAndWritesToContact() {
        Acerca a = start(Acerca.class, new Intent());
        View v = a.getWindow().getDecorView();
        assertEquals("Versión 9.2.1", texto(v, R.id.version));
        assertTrue(texto(v, R.id.sevilla).contains("Andrés Molina"));
        a.findViewById(R.id.fab).performClick();
        Intent i = started(a);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        // The contact button sends an ACTION_SEND with one recipient address in EXTRA_EMAIL.
        assertArrayEquals(new String[]{"contacto@correo.example"}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void verNoticiaShowsTheItemAndItsRelatedNewsAfterTheAd() throws Exception {
        provincia(1);
        serve("/json/noticias/57.json", "{\"otros\":[{\"id\":\"56\",\"titulo\":\"Igualá del Rico\",\"img\":\"r.jpg\"}],"
                + "\"noticias\":[{\"id\":\"57\",\"titulo\":\"Hablamos con el capataz\",\"mensaje\":\"Entrevista completa\","
                + "\"fecha\":\"2020-03-01 10:00:00\",\"img\":\"\",\"tipo\":\"Entrevistas\",\"vistas\":\"12\"}]}");
        // The item comes from json/noticias/57.json. Its otros array fills the related list, and
        // btnVoyAnterior opens the first related item, 56.
        VerNoticia a = start(VerNoticia.class, new Intent().putExtra("id", 57));
        ListView lista = a.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        View v = a.getWindow().getDecorView();
        assertEquals("Hablamos con el capataz", texto(v, R.id.titulo));
        assertEquals("Entrevista completa", texto(v, R.id.mensaje));
        // The date is shown as a relative age in years, so only its pattern is checked; the count
        // depends on the current date.
        assertTrue(texto(v, R.id.fecha).matches("Hace \\d+ Años"));
        assertEquals("Entrevistas", a.getTitle().toString());
        assertEquals("Igualá del Rico", texto(fila(lista, 0), R.id.titulo));
        assertTrue(prefs().getBoolean("noticia_57", false));
        assertEquals(3, prefs().getInt("adspoints", 0));
        a.findViewById(R.id.btnVoyAnterior).performClick();
        assertEquals(56, abierta(a, VerNoticia.class.getName()).getIntExtra("id", 0));
    }

    @Test
    public void verNoticiaRetryAfterAFailedLoadShowsTheItem() throws Exception {
        prefs().edit().putInt("ads", 0).apply();
        // With no answer, the first load fails and the screen shows a dialog with a retry button.
        unserve("/json/noticias/58.json");
        VerNoticia a = start(VerNoticia.class, new Intent().putExtra("id", 58));
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The user answers after the screen has been drawn: the retry then loads into laid-out views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        serve("/json/noticias/58.json", "{\"otros\":[],\"noticias\":[{\"id\":\"58\",\"titulo\":\"Besamanos\","
                + "\"mensaje\":\"Sábado\",\"fecha\":\"2020-03-01 10:00:00\",\"img\":\"\",\"tipo\":\"Actualidad\",\"vistas\":\"3\"}]}");
        // The answer is served just before the positive button is clicked, so the retry succeeds.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView lista = a.findViewById(R.id.listAllProducts);
        esperar(() -> lista.getAdapter() != null);
        assertEquals("Besamanos", texto(a.getWindow().getDecorView(), R.id.titulo));
        // The same dialog is still the latest, so a successful retry must not open another one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void verBorradorOldShowsTheDraftOfItsId() throws Exception {
        // The answer lists two drafts; the screen shows the one whose id matches the extra, and
        // btnVoyAnterior opens the other, 41.
        serve("/json/get_borrador.json", "{\"success\":1,\"borradores\":["
                + "{\"id\":\"41\",\"titulo\":\"Otro\",\"mensaje\":\"-\",\"fecha\":\"-\",\"img\":\"\",\"twitter\":\"x\",\"email\":\"x\",\"pro\":\"2\"},"
                + "{\"id\":\"42\",\"titulo\":\"Nueva marcha\",\"mensaje\":\"Se estrena el Domingo\",\"fecha\":\"2026-03-01\","
                + "\"img\":\"\",\"twitter\":\"penitente\",\"email\":\"autor@correo.example\",\"pro\":\"1\"}]}");
        VerBorradorOLD a = start(VerBorradorOLD.class, new Intent().putExtra("id", 42));
        View v = a.getWindow().getDecorView();
        esperar(() -> !texto(v, R.id.titulo).isEmpty());
        assertEquals("Nueva marcha", texto(v, R.id.titulo));
        // The twitter field is shown with an @ prefix; the empty img hides the image view.
        assertEquals("@penitente", texto(v, R.id.twitter));
        assertEquals("Málaga", texto(v, R.id.tipo));
        assertEquals(View.GONE, a.findViewById(R.id.imagen).getVisibility());
        a.findViewById(R.id.btnVoyAnterior).performClick();
        assertEquals(41, abierta(a, VerBorradorOLD.class.getName()).getIntExtra("id", 0));
    }

    @Test
    public void verInteresOldDrawsTheOfficialRoute() {
        VerInteresOLD a = start(VerInteresOLD.class, new Intent());
        GoogleMap m = mapa(a);
        // The map shows five markers, the first labelled as the start of the route, and two
        // polylines.
        assertEquals(5, m.getMarkers().size());
        assertEquals("Comienzo Recorrido Oficial", m.getMarkers().get(0).getTitle());
        assertEquals(2, m.getPolylines().size());
        assertEquals("Nuevo Recorrido Oficial", a.getSupportActionBar().getTitle());
    }
}

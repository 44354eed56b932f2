/*
 * Robolectric checks of the app's simpler screens. Each test builds an activity through its full
 * lifecycle, sometimes after setting the provincia or a served JSON reply, and then reads tab
 * titles, visible text, launched intents, toasts or stored preferences. Shared helpers come from
 * TestSupport, and picasso() runs before every test. Work a screen posts to the main looper only
 * shows once the looper is idled, so tests that refresh the screen or react to taps idle it before
 * asserting.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvovo.elpenitente.menu.Ayuda;
import com.pelvovo.elpenitente.menu.Personalizacion;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        picasso();
    }

    /**
     * Joins every tab title followed by '|', so tabs A and B give "A|B|"; the trailing separator
     * is part of each expected string.
     */
    private static String tabs(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tabs);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(tabs.getTabAt(i).getText()).append('|');
        return s.toString();
    }

    @Test
    public void principalShowsFiveTabsAndRefreshShowsOtherProvince() {
        provincia(1);
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        assertEquals("Portada|Multimedia|Anexo|Noticias|Agenda|", tabs(p));
        // The title carries the current calendar year, so the expected text is built at run time
        // instead of being fixed.
        String anyo = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        ViewPager pager = p.findViewById(R.id.pager);
        TextView ciudad = portada(pager).findViewById(R.id.ciudad);
        assertEquals("Semana Santa Málaga " + anyo, ciudad.getText().toString());

        provincia(2);
        // After the switch to provincia 2, the fragments are refreshed and the main looper drained
        // before the title is read again; the title is then expected to name Sevilla.
        p.refreshFragments();
        shadowOf(Looper.getMainLooper()).idle();
        ciudad = portada(pager).findViewById(R.id.ciudad);
        assertEquals("Semana Santa Sevilla " + anyo, ciudad.getText().toString());
    }

    /**
     * Takes the front page as the fragment the pager adapter gives for position 0 and returns that
     * fragment's view.
     */
    private static View portada(ViewPager pager) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    @Test
    public void drawerOpensHelp() {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        NavigationView nav = p.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_ayuda, 0);
        assertNotNull(abierta(p, Ayuda.class.getName()));
    }

    @Test
    public void tabbedScreensShowTheirTabs() {
        assertEquals("Televisión|Radio|Emisora|", tabs(Robolectric.buildActivity(Directo.class).setup().get()));
        assertEquals("Oficiales|Cofradías|", tabs(Robolectric.buildActivity(Carteles.class).setup().get()));
        assertEquals("Semana Santa|Vísperas|", tabs(Robolectric.buildActivity(Personalizacion.class).setup().get()));
    }

    @Test
    public void diccionarioShowsTheWordsAndATappedDefinition() throws Exception {
        serve("malaga/json/get_all_diccionario.json", "{\"success\":1,\"diccionario\":["
                + "{\"id\":\"1\",\"palabra\":\"Capataz\",\"definicion\":\"Dirige el trono.\"},"
                + "{\"id\":\"2\",\"palabra\":\"Varal\",\"definicion\":\"Barra del palio.\"}]}");
        provincia(1);
        Diccionario d = Robolectric.buildActivity(Diccionario.class).setup().get();
        ListView lista = d.findViewById(R.id.listAllProducts);
        // The adapter is only expected once the served dictionary has loaded, so the test waits
        // for it before counting the two words.
        esperar(() -> lista.getAdapter() != null);
        assertEquals(2, lista.getAdapter().getCount());
        // Clicking position 1 selects the second entry, so "Varal" and "Barra del palio." are
        // expected in the detail views.
        lista.performItemClick(null, 1, 1);
        assertEquals("Varal", ((TextView) d.findViewById(R.id.palabra)).getText().toString());
        assertEquals("Barra del palio.", ((TextView) d.findViewById(R.id.texto)).getText().toString());
    }

    @Test
    public void meteorologiaShowsTheProvinceForecast() {
        provincia(2);
        WebView web = Robolectric.buildActivity(Meteorologia.class).setup().get().findViewById(R.id.webView);
        // Only the end of the loaded URL is checked, which ties the forecast page to provincia 2.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("sevilla-id41091"));
    }

    @Test
    public void utilidadesOpensFavourites() {
        Utilidades u = Robolectric.buildActivity(Utilidades.class).setup().get();
        assertEquals(u.getString(R.string.drawer_favoritos), texto(u, R.id.btnVoySs2));
        u.findViewById(R.id.btnVoySs2).performClick();
        assertEquals(Favoritos.class.getName(), started(u).getComponent().getClassName());
    }

    @Test
    public void premiumPurchaseEndsUnpaid() {
        // The ads preference starts at 1, so the last check shows that a purchase which does not
        // complete leaves it unchanged.
        prefs().edit().putInt("ads", 1).apply();
        PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Idling before and after the tap lets work posted to the main looper run before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.valorar_boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("La suscripción no se ha completado.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("ads", -1));
    }
}

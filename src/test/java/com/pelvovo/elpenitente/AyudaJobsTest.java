/*
 * Robolectric tests of the help, correction and release-notes screens. Ayuda shows the credits and
 * its buttons open links or Corregir. Corregir counts characters, checks the text length and
 * province, asks for confirmation, posts the correction to the test server and closes. Novedades
 * loads the latest release from a served feed, showing its texts and hiding the empty image.
 */
package com.pelvovo.elpenitente;

import static com.pelvovo.elpenitente.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.menu.Ayuda;
import com.pelvovo.elpenitente.menu.Corregir;
import com.pelvovo.elpenitente.menu.Novedades;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AyudaJobsTest {

    @Before
    public void setUp() {
        picasso();
    }

    @Test
    public void laAyudaMuestraLosCreditosYSusEnlaces() {
        Ayuda a = Robolectric.buildActivity(Ayuda.class).setup().get();
        assertTrue(texto(a.getWindow().getDecorView(), R.id.desarrollo).startsWith("· Coordinación de programación de la App: "));
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_insta);
        assertEquals(Uri.parse("https://instagram.com/example_app"), started(a).getData());
        a.findViewById(R.id.btnVoyContacto).performClick();
        assertEquals(Uri.parse("https://app.example/colabora"), started(a).getData());
        a.findViewById(R.id.btnVoyCorregir).performClick();
        assertEquals(Corregir.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * 45 characters long, so the counter reads "45/300". The 30-character prefix used below is
     * rejected as too short.
     */
    private static final String TEXTO = "La cofradía sale a las 18:30, no a las 18:00.";

    @Test
    public void unaCorreccionSeConfirmaSeEnviaYCierraElFormulario() throws Exception {
        Corregir c = Robolectric.buildActivity(Corregir.class).setup().get();
        ((EditText) c.findViewById(R.id.post)).setText(TEXTO);
        assertEquals(TEXTO.length() + "/300", texto(c.getWindow().getDecorView(), R.id.contador));
        ((EditText) c.findViewById(R.id.correo)).setText("yo@correo.example");
        ((Spinner) c.findViewById(R.id.spinner)).setSelection(2);
        // Idling lets the spinner's selection callback run before the send button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        c.findViewById(R.id.enviar).performClick();
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sending runs asynchronously, so the test waits for the screen to finish before checking
        // the toast.
        esperar(c::isFinishing);
        assertEquals("Muchas gracias, tus correción ha sido enviada con éxito.", ShadowToast.getTextOfLatestToast());
        // Each request logged by the test server is matched as text for the endpoint path and
        // every form field, including the device's "so".
        assertTrue(received().stream().anyMatch(l -> l.contains("\"path\":\"/post/correciones.php\"") && l.contains("\"pro\":\"Sevilla\"")
                && l.contains("\"post\":\"" + TEXTO + "\"") && l.contains("\"so\":\"android\"") && l.contains("\"email\":\"yo@correo.example\"")));
    }

    @Test
    public void unaCorreccionCortaOSinProvinciaNoSePide() {
        Corregir c = Robolectric.buildActivity(Corregir.class).setup().get();
        EditText post = c.findViewById(R.id.post);
        // A non-zero province is chosen, so only the length check can fail here.
        post.setText(TEXTO.substring(0, 30));
        ((Spinner) c.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        c.findViewById(R.id.enviar).performClick();
        assertEquals("Escribe un poco más", post.getError().toString());
        // Invalid input gets neither a confirmation dialog nor a request.
        assertNull(ShadowDialog.getLatestDialog());

        post.setText(TEXTO);
        ((Spinner) c.findViewById(R.id.spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        c.findViewById(R.id.enviar).performClick();
        // With valid text and the placeholder province, the rejection comes as a toast instead of
        // a field error.
        assertEquals("Selecciona la Provincia", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(c.isFinishing());
    }

    @Test
    public void lasNovedadesMuestranLaUltimaVersion() throws Exception {
        // The release has an empty image name, which must hide the image view.
        serve("json/novedades.json", "{\"novedades\":[{\"id\":\"9\",\"titulo\":\"Versión 9.3\",\"general\":\"Nueva agenda.\","
                + "\"android\":\"Widget renovado.\",\"ios\":\"Mejoras.\",\"fecha\":\"18/12/2026\",\"img\":\"\",\"vsandroid\":\"9.3.0\",\"vsios\":\"9.3\"}]}");
        Novedades n = Robolectric.buildActivity(Novedades.class).setup().get();
        View v = n.getWindow().getDecorView();
        esperar(() -> n.findViewById(R.id.lineardos).getVisibility() == View.VISIBLE);
        assertEquals("Versión 9.3", texto(v, R.id.titulo));
        assertEquals("Widget renovado.", texto(v, R.id.android));
        assertEquals("9.3.0", texto(v, R.id.vsandroid));
        // Once loaded, the content container lineardos is shown and the container linear is
        // hidden.
        assertEquals(View.GONE, n.findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, n.findViewById(R.id.imagen).getVisibility());
    }
}

/*
 * Launches one screen of the app in Robolectric, configured by system properties, and reports what
 * it ends up showing. Before any activity exists, it writes typed entries into the "preferences"
 * file and builds the first intent with typed extras. It then polls the main looper, following
 * each activity start until a screen's visible text stops changing or 30 s pass. Finally it prints
 * that text, plus any showing dialog's text, and draws the decor view to a PNG. The lista and
 * valor helpers parse the property lists; abrir resolves intents; textos walks the view tree.
 */
package com.pelvovo.elpenitente;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs only *Test by default). Launches the app
 * as Android's launcher does, or the activity -Dstart.activity with -Dstart.extras, follows each
 * activity started until one settles, prints its visible texts and saves its screenshot where
 * native graphics runs. -Dstart.prefs sets "preferences" first, but never the paid status' keys.
 * Lists are k=v or k:int|long|double|bool=v.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Every screen may load images, so the provider has to exist before the first activity is
        // built.
        TestSupport.picasso();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = TestSupport.prefs().edit();
        // valor strips any ":type" suffix from kv[0] before the key check, so "ads:int=1" is
        // rejected just like "ads=1".
        for (String[] kv : lista("start.prefs")) {
            Object v = valor(kv);
            if (java.util.List.of("ads", "adspremium", "autorefresh", "team").contains(kv[0])) {
                throw new IllegalArgumentException("start.prefs may not set \"" + kv[0]
                        + "\": it carries or decides the paid status, which only the app sets (from the store, and team from the server).");
            }
            // SharedPreferences has no double setter, so a ":double" entry is stored as its string
            // form, e.g. "x:double=1.5" becomes the string "1.5".
            if (v instanceof Integer) prefs.putInt(kv[0], (Integer) v);
            else if (v instanceof Long) prefs.putLong(kv[0], (Long) v);
            else if (v instanceof Boolean) prefs.putBoolean(kv[0], (Boolean) v);
            else prefs.putString(kv[0], v.toString());
        }
        // commit writes synchronously, so the values are in place before the first activity reads
        // them.
        prefs.commit();

        String nombre = System.getProperty("start.activity", "");
        // An empty property gives the launcher intent limited to this package; a name starting
        // with "." gets the package name prefixed, so ".Principal" becomes the package name
        // followed by ".Principal".
        Intent intent = nombre.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent().setClassName(app, nombre.startsWith(".") ? app.getPackageName() + nombre : nombre);
        for (String[] kv : lista("start.extras")) {
            Object v = valor(kv);
            // The casts unbox the value so that the primitive putExtra overload is chosen, letting
            // the activity read it with getIntExtra, getLongExtra and so on.
            if (v instanceof Integer) intent.putExtra(kv[0], (int) (Integer) v);
            else if (v instanceof Long) intent.putExtra(kv[0], (long) (Long) v);
            else if (v instanceof Double) intent.putExtra(kv[0], (double) (Double) v);
            else if (v instanceof Boolean) intent.putExtra(kv[0], (boolean) (Boolean) v);
            else intent.putExtra(kv[0], v.toString());
        }

        // NEW_TASK matches a start from outside any activity; if nothing resolves, actual is null,
        // the loop is skipped and the method returns at the null check.
        ActivityController<? extends Activity> actual = abrir(app, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        String antes = "";
        // desde bounds the whole run, abierta is when the current activity was opened, and cambio
        // is the last time its text changed.
        long desde = System.currentTimeMillis(), abierta = desde, cambio = desde;
        while (actual != null && System.currentTimeMillis() - desde < 30000) {
            // The real sleep lets background threads progress, while idleFor advances the looper's
            // clock by the same 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent siguiente = shadowOf(app).getNextStartedActivity();
            if (siguiente != null) {
                // The current activity is paused before the next one opens, as the system does; if
                // the next intent resolves to nothing, the old one is resumed and polling goes on.
                actual.pause();
                ActivityController<? extends Activity> nueva = abrir(app, siguiente);
                if (nueva == null) {
                    actual.resume();
                    continue;
                }
                actual.stop();
                // Only an activity that finished itself, e.g. a splash that starts the next screen
                // and calls finish, is destroyed; others stay stopped.
                if (actual.get().isFinishing()) actual.destroy();
                actual = nueva;
                abierta = System.currentTimeMillis();
                continue;
            }
            // The screen has settled once it has been open over 3 s and its text has not changed
            // for over 1 s: opened at 0 with the last change at 2.5 s, the loop breaks on the
            // first poll after 3.5 s.
            String ahora = textos(actual.get().getWindow().getDecorView(), new StringBuilder()).toString();
            long t = System.currentTimeMillis();
            if (!ahora.equals(antes)) {
                antes = ahora;
                cambio = t;
            } else if (t - abierta > 3000 && t - cambio > 1000) {
                break;
            }
        }
        if (actual == null) return;
        Activity a = actual.get();
        // Dialogs have their own window, outside the activity's decor view, so their text is added
        // separately.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) antes += "[dialog]\n" + textos(d.getWindow().getDecorView(), new StringBuilder());
        System.out.println("\n==== " + a.getClass().getName() + "\n" + antes + "====");
        captura(a);
    }

    /** Resolves the intent through the PackageManager, as the system does, and starts that activity. */
    private static ActivityController<? extends Activity> abrir(Application app, Intent intent) throws Exception {
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
        if (r == null) {
            System.out.println("No activity of the app handles " + intent);
            return null;
        }
        ActivityInfo info = r.activityInfo;
        System.out.println("Starting " + info.name + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        // Making the intent explicit means the activity receives the resolved component along with
        // the extras.
        intent.setClassName(info.packageName, info.name);
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
    }

    private static StringBuilder textos(View v, StringBuilder s) {
        // Skips hidden subtrees and views with no on-screen area.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return s;
        // Toolbar and TabLayout are ViewGroups, so they are matched first and printed as one line
        // each instead of walking their children; for tabs A and B with B selected, the line is
        // "[tabs] A *B".
        if (v instanceof Toolbar) {
            Toolbar t = (Toolbar) v;
            s.append("[toolbar] ").append(t.getTitle()).append(TextUtils.isEmpty(t.getSubtitle()) ? "" : " — " + t.getSubtitle()).append('\n');
        } else if (v instanceof TabLayout) {
            TabLayout t = (TabLayout) v;
            s.append("[tabs]");
            for (int i = 0; i < t.getTabCount(); i++) {
                s.append(i == t.getSelectedTabPosition() ? " *" : " ").append(t.getTabAt(i).getText());
            }
            s.append('\n');
        } else if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            // Button extends TextView, so it is handled here and marked with brackets.
            if (!t.isEmpty()) s.append(v instanceof Button ? "[" + t + "]" : t).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textos(((ViewGroup) v).getChildAt(i), s);
        }
        return s;
    }

    private static void captura(Activity a) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No screenshot: Robolectric's native graphics is off (-Drobolectric.graphicsMode=NATIVE,"
                    + " which ./start sets on x86_64; its library has no Linux Arm build).");
            return;
        }
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The build folder, where the pom puts the hosts file.
        Path f = Paths.get(System.getProperty("jdk.net.hosts.file")).resolveSibling("screenshots").resolve(a.getClass().getSimpleName() + ".png");
        Files.createDirectories(f.getParent());
        try (OutputStream o = Files.newOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: " + f);
    }

    /**
     * Items are split on commas, so values cannot contain one; "=" is split once, so "q=a=b" gives
     * key "q" and value "a=b". Each item needs an "=" for valor to read its value.
     */
    private static String[][] lista(String propiedad) {
        String s = System.getProperty(propiedad, "");
        // Without this check, "".split would return one empty item.
        if (s.isEmpty()) return new String[0][];
        String[] items = s.split(",");
        String[][] kv = new String[items.length][];
        for (int i = 0; i < items.length; i++) kv[i] = items[i].split("=", 2);
        return kv;
    }

    /**
     * Overwrites kv[0] with the bare key, so callers must read the key only after calling.
     * "n:int=7" leaves kv[0] as "n" and returns 7. An unknown suffix returns the raw string,
     * "bool" is true only for "true" in any case, and a malformed number throws
     * NumberFormatException.
     */
    private static Object valor(String[] kv) {
        String[] k = kv[0].split(":", 2);
        kv[0] = k[0];
        switch (k.length > 1 ? k[1] : "") {
            case "int": return Integer.valueOf(kv[1]);
            case "long": return Long.valueOf(kv[1]);
            case "double": return Double.valueOf(kv[1]);
            case "bool": return Boolean.valueOf(kv[1]);
            default: return kv[1];
        }
    }
}

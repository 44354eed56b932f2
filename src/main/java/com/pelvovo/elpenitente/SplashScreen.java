/*
 * Runs the launch screen for about two seconds while it prepares shared state, then opens either
 * Presentacion or Principal and finishes itself. Meanwhile it starts in-app billing setup, whose
 * async inventory query picks a premium, team or free status and writes ad and refresh flags into
 * the "preferences" file. It also stores the push token, warms Picasso's cache with crest images,
 * computes the Holy Week day text, creates the notification channel and, for returning users,
 * fetches alert settings from the server. A launch carrying a news "id" extra skips all of this
 * and opens the news detail directly.
 */
package com.pelvovo.elpenitente;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelvovo.elpenitente.menu.Presentacion;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.utils.IabBroadcastReceiver;
import com.pelvovo.elpenitente.utils.IabHelper;
import com.pelvovo.elpenitente.utils.IabResult;
import com.pelvovo.elpenitente.utils.Inventory;
import com.pelvovo.elpenitente.utils.Purchase;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Assigned in onCreate from the "preferences" file, the same file reopened for the token write
     * and by Templos; updateUserPreferences, Consultar and guardarEnPreferences all write through
     * it.
     */
    SharedPreferences settings;

    int dia;
    String texthoy;
    /**
     * True once the "primeravez" flag has been stored; it decides both whether Consultar runs and
     * which screen the delayed navigation opens.
     */
    boolean welcome;
    TextView vs;
    String versionName = "";
    Handler handler;

    //////////////////////////////////////// COMPRAS ///////////////////////////////////

    // The helper object
    IabHelper mHelper;
    String premium;
    IabBroadcastReceiver mBroadcastReceiver;

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Turns the owned-items query into one UserStatus: owning either "noticias" or
        // "premium_suscription" gives PREMIUM, otherwise a true "team" preference gives TEAM,
        // otherwise FREE. A null inventory counts as owning nothing, so a failed query still falls
        // through to team or free.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) {
                // onDestroy clears mHelper, so a null helper means the activity is gone; the
                // listener then only logs a failure and touches neither preferences nor views.
                if (result.isFailure()) {
                    Log.d("COMPRA", "Error al consultar el inventario: " + result);
                }
                return;
            }

            Purchase purchaseOldPremium = inventory != null ? inventory.getPurchase("noticias") : null;
            Purchase purchasePremium = inventory != null ? inventory.getPurchase("premium_suscription") : null;

            UserStatus status;
            if (purchaseOldPremium != null || purchasePremium != null) {
                status = UserStatus.PREMIUM;
            } else if (settings.getBoolean("team", false)) {
                status = UserStatus.TEAM;
            } else {
                status = UserStatus.FREE;
            }

            // Both calls take the same status, so the stored ad flags and the shown version label
            // always agree.
            updateUserPreferences(status);
            updateUIText(status);
        }
    };


    //////////////////////////////////////////// Variables y Metodos para las Notificaciones //////////////////////////////////

    // Extras pasados a través del intent (id de noticia)
    private boolean isOpenedFromNotification() {
        // Every extra is logged first, but only the presence of an "id" key decides the result,
        // whatever other keys came with the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d("SplashActivity", "Key: " + key + " Value: " + extras.get(key));
            }
            return extras.containsKey("id");
        }
        return false;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        // Verificar si fue abierta desde una notificación
        if (isOpenedFromNotification()) {
            // Si tiene el "id" de la noticia, lanza el detalle de noticia.
            Intent detailIntent = new Intent(SplashScreen.this, NoticiaDetailActivity.class);
            // The "id" extra must be a string holding a decimal integer, read with getStringExtra
            // and converted, e.g. "42" becomes 42. The splash finishes and returns right after, so
            // none of the setup below runs on this path, including the delayed navigation.
            detailIntent.putExtra("id", Integer.parseInt(getIntent().getStringExtra("id")));
            startActivity(detailIntent);
            finish();
            return;
        }


        ////////////////////////////////////// INICIO COMPRAS ///////////////////////////////////
        String base64EncodedPublicKey = getString(R.string.base64Encode);

        // initialize the helper
        mHelper = new IabHelper(SplashScreen.this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        // Setup finishes asynchronously; the inventory query is issued only from inside this
        // callback and only after setup reports success.
        mHelper.startSetup(result -> {
            // Iniciando el Sistema de Compras Integradas, Comprobando...
            if (!result.isSuccess()) {
                // Problema
                Log.d("COMPRA", "Problema al iniciar Sistema de Compras Integradas. El dispositivo no es compatible.");
                return;
            }

            // The activity may be destroyed while setup runs; because onDestroy nulls mHelper,
            // this guard stops a query on a discarded helper.
            if (mHelper == null) return;

            mBroadcastReceiver = new IabBroadcastReceiver(SplashScreen.this);
            mHelper.queryInventoryAsync(mGotInventoryListener);
        });
        ////////////////////////////////////// FIN COMPRAS ///////////////////////////////////

        vs = (TextView) findViewById(R.id.version);
        TextView textView = (TextView) findViewById(R.id.appname);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        ImageView ico = (ImageView) findViewById(R.id.oficial);
        Picasso.get().load("https://elpenitente.app/malaga/webp/oficial_blanco.webp").into(ico);

        try {
            // If the lookup fails, versionName keeps its empty default and the version label
            // simply ends after the status text.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        settings = getSharedPreferences("preferences", 0);
        // Defaults to false, so a fresh install counts as a first run: no server query, and the
        // delayed jump goes to Presentacion.
        welcome = settings.getBoolean("primeravez", false);

        if (welcome) {
            // Consultar is asynchronous; its values land in preferences whenever the response
            // arrives, possibly after the navigation below has fired.
            Consultar();
        }

        //////////////////// Obtenemos token provisional de registro para las notificaciones //////////////////////////

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token task is ignored, leaving any previously stored "regid" unchanged.
            if (!task.isSuccessful()) {
                return;
            }

            // Obtener el nuevo token FCM
            String token = task.getResult();
            Log.d("NOTI", token);

            //////////////////////////// Guardamos Token en Preferences //////////////////////////////
            SharedPreferences prefs = getSharedPreferences("preferences", 0);
            SharedPreferences.Editor editor = prefs.edit();
            // Stored as "regid" in the same "preferences" file that settings uses; apply writes to
            // disk in the background.
            editor.putString("regid", token);
            editor.apply();
        });

        ////////////// CARGAR TODAS LAS IMAGENES ////////////////

        List<String> urls = new ArrayList<>();

        // Cofradías Málaga
        for (int i = 1; i <= 46; i++) {
            // Crest ids differ per city and list: Málaga brotherhoods 1–46, Sevilla 51–111, Málaga
            // vísperas 1–30 and Sevilla vísperas 40–75, 173 URLs in all.
            urls.add("https://elpenitente.app/malaga/webp/escudos/cofradias/" + i + ".webp");
        }

        // Cofradías Sevilla
        for (int i = 51; i <= 111; i++) {
            urls.add("https://elpenitente.app/sevilla/webp/escudos/cofradias/" + i + ".webp");
        }

        // Vísperas Málaga
        for (int i = 1; i <= 30; i++) {
            urls.add("https://elpenitente.app/malaga/webp/escudos/visperas/" + i + ".webp");
        }

        // Vísperas Sevilla
        for (int i = 40; i <= 75; i++) {
            urls.add("https://elpenitente.app/sevilla/webp/escudos/visperas/" + i + ".webp");
        }

        // Precargar las imágenes en caché para cargarlas más rápido.
        for (String url : urls) {
            // fetch downloads into Picasso's cache without a target, so later into() calls for the
            // same URL can be served from cache; all 173 requests are queued at once.
            Picasso.get().load(url).fetch();
        }

        //////////////////// Calcula el texto del día según la Semana Santa ///////////////////////
        try {
            // On a ParseException guardarEnPreferences is never reached, so the previously stored
            // "dia" and "texthoy" stay as they were and the splash carries on.
            calcularTiempo();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Creación del canal para las notificaciones
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Sound, importance and vibration are fixed once a channel exists, so the channel is built
        // only when "my_channel_01" is absent and later launches leave it alone.
        if (mNotificationManager.getNotificationChannel("my_channel_01") == null) {
            // The channel sound is a raw resource, addressed by an android.resource URI made from
            // the package name and the resource id.
            Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.met);
            String channelId = "my_channel_01";
            CharSequence channelName = "Notificaciones Cofrades";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("Sistema de Notificaciones de El Penitente");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED)
                    .build());

            // Alternating off/on durations in milliseconds: start at once, vibrate 200, pause 200,
            // vibrate 200, pause 600, vibrate 500.
            notificationChannel.setVibrationPattern(new long[]{0, 200, 200, 200, 600, 500});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }


        handler = new Handler();
        // The no-argument Handler posts to the thread that created it, here the main thread, so
        // the navigation runs on the UI thread after 2000 ms.
        handler.postDelayed(() -> {
            if (!welcome) {
                startActivity(new Intent(SplashScreen.this, Presentacion.class));
            } else {
                startActivity(new Intent(SplashScreen.this, Principal.class));
            }
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish();
        }, 2000);

    }

    /**
     * PREMIUM and TEAM share one branch, so team members get the same ad and refresh flags as
     * buyers.
     */
    private void updateUserPreferences(UserStatus status) {
        SharedPreferences.Editor editor = settings.edit();
        switch (status) {
            case PREMIUM:
            case TEAM:
                editor.putInt("ads", 0); // No mostrar anuncios
                editor.putBoolean("autorefresh", true); // Activar autorefresh
                // Unlike the other keys this one is random for premium and team users, so about
                // half of their launches store true; FREE always stores false.
                editor.putBoolean("adspremium", new Random().nextBoolean());
                break;
            case FREE:
                editor.putInt("ads", 1); // Mostrar anuncios
                editor.putBoolean("adspremium", false);
                editor.putBoolean("autorefresh", false);
                break;
        }
        editor.apply();
    }

    /**
     * Any status other than PREMIUM or TEAM falls to the default free label.
     */
    private void updateUIText(UserStatus status) {
        String versionText;
        switch (status) {
            case PREMIUM:
                versionText = "¡Eres Cofrade Premium! Versión";
                break;
            case TEAM:
                versionText = "Versión Team Penitente";
                break;
            default:
                versionText = "Versión Gratuita";
                break;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("Acompañándote desde el 2015.\n");
        // Only the second line is bold; SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to
        // text inserted at its edges.
        spannableStringBuilder.append(versionText + " " + versionName, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vs.setText(spannableStringBuilder);
    }

    /**
     * Sends a POST with the OS and province and copies the returned "general" entries into
     * preferences; it runs only for returning users, from onCreate.
     */
    private void Consultar() {

        // Province slug from the "url" preference, defaulting to "malaga"; final so getParams can
        // capture it.
        final String provincia = settings.getString("url", "malaga");

        final StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://elpenitente.app/json/get_all_general.php", response -> {

            try {
                JSONObject jObj = new JSONObject(response);
                Log.i("JSON", String.valueOf(jObj));

                boolean error = jObj.getBoolean("error");

                if (!error) {

                    JSONArray ja = jObj.getJSONArray("general");

                    // Every element writes the same keys, so with several entries the last one's
                    // values are the ones kept.
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject c = ja.getJSONObject(i);

                        // All fields of an element are read before the editor opens, so a missing
                        // key throws JSONException before anything from that element is written;
                        // entries already applied stay stored.
                        String alerta = c.getString("alerta");
                        String alert_img = c.getString("alert_img");
                        String alert_titulo = c.getString("alert_titulo");
                        String alert_text = c.getString("alert_text");
                        String alert_time = c.getString("alert_time");
                        String alert_text_boton = c.getString("alert_text_boton");
                        String alert_link = c.getString("alert_link");
                        String alert_url = c.getString("alert_url");
                        String fecha = c.getString("fecha");
                        String ve_android = c.getString("ve_android");

                        // Guardando en las preferencias
                        SharedPreferences.Editor editor = settings.edit();
                        // Read with getInt, so "especial_mlg" and "especial_sev" must be numeric
                        // in the response or the element fails as a whole.
                        editor.putInt("especial_mlg", c.getInt("especial_mlg"));
                        editor.putInt("especial_sev", c.getInt("especial_sev"));
                        editor.putString("alerta", alerta);
                        editor.putString("alerta_img", alert_img);
                        editor.putString("alerta_titulo", alert_titulo);
                        editor.putString("alerta_text", alert_text);
                        editor.putString("alerta_text_boton", alert_text_boton);
                        editor.putString("alerta_time", alert_time);
                        editor.putString("alerta_link", alert_link);
                        editor.putString("alerta_url", alert_url);
                        editor.putString("fecha", fecha);
                        editor.putString("android_version", ve_android);
                        editor.apply();

                    }
                } else {
                    // Error devuelto por el servidor.
                    String errorMsg = jObj.getString("error_msg");
                    // error_msg is read only when "error" is true; if it is missing, the
                    // JSONException branch below shows its own toast instead.
                    Toast.makeText(SplashScreen.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
                // Malformed JSON, a missing "error" flag or any missing field all end here, with a
                // toast carrying the parser's message.
                Toast.makeText(SplashScreen.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            // Volley errors without a message, such as some timeouts, produce no toast at all.
            if (error.getLocalizedMessage() != null) {
                Toast.makeText(SplashScreen.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            //Esto es lo que envio por POST
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                //Cambiar el valor pro en funcion de la provincia
                params.put("os", "android");
                // Sent as form fields "os" and "pro"; "pro" carries the province chosen above.
                params.put("pro", provincia);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    //Actualización para el texto de la primera ventana dependiendo del día.
    // Enum para los días importantes antes y durante Semana Santa
    private enum DiaSemana {
        /**
         * Order matters: calcularTiempo picks constants by position in values(), so reordering
         * them changes which message each day gets.
         */
        VIERNES_DOLORES, SABADO_PASION, DOMINGO_RAMOS, LUNES_SANTO, MARTES_SANTO,
        MIERCOLES_SANTO, JUEVES_SANTO, VIERNES_SANTO, SABADO_SANTO, DOMINGO_RESURRECCION
    }

    // Mapa para las frases alusivas a cada día
    private static final Map<DiaSemana, String> MENSAJES = new HashMap<>();

    static {
        // Each constant's entry is looked up by calcularTiempo once the constant has been picked
        // by position.
        MENSAJES.put(DiaSemana.VIERNES_DOLORES, "¡Hoy es Viernes de Dolores!");
        MENSAJES.put(DiaSemana.SABADO_PASION, "¡Hoy es Sábado de Pasión!");
        MENSAJES.put(DiaSemana.DOMINGO_RAMOS, "¡Hoy es Domingo de Ramos!");
        MENSAJES.put(DiaSemana.LUNES_SANTO, "¡Hoy es Lunes Santo!");
        MENSAJES.put(DiaSemana.MARTES_SANTO, "¡Hoy es Martes Santo!");
        MENSAJES.put(DiaSemana.MIERCOLES_SANTO, "¡Hoy es Miércoles Santo!");
        MENSAJES.put(DiaSemana.JUEVES_SANTO, "¡Hoy es Jueves Santo!");
        MENSAJES.put(DiaSemana.VIERNES_SANTO, "¡Hoy es Viernes Santo!");
        MENSAJES.put(DiaSemana.SABADO_SANTO, "¡Hoy es Sábado Santo!");
        MENSAJES.put(DiaSemana.DOMINGO_RESURRECCION, "¡Hoy es Domingo de Resurrección!");
    }

    /**
     * Método para calcular el tiempo restante para Semana Santa.
     */
    public void calcularTiempo() throws ParseException {
        // Dates parse to midnight at a fixed UTC+1 offset, while hoy is the current instant, so
        // the day count runs from now to that midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        Date hoy = new Date();
        // The entry at index 7 of the list from calcularSemanaSanta2 must be a yyyy-MM-dd string;
        // it is the reference date every branch below measures against.
        Date domingoResurreccion = sdf.parse(Functions.calcularSemanaSanta2(Calendar.getInstance().get(Calendar.YEAR)).get(7));

        // toDays truncates toward zero: 8 days 23 hours ahead gives 8, and anything from just
        // under one day ahead to just under one day past gives 0.
        long diferenciaDias = calcularDiferenciaDias(hoy, domingoResurreccion);
        String mensaje;
        int dia = 0;

        if (diferenciaDias >= 0 && diferenciaDias <= 8) {
            // The difference maps backwards onto the enum: 8 selects values()[0], VIERNES_DOLORES,
            // with dia 1; 0 selects values()[8], SABADO_SANTO, with dia 9, or DOMINGO_RESURRECCION
            // with dia 10 once the reference date has passed.
            DiaSemana diaSemana = hoy.before(domingoResurreccion) ? DiaSemana.values()[(int) (8 - diferenciaDias)] : DiaSemana.DOMINGO_RESURRECCION;
            dia = diaSemana.ordinal() + 1;
            mensaje = MENSAJES.get(diaSemana);
        } else if (diferenciaDias > 8) {
            // Example: 20 days 5 hours ahead gives diferenciaDias 20, so the text reads 13 days
            // and 5 hours; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            long diasRestantes = diferenciaDias - 7;
            long horasRestantes = calcularHorasRestantes(hoy, domingoResurreccion);
            mensaje = String.format(Locale.ENGLISH, "Faltan %d días y %d horas para el Domingo de Ramos", diasRestantes, horasRestantes);
        } else {
            // Reached only when the reference date is a full day or more in the past; dia stays 0
            // here and in the countdown branch.
            mensaje = "¡Y ahora es tiempo de Glorias!";
        }

        // Guardar en SharedPreferences
        guardarEnPreferences(dia, mensaje);
    }

    /**
     * Calcula la diferencia en días entre dos fechas.
     */
    private long calcularDiferenciaDias(Date fechaInicio, Date fechaDestino) {
        // Negative when the destination is in the past; callers compare the sign through the
        // truncated day count.
        long diferenciaMillis = fechaDestino.getTime() - fechaInicio.getTime();
        return TimeUnit.MILLISECONDS.toDays(diferenciaMillis);
    }

    /**
     * Calcula las horas restantes además de los días completos.
     */
    private long calcularHorasRestantes(Date fechaInicio, Date fechaDestino) {
        long diferenciaMillis = fechaDestino.getTime() - fechaInicio.getTime();
        // Whole hours modulo 24, e.g. 485 hours gives 5; only called when the day count exceeds 8,
        // so the value is never negative there.
        return TimeUnit.MILLISECONDS.toHours(diferenciaMillis) % 24;
    }

    /**
     * Guarda los resultados en SharedPreferences.
     */
    private void guardarEnPreferences(int dia, String mensaje) {
        SharedPreferences.Editor editor = settings.edit();
        // The computed values go only to the "dia" and "texthoy" preference keys; the fields with
        // the same names are not written.
        editor.putInt("dia", dia);
        editor.putString("texthoy", mensaje);
        editor.apply();
    }

    /**
     * Called by IabBroadcastReceiver when owned items change; it re-runs the same query so status,
     * preferences and label are recomputed.
     */
    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending navigation keeps a splash the user left from opening the next
        // screen. Clearing mHelper is what the null checks in the setup callback and inventory listener
        // rely on to ignore late results.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mHelper != null) {
            mHelper = null;
        }
    }
}

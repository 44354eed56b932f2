/*
 * Shows the app's one-time and recurring dialogs: rating prompt, premium offer, feedback form,
 * stored alerts, connection error, help and info screens. It decides when to show them from
 * counters and flags in two SharedPreferences files. The "apprater" file holds a launch counter, a
 * first-launch timestamp and "don't show again" flags, which app_launched, app_premium, app_form
 * and showRateDialog all read or write. The "preferences" file holds first-run flags and the alert
 * fields read by app_alertas. Timed prompts are posted to a Handler with a 3000 ms delay, so
 * callers must run on a thread with a Looper, normally the main thread, and pass a context that
 * can host a dialog.
 */
package com.pelvovo.elpenitente.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvovo.elpenitente.Donativos;
import com.pelvovo.elpenitente.Notificaciones;
import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

public class AppRater {

    private final static String APP_TITLE = "El Penitente";// App Name
    /**
     * Only used to build the market details URI in showRateDialog.
     */
    private final static String APP_PNAME = "com.pelvovo.elpenitente";// Package Name

    /**
     * Day thresholds are turned into milliseconds with int arithmetic: 3 days gives 3 * 86,400,000
     * = 259,200,000 and 15 days gives 1,296,000,000, both below the int maximum of 2,147,483,647.
     * A value of 25 or more days would exceed it before being added to the long timestamp.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;//Min number of days
    /**
     * The launch count is shared by app_launched and app_premium, which both increment the same
     * key, so calling both on one start counts two launches.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 5;//Min number of launches
    private final static int DAYS_UNTIL_PREMIUM = 15;

    /**
     * Counts one launch per call. Once there are at least LAUNCHES_UNTIL_PROMPT launches and
     * DAYS_UNTIL_PROMPT days have passed since the first recorded launch, it schedules the rating
     * dialog.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // The flag is set by the rate or "no" buttons in showRateDialog, or by app_premium's
        // delayed task. Once set, counting stops and no prompt is scheduled.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // Staged in the editor and written by the commit at the end, so the counter persists
        // whether or not a dialog is scheduled.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet. The current time then becomes
        // the start of the waiting period and is saved along with the counter.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        //Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: first launch at time T. The fifth launch at T + 2 days is below T +
            // 259,200,000 ms, so nothing happens. A sixth launch at T + 4 days schedules the
            // dialog. Every later launch schedules it again until a flag is set.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The dialog is shown 3000 ms later on the calling thread's Looper, so mContext
                // must still be able to show a window at that point.
                new Handler().postDelayed(() -> showRateDialog(mContext), 3000);
            }
        }

        // Synchronous write, finished before the delayed dialog can run.
        editor.commit();
    }

    /**
     * Shows the tracker info dialog only on the first call. The flag is saved before the dialog is
     * scheduled, so a later call never retries, even if the delayed dialog did not appear.
     */
    public static void app_rastreador(Context mContext) {
        final SharedPreferences sharedPref = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        Boolean rastreador = sharedPref.getBoolean("rastreador", false);

        if (!rastreador) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("rastreador", true);
            editor.apply();

            new Handler().postDelayed(() -> showInfoRastreador(mContext), 3000);
        }
    }

    /**
     * On the first call it records the flag and opens the Notificaciones activity. On later calls
     * it shows a stored alert when alerts are enabled and the alert is new. After either branch,
     * it shows a connection error dialog if no network is connected.
     */
    public static void app_alertas(Context mContext) {
        final SharedPreferences sharedPref = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        Boolean notificaciones = sharedPref.getBoolean("notificaciones", false);

        if (!notificaciones) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("notificaciones", true);
            editor.apply();

            Intent intent = new Intent(mContext, Notificaciones.class);
            mContext.startActivity(intent);
        } else {
            // Only the string "1" enables the alert. A missing key reads as "0" and skips it.
            String alerta = sharedPref.getString("alerta", "0");
            if (alerta.equals("1")) {
                String time = sharedPref.getString("alerta_time","time");
                String old_time = sharedPref.getString("alerta_time_save","time");

                // An alert counts as new when alerta_time differs from alerta_time_save. Both
                // default to "time", so with neither key stored nothing is shown. Example:
                // alerta_time "20:00" and saved "18:00" shows the dialog. After a button press the
                // saved value becomes "20:00" and the alert stays hidden until alerta_time
                // changes.
                if (!time.equals(old_time)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog2);
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.dialog_alerta, null);

                    Button valora_boton = layout.findViewById(R.id.valorar_boton);
                    Button link_boton = layout.findViewById(R.id.link_boton);
                    ImageView img = layout.findViewById(R.id.img);
                    // Picasso fetches the image from the URL string stored in alerta_img and fills
                    // the ImageView when it arrives, so the dialog can appear before the image
                    // does.
                    Picasso.get().load(sharedPref.getString("alerta_img", "titulo")).into(img);

                    TextView titulo = layout.findViewById(R.id.info_text2);
                    TextView info_text = layout.findViewById(R.id.info_text);

                    titulo.setText(sharedPref.getString("alerta_titulo", "titulo"));
                    // The stored alert body is rendered as HTML.
                    info_text.setText(Html.fromHtml(sharedPref.getString("alerta_text", "text")));

                    String link = sharedPref.getString("alerta_link", "0");
                    // The link button is made visible and labelled only when alerta_link is "1".
                    // Otherwise it keeps the visibility set by the layout.
                    if (link.equals("1")) {
                        link_boton.setVisibility(View.VISIBLE);
                        link_boton.setText(sharedPref.getString("alerta_text_boton", "url"));
                    }

                    valora_boton.setText("Cerrar");
                    builder.setView(layout);
                    final AlertDialog dialog = builder.show();
                    // Back presses and outside taps cannot close the dialog. Only the two buttons
                    // close it, and both save the current time first, so the alert is marked as
                    // seen only through a button.
                    dialog.setCancelable(false);

                    valora_boton.setOnClickListener(v -> {
                        SharedPreferences.Editor edit = sharedPref.edit();
                        edit.putString("alerta_time_save", time);
                        edit.apply();
                        dialog.dismiss();
                    });

                    link_boton.setOnClickListener(v -> {
                        SharedPreferences.Editor edit = sharedPref.edit();
                        edit.putString("alerta_time_save", time);
                        edit.apply();
                        // The time is saved before the link is opened, so the alert is marked as
                        // seen even if the user returns without reading the page.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPref.getString("alerta_url", "url")));
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    });
                }
            }
        }

        // Runs regardless of the branch above, so the error can appear alongside the
        // Notificaciones activity or the alert dialog.
        if (!verificaConexion(mContext)) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
            builder1.setIcon(R.mipmap.ic_launcher_round_app);
            builder1.setTitle(mContext.getResources().getString(R.string.errorconexion));
            builder1.setMessage(mContext.getResources().getString(R.string.errorconexion2));
            builder1.setCancelable(true);
            // The button simply cancels the dialog. Since the dialog is also cancelable, back or
            // an outside tap closes it too.
            builder1.setPositiveButton(mContext.getResources().getString(R.string.entendido), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            AlertDialog alert2 = builder1.create();
            alert2.show();
        }
    }

    /**
     * Uses the same counter and first-launch keys as app_launched but waits DAYS_UNTIL_PREMIUM
     * days. The offer is shown only once, because the delayed task sets dontshowagain, which also
     * ends rating prompts in app_launched.
     */
    public static void app_premium(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        //Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: with the first launch at T, a call at T + 10 days with launch_count 7
            // schedules nothing. A call at T + 16 days schedules the offer, since 16 days is past
            // T + 1,296,000,000 ms.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PREMIUM * 24 * 60 * 60 * 1000)) {
                new Handler().postDelayed(() -> {
                    if (editor != null) {
                        // The flag is written only when the delayed task runs, 3000 ms after the
                        // call. If the task never runs, a later call can schedule the offer again.
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }

                    showPremiumDialog(mContext);
                }, 3000);
            }
        }

        // Commits the counter and first-launch time immediately. The flag is written later by the
        // delayed task.
        editor.commit();
    }

    /**
     * Shows a fixed HTML explanation of the map's position icons, route colours and progress bar.
     * It reads and writes no preferences, and its single button only dismisses the dialog.
     */
    public static void app_infogeo(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_geo, null);

        TextView texto1 = layout.findViewById(R.id.info_text);
        String TXT_INFO = "<b>¿Qué significan los iconos de la derecha?</b><br>" +
                "Te mostramos con un indicador en que posición de la procesión va situado el GPS.<br><br>" +
                "<b>Icono Cruz:</b> En cabeza de procesión.<br>" +
                "<b>Icono Nazareno:</b> Sección del Señor.<br>" +
                "<b>Icono Palio:</b> Sección de la Virgen.<br><br>" +
                "<b>¿Qué significan los colores de los recorridos?</b><br><br>" +
                "<b>Color Verde:</b> Camino de ida. <br>" +
                "<b>Color Morado:</b> Recorrido/Carrera Oficial.<br>" +
                "<b>Color Azul:</b> Camino de regreso.<br><br>" +
                "<b>¿Qué significa la barra de progreso?</b><br>" +
                "Indica el tiempo que ha pasado desde el inicio de una procesión en la calle. " +
                "A medida que se llena la barra verde, se acerca su finalización.";

        texto1.setText(Html.fromHtml(TXT_INFO));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valorar_boton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows the feedback form dialog once. It uses its own dontshowagain2 flag, so the rating and
     * premium flags do not suppress it, and it does not suppress them.
     */
    public static void app_form(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain2", false)) { return ; }
        SharedPreferences.Editor editor = prefs.edit();

        new Handler().postDelayed(() -> {
            if (editor != null) {
                // Set only inside the delayed task. The commit after the Handler call has nothing
                // pending for this key, so the form can be scheduled again if the task never ran.
                editor.putBoolean("dontshowagain2", true);
                editor.commit();
            }

            showFormDialog(mContext);
        }, 3000);

        editor.commit();
    }

    /**
     * Offers three choices. Rate opens the store page and sets dontshowagain. "No" sets the same
     * flag without opening anything. "Later" only dismisses, so the prompt returns on the next
     * qualifying app_launched call.
     */
    public static void showRateDialog(final Context mContext) {
        // Mode 0 is MODE_PRIVATE, and this is the same "apprater" file that app_launched and
        // app_premium read.
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        final SharedPreferences.Editor editor = prefs.edit();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_valorar, null);

        TextView ad_texto = layout.findViewById(R.id.info_text);
        ad_texto.setText(Html.fromHtml("Si te gusta usar nuestra Aplicación <b>El Penitente</b>, tómate un minuto para calificarnos. " +
                "Tu opinión es importante para nosotros y para otros usuarios.<br><br><b>¡Gracias por su apoyo!</b>"));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        Button otro_boton = layout.findViewById(R.id.otro_boton);
        Button no_boton = layout.findViewById(R.id.no_boton);

        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valorar_boton.setOnClickListener(view -> {
            // Opens the store listing through the market: scheme, keyed by the package name,
            // before saving the flag and closing.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
            Log.i("CARGAR", "market");
        });

        // Saves nothing, which leaves the launch conditions in app_launched satisfied, so the
        // dialog is scheduled again on the next launch.
        otro_boton.setOnClickListener(view -> {
            dialog.dismiss();
            Log.i("CARGAR", "despues");
        });

        no_boton.setOnClickListener(view -> {
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
            Log.i("CARGAR", "no");
        });
        // Logged once when the dialog is shown. Each button logs its own choice under the same
        // tag.
        Log.i("CARGAR", "valorar");

    }

    //Premium
    public static void showPremiumDialog(final Context mContext) {

        // Lists premium benefits from a fixed HTML text. The button closes the dialog and opens
        // the Donativos activity. The dialog stays cancelable, so dismissing it any other way
        // opens nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_premium, null);

        TextView texto = layout.findViewById(R.id.info_text);
        String CUERPO = "¡Hazte hermano con El Penitente <b>Premium</b>!" +
                " Aparte de ayudarnos a realizar este bonito proyecto conseguirás las siguientes mejoras:<br><br>" +
                "<b>Sin publicidad en las Noticias.</b><br>" +
                "<b>Sin publicidad en las Fotografías Cofrades.</b><br>" +
                "<b>50% de la publicidad en el resto de la App.</b><br>" +
                "<b>Acceso Completo a la Agenda Cofrade.</b><br>" +
                "<b>Mayor personalización de la App.</b><br>" +
                "<b>Acceso Anticipado a nuevos apartados.</b><br>" +
                "<b>Menor consumo de datos.</b>";

        texto.setText(Html.fromHtml(CUERPO));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valorar_boton.setOnClickListener(view -> {
            dialog.dismiss();
            Intent donativos = new Intent(mContext, Donativos.class);
            mContext.startActivity(donativos);
        });
    }

    public static void showFormDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the alert layout with a remote header image and fixed text, leaving its second
        // button in the layout's own state.
        View layout = inflater.inflate(R.layout.dialog_alerta, null);

        ImageView img = layout.findViewById(R.id.img);
        Picasso.get().load("https://imagenes.example/images/formulario.jpg").into(img);

        TextView texto1 = layout.findViewById(R.id.info_text);
        String TXT_INFO = "Estamos recogiendo las opiniones de nuestros usuarios para seguir mejorando la App con un pequeño formulario. " +
                "No te tomará más de 3 minutos y es importante para nosotros.<br><br><b>¿Nos ayudas?</b>";

        texto1.setText(Html.fromHtml(TXT_INFO));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        // The dialog is dismissed before the survey page is opened with ACTION_VIEW.
        valorar_boton.setOnClickListener(v -> {
            dialog.dismiss();
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://encuesta.example/to/FORM_ID")));
        });
    }

    //info
    public static void showInfoRastreador(final Context context) {
        // Reuses the alert layout to explain the tracker feature. It fills the title, HTML body
        // and a remote image, and relabels the button with the cerrar string.
        AlertDialog.Builder Rastrea = new AlertDialog.Builder(context, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_alerta, null);

        ImageView news = layout.findViewById(R.id.img);
        TextView titulo = layout.findViewById(R.id.info_text);
        TextView titulo2 = layout.findViewById(R.id.info_text2);
        Button okay = layout.findViewById(R.id.valorar_boton);

        Picasso.get().load("https://imagenes.example/images/rastreador.jpg").into(news);
        titulo2.setText("¿Qué es este apartado?");
        String TXT_INFO = "<b>¿Quieres saber qué procesiones tienen en su itinerario la calle en la que te encuentras actualmente o cerca de ella?</b><br><br>" +
                "Utiliza nuestra nueva característica exclusiva para ajustar el radio de búsqueda y analizar la ubicación en la que te encuentras.<br><br>" +
                "Para usar esta función es imprescindible <b>tener activada la localización GPS</b> de tu Smartphone, así como que nuestra App <b>tenga permisos</b> para la utilización de la misma. De lo contrario no funcionará.<br><br>" +
                "El resultado te mostrará la <b>Ubicación Prevista</b> del paso de las cofradías para dicha zona. Recuerda, esta información <b>no es la Geolocalización en tiempo real.</b>";


        titulo.setText(Html.fromHtml(TXT_INFO));
        Rastrea.setView(layout);
        final AlertDialog dialog = Rastrea.show();

        // The label is changed after show(). This still takes effect because the button belongs to
        // the live dialog view.
        okay.setText(R.string.cerrar);

        okay.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Displays the four arguments as bold labelled lines. They are concatenated into the HTML
     * before rendering, so any markup inside them is rendered as markup rather than shown as text.
     */
    public static void Correccion(final Context context, String type, String id, String item, String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_correccion, null);

        ((TextView) layout.findViewById(R.id.info_text)).setText(Html.fromHtml(
                "Tipo: <b>"+type+"</b><br>" +
                        "ID: <b>"+id+"</b><br>" +
                        "Item: <b>"+item+"</b><br>" +
                        "Value: <b>"+value+"</b>"));

        Button valora_boton = layout.findViewById(R.id.valorar_boton);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valora_boton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows troubleshooting steps for notifications in the alert layout. Pressing the button plays
     * the notification sound as a sample and closes the dialog.
     */
    public static void Help(final Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_alerta, null);

        ImageView news = layout.findViewById(R.id.img);
        TextView titulo2 = layout.findViewById(R.id.info_text2);

        Picasso.get().load("https://imagenes.example/images/help.jpg").into(news);
        titulo2.setText("¿Problemas con las Notificaciones?");
        String TXT_INFO = "En las últimas versiones de Android <b>algunos usuarios</b> están teniendo problemas " +
                "a la hora de recibir las notificaciones. No queremos calentarte la cabeza explicándote cuestiones técnicas de programación, " +
                "así que te facilitamos las principales soluciones <b>(para la mayoría de usuarios)</b>, según el problema que tengas.<br><br>" +
                "<b>¿No suena la campanita?</b><br>" +
                "<b>1.</b> Desactiva todas las notificaciones desde nuestra App.<br>" +
                "<b>2.</b> Elimina al completo nuestra App.<br>" +
                "<b>3.</b> Vuelve a descargarla desde Google Play.<br>" +
                "<b>4.</b> Vuelve a configurar las notificaciones y realiza la prueba otra vez. Quizás debas de cerrar y volver abrir la App de nuevo antes de realizar la segunda prueba.<br><br>" +
                "<b>¿No te llega ninguna notificación?</b><br>" +
                "Asegúrate de desactivar la opción que se denomina: Pausar actividad de la aplicación si no se usa. " +
                "Si esta opción se encuentra activada no recibirás notificaciones en segundo plano o con la App cerrada. Esto se encuentra dentro del apartado de Permisos de la App.<br><br>" +
                "<b>¿Aún no funciona correctamente?</b><br>Ponte en contacto con nosotros en nuestras <b>Redes Sociales</b> o por correo electrónico: <b>soporte@app.example</b> A ser posible indícanos la marca de tu móvil y la versión de Android que tienes.<br><br>" +
                "<b>Al pulsar en el botón de entendido escucharás un ejemplo del sonido que debes de escuchar al recibir una de nuestras notificaciones.</b>";


        TextView texto1 = layout.findViewById(R.id.info_text);
        texto1.setText(Html.fromHtml(TXT_INFO));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        valorar_boton.setText(mContext.getResources().getString(R.string.entendido));
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valorar_boton.setOnClickListener(view -> {
            // Each press creates a new player for the raw sound. The completion listener releases
            // it after one playback, and the dialog is dismissed at once while the sound keeps
            // playing.
            MediaPlayer mp2 = MediaPlayer.create(mContext, R.raw.campana);
            mp2.setOnCompletionListener(MediaPlayer::release);
            mp2.start();
            dialog.dismiss();
        });
    }

    /**
     * Explains the corporation selection screen using the premium layout with a local drawable in
     * place of a remote image.
     */
    public static void showPersDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_premium, null);

        ImageView imageView = layout.findViewById(R.id.img);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.acerca));

        TextView texto = layout.findViewById(R.id.info_text);
        String CUERPO = "A continuación se mostrará una lista con algunas de las Corporaciones Nazarenas de la provincia." +
                "<br><br>En ella podrás seleccionar una corporación para personalizar las tres pantallas principales de El Penitente." +
                "<br><br><b>Más personalización con Premium</b><br>" +
                "Si cuentas con nuestra suscripción premium podrás personalizar la pantalla principal con distintas corporaciones a tu gusto.";

        texto.setText(Html.fromHtml(CUERPO));

        Button valorar_boton = layout.findViewById(R.id.valorar_boton);
        valorar_boton.setText(context.getResources().getString(R.string.entendido));
        builder.setView(layout);
        final AlertDialog dialog = builder.show();

        valorar_boton.setOnClickListener(view -> {
            final SharedPreferences sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Stored as the string "true", not a boolean, so readers must use getString. It is
            // saved only through the button, not when the dialog is dismissed another way.
            editor.putString("persuno", "true");
            editor.apply();
            dialog.dismiss();
        });
    }

    /**
     * Returns true when either of the first two entries from getAllNetworkInfo is CONNECTED. An
     * empty array gives false, and a connection reported at index 2 or later is ignored.
     */
    private static boolean verificaConexion(Context mycontext) {

        ConnectivityManager connec = (ConnectivityManager) mycontext.getSystemService(mycontext.CONNECTIVITY_SERVICE);
        NetworkInfo[] allNetworkInfo = connec.getAllNetworkInfo();
        boolean connected = false;

        // The bound checks both the fixed limit of two and the array length, so fewer than two
        // entries never index past the end.
        for (int i = 0; i < 2 && i < allNetworkInfo.length; i++) {
            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        }

        return connected;

    }

}

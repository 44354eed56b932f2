/*
 * Decides from counters and flags in SharedPreferences when to show the app's pop-up dialogs, and
 * builds each dialog as an inflated custom view with bold spans and button listeners. appLaunched
 * and app_premium both count launches and store a first-launch time in the "apprater" file, then
 * open the rating or premium dialog after a three-second delay once enough launches and days have
 * passed. appRastreador and appAlertas use the "preferences" file for first-use flags, and
 * appAlertas also compares a stored alert timestamp with the last one the user dismissed. The
 * other show* methods and appInfogeo only build and show a dialog; some of their buttons write
 * flags that stop later prompts. Methods that show a dialog directly must be called on the main
 * thread, and the delayed ones call isGone first.
 */
package com.pelvovo.elpenitente.v2.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.pelvovo.elpenitente.Notificaciones
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no instance state; every member lives in the companion, so callers use
 * AppRater.appLaunched(context) and so on without creating an object.
 */
class AppRater {

    companion object {
        /**
         * Shown in bold in the rating and premium texts; APP_PNAME below is the package id placed
         * in the store details URI.
         */
        private const val APP_TITLE = "El Penitente"
        private const val APP_PNAME = "com.pelvovo.elpenitente"

        /**
         * Read only by appLaunched and app_premium. The day values become milliseconds in Int
         * arithmetic; for example, 3 days is 3 * 86,400,000 = 259,200,000 ms.
         */
        private const val DAYS_UNTIL_PROMPT = 3 //Min number of days
        private const val LAUNCHES_UNTIL_PROMPT = 5 //Min number of launches
        private const val DAYS_UNTIL_PREMIUM = 15 //Min number of days

        /**
         * Counts one launch and schedules the rating dialog once both thresholds hold. Example:
         * launches 1 to 4 return after counting; launch 5 on day 2 fails the day test; launch 6 on
         * day 3 passes. Choosing "later" stores nothing, so every later launch past the thresholds
         * prompts again until a button sets "dontshowagain".
         */
        fun appLaunched(context: Context) {

            val prefs = context.getSharedPreferences("apprater", 0)
            // Returns before counting, so once the user accepts or declines, this method no longer
            // increments the counter. app_premium still does.
            if (prefs.getBoolean("dontshowagain", false)) {return}

            val editor = prefs.edit()

            // Increment launch counter
            val launch_count = prefs.getLong("launch_count", 0) + 1
            editor.putLong("launch_count", launch_count)

            // Get date of first launch
            var date_firstLaunch = prefs.getLong("date_firstlaunch", 0)
            // A missing key reads as 0, so only the first call stores the current time. Every
            // later call keeps that first value.
            if (date_firstLaunch == 0L) {
                date_firstLaunch = System.currentTimeMillis()
                editor.putLong("date_firstlaunch", date_firstLaunch)
            }

            // apply() writes in the background. The checks below use the local launch_count and
            // date_firstLaunch, so they do not depend on the write having finished.
            editor.apply()

            // Wait at least n days before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                // With the default of 3 days, the Int product 259,200,000 is widened to Long when
                // it is added to the stored time.
                if (System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
                    // Runs on the main thread after three seconds. This scope is not tied to any
                    // lifecycle, so the caller is checked after the delay and the dialog is
                    // skipped if it has finished.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(3000)
                        if (isGone(context)) return@launch
                        showRateDialog(context)
                    }
                }
            }
        }

        /**
         * Builds the rating prompt and shows it at once. It does no counting of its own, so a
         * direct call bypasses the launch and day thresholds. Two of the three buttons persist
         * "dontshowagain"; the middle one only closes the dialog.
         */
        fun showRateDialog(context: Context) {
            val prefs = context.getSharedPreferences("apprater", 0)
            // A single editor is captured by both listeners that write; each listener applies its
            // own put.
            val editor = prefs.edit()

            val alertDialog: AlertDialog
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_valorar, null)
            val infoText = dialogView.findViewById<TextView>(R.id.info_text)

            val spannableString = SpannableStringBuilder()
            spannableString.append("Si te gusta usar nuestra Aplicación ")
                .append(APP_TITLE, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(", tómate un minuto para calificarnos. Tu opinión es importante para nosotros" +
                        " y para otros usuarios.\n\n")
                .append("¡Gracias por su apoyo!", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            infoText.text = spannableString

            val Boton_SI = dialogView.findViewById<Button>(R.id.valorar_boton)
            val Button_Despues = dialogView.findViewById<Button>(R.id.otro_boton)
            val Boton_NO = dialogView.findViewById<Button>(R.id.no_boton)

            builder.setView(dialogView)
            // builder.show() both creates and displays the dialog, and returns it so the listeners
            // below can dismiss it.
            alertDialog = builder.show()

            // Sí, valorar ahora
            Boton_SI.setOnClickListener {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$APP_PNAME")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "No se pudo abrir la tienda", Toast.LENGTH_SHORT).show()
                }
                editor.putBoolean("dontshowagain", true).apply()
                alertDialog.dismiss()
                Log.i("CARGAR","market")
            }

            // Quizás después
            Button_Despues.setOnClickListener {
                // Nothing is persisted here, so appLaunched will schedule the dialog again on the
                // next launch that meets the thresholds.
                alertDialog.dismiss()
                Log.i("CARGAR","despues")
            }

            // No volver a mostrar
            Boton_NO.setOnClickListener {
                editor.putBoolean("dontshowagain", true).apply()
                alertDialog.dismiss()
                Log.i("CARGAR","no")
            }
            Log.i("CARGAR","valorar")
        }

        /**
         * The flag is written before the delay. The info dialog is therefore offered only once,
         * even when isGone skips it because the Activity finished during the three seconds.
         */
        fun appRastreador(context: Context) {
            val prefs = context.getSharedPreferences("preferences", 0)
            if (prefs.getBoolean("rastreador", false)) {return}

            val editor = prefs.edit()
            editor.putBoolean("rastreador", true)
            editor.apply()

            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                if (isGone(context)) return@launch
                showInfoRastreador(context)
            }
        }

        /**
         * Follows the same steps as appLaunched, but with its own stop flag "dontshowpremium" and
         * a 15-day threshold. Declining the rating dialog does not affect this offer. Here the
         * flag is written inside the delayed block, so if the Activity finishes during the delay
         * nothing is stored and a later qualifying launch tries again.
         */
        fun app_premium(context: Context) {
            val prefs = context.getSharedPreferences("apprater", 0)
            if (prefs.getBoolean("dontshowpremium", false)) {return}

            val editor = prefs.edit()

            // Increment launch counter
            val launch_count = prefs.getLong("launch_count", 0) + 1
            editor.putLong("launch_count", launch_count)

            // Get date of first launch
            var date_firstLaunch = prefs.getLong("date_firstlaunch", 0)
            if (date_firstLaunch == 0L) {
                date_firstLaunch = System.currentTimeMillis()
                editor.putLong("date_firstlaunch", date_firstLaunch)
            }

            editor.apply()

            // Wait at least n days before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                // Shares "launch_count" and "date_firstlaunch" with appLaunched, so calling both
                // on one start adds two to the counter. The product 15 * 86,400,000 =
                // 1,296,000,000 ms is computed in Int and still fits below Int.MAX_VALUE.
                if (System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PREMIUM * 24 * 60 * 60 * 1000) {
                    // Posts to the main looper with the same three-second delay as the coroutine
                    // path. The runnable keeps a reference to context until it runs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isGone(context)) return@postDelayed
                        val editor2 = prefs.edit()
                        // Written before the dialog opens, so this offer shows at most once.
                        editor2.putBoolean("dontshowpremium", true)
                        editor2.apply()
                        showPremiumDialog(context)
                    }, 3000)
                }
            }
        }

        /**
         * On the first call it only sets "notificaciones" and opens the Notificaciones screen,
         * with no alert or connection check. On later calls it may show the stored alert and then,
         * on its own, a no-connection dialog, so both can be open at once.
         */
        fun appAlertas(context: Context) {
            val prefs = context.getSharedPreferences("preferences", 0)

            if (!prefs.getBoolean("notificaciones", false)) {
                // Primer uso de app
                val editor = prefs.edit()
                editor.putBoolean("notificaciones", true)
                editor.apply()
                context.startActivity(Intent(context, Notificaciones::class.java))
            } else {
                // Only the exact string "1" enables the alert; a missing key reads as "0" and
                // skips it.
                if (prefs.getString("alerta", "0") == "1") {
                    val alerta_time = prefs.getString("alerta_time", "time")
                    // alerta_time works as a version stamp. Example: stored "A" and saved key
                    // missing gives "time", so they differ and the alert shows; after a button
                    // saves "A" they match and the alert stays hidden until alerta_time changes.
                    // If both keys are missing, both read "time" and nothing shows.
                    if (alerta_time != prefs.getString("alerta_time_save", "time")) {
                        val alertDialog: AlertDialog?
                        val builder = AlertDialog.Builder(context,R.style.CustomAlertDialog2)
                        val inflater: LayoutInflater = LayoutInflater.from(context)
                        val dialogView: View = inflater.inflate(R.layout.dialog_alerta, null)

                        val Boton_Link = dialogView.findViewById<Button>(R.id.link_boton)
                        val Boton_Cerrar = dialogView.findViewById<Button>(R.id.valorar_boton)
                        val Img = dialogView.findViewById<ImageView>(R.id.img)
                        val Titulo = dialogView.findViewById<TextView>(R.id.info_text2)
                        val Texto = dialogView.findViewById<TextView>(R.id.info_text)

                        // A blank or null image value skips Picasso and leaves the layout's own
                        // image in place.
                        if (!prefs.getString("alerta_img", "titulo").isNullOrBlank()) {
                            Picasso.get().load(prefs.getString("alerta_img", "titulo")).into(Img)
                        }
                        Titulo.text = prefs.getString("alerta_titulo", "titulo")
                        // The alert body is parsed as HTML, so the stored text can carry inline
                        // formatting.
                        Texto.text = Html.fromHtml(prefs.getString("alerta_text", "text"))


                        // Only this branch makes the link button visible and sets its label from
                        // "alerta_text_boton".
                        if (prefs.getString("alerta_link", "0") == "1") {
                            Boton_Link.visibility = View.VISIBLE
                            Boton_Link.text = prefs.getString("alerta_text_boton", "url")
                        }
                        Boton_Cerrar.text = "Cerrar"

                        builder.setView(dialogView)
                        alertDialog = builder.create()
                        // Not cancelable, so back or an outside touch cannot close it. Only the
                        // two buttons close it, and both save the current alerta_time.
                        alertDialog.setCancelable(false)
                        alertDialog.show()

                        Boton_Cerrar.setOnClickListener {
                            val editor = prefs.edit()
                            editor.putString("alerta_time_save", alerta_time)
                            editor.apply()
                            alertDialog.dismiss()
                        }

                        Boton_Link.setOnClickListener {
                            val editor = prefs.edit();
                            editor.putString("alerta_time_save", alerta_time);
                            editor.apply()
                            // The timestamp is saved before the URL is opened, so the alert counts
                            // as seen even though the user leaves for the link.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("alerta_url", "url"))))
                            alertDialog.dismiss()
                        }
                    }
                }
                // Runs whether or not the alert was shown. The message texts come from string
                // resources.
                if (!verificaConexion(context)) {
                    val alertDialog = AlertDialog.Builder(context,R.style.AppCompatAlertDialogStyle)
                        .setIcon(R.mipmap.ic_launcher_round_app)
                        .setTitle(context.getString(R.string.errorconexion))
                        .setMessage(context.getString(R.string.errorconexion2))
                        .setCancelable(true)
                        .setPositiveButton(context.getString(R.string.entendido)) { dialogInterface, i -> dialogInterface.cancel() }
                    alertDialog.show()
                }
            }
        }

        /**
         * Shows a fixed explanation of the nearby-procession feature. The image is loaded
         * asynchronously by Picasso into the dialog's ImageView, while the text is built from
         * plain and bold segments. It is shown immediately and can be closed by the button or by
         * the dialog's default cancel behavior.
         */
        fun showInfoRastreador(context: Context) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog2)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_alerta, null)

            val imgDialog = dialogView.findViewById<ImageView>(R.id.img)
            val title = dialogView.findViewById<TextView>(R.id.info_text2)
            val text = dialogView.findViewById<TextView>(R.id.info_text)
            val closeButton = dialogView.findViewById<Button>(R.id.valorar_boton)

            Picasso.get().load("https://app.example/images/rastreador.jpg").into(imgDialog)

            title.text = "¿Qué es este apartado?"
            val spannableString = SpannableStringBuilder()
            spannableString.append("¿Quieres saber qué procesiones tienen en su itinerario la calle " +
                    "en la que te encuentras actualmente o cerca de ella?", StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n\n")
                .append("Utiliza nuestra nueva característica exclusiva para ajustar el radio de búsqueda" +
                        " y analizar la ubicación en la que te encuentras.\n\n")
                .append("Para usar esta función es imprescindible ")
                .append("tener activada la localización GPS", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" de tu Smartphone, así como que nuestra App ")
                .append("tenga permisos", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" para la utilización de la misma. De lo contrario no funcionará.\n\n")
                .append("El resultado te mostrará la ")
                .append("Ubicación Prevista", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" del paso de las cofradías para dicha zona. Recuerda, esta información ")
                .append("no es la Geolocalización en tiempo real.", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            text.text = spannableString

            closeButton.setText(R.string.cerrar)

            builder.setView(dialogView)
            // create() followed by show() has the same effect as builder.show() elsewhere; the
            // dialog reference is needed by the close listener.
            val alertDialog = builder.create()
            alertDialog.show()

            closeButton.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        /**
         * Lists the premium benefits and, when the button is pressed, dismisses the dialog and
         * then opens PremiumActivity. The listener is attached before show(); it captures
         * alertDialog, which is already assigned by then.
         */
        fun showPremiumDialog(context: Context) {
            val alertDialog: AlertDialog
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog2)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val dialogView: View = inflater.inflate(R.layout.dialog_premium, null)

            val infoText = dialogView.findViewById<TextView>(R.id.info_text)
            val rightButton = dialogView.findViewById<Button>(R.id.valorar_boton)

            // List of benefits
            val benefits = listOf(
                "Sin publicidad en las Noticias.",
                "Sin publicidad en las Fotografías Cofrades.",
                "50% de la publicidad en el resto de la App.",
                "Acceso Completo a la Agenda Cofrade.",
                "Mayor personalización de la App.",
                "Acceso Anticipado a nuevos apartados.",
                "Menor consumo de datos."
            )

            // Concatenating benefits into a single string
            val spannableString = SpannableStringBuilder()
            spannableString.append("¡Hazte hermano con ")
                .append(APP_TITLE+ " Premium!", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(
                    "\n\nAparte de ayudarnos a realizar este bonito proyecto " +
                            "conseguirás las siguientes mejoras:\n\n"
                )

            // Each benefit becomes its own bold line with a "- " prefix, for example "- Menor
            // consumo de datos.\n". A trailing newline follows the last one as well.
            for (benefit in benefits) {
                spannableString.append("- $benefit", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("\n")
            }

            infoText.text = spannableString

            builder.setView(dialogView)
            alertDialog = builder.create()
            rightButton.setOnClickListener {
                alertDialog.dismiss()
                context.startActivity(Intent(context, PremiumActivity::class.java))
            }
            alertDialog.show()
        }

        /**
         * Shows troubleshooting steps for notifications. Pressing the button plays a sample of the
         * notification sound and closes the dialog.
         */
        fun showHelpDialog(context: Context) {
            val alertDialog: AlertDialog
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog2)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_alerta, null)

            val img = dialogView.findViewById<ImageView>(R.id.img)
            val title = dialogView.findViewById<TextView>(R.id.info_text2)
            val text = dialogView.findViewById<TextView>(R.id.info_text)
            val Boton_cerrar = dialogView.findViewById<Button>(R.id.valorar_boton)

            Picasso.get().load("https://app.example/images/help.jpg").into(img)
            title.text = "¿Problemas con las Notificaciones?"

            val spannableString = SpannableStringBuilder()
            spannableString.append("En las últimas versiones de Android ")
                .append("algunos usuarios", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" están teniendo problemas a la hora de recibir las notificaciones. " +
                        "No queremos calentarte la cabeza explicándote cuestiones técnicas de " +
                        "programación, así que te facilitamos las principales soluciones ")
                .append("(para la mayoría de usuarios)", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(", según el problema que tengas.\n\n")
                .append("¿No suena la campanita?", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n1. Desactiva todas las notificaciones desde nuestra App.\n")
                .append("2. Elimina al completo nuestra App.\n")
                .append("3. Vuelve a descargarla desde Google Play.\n")
                .append("4. Vuelve a configurar las notificaciones y realiza la prueba otra vez." +
                        " Quizás debas cerrar y volver a abrir la App antes de realizar la segunda prueba.\n\n")
                .append("¿No te llega ninguna notificación?", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\nAsegúrate de desactivar la opción que se denomina: Pausar actividad de la aplicación" +
                        " si no se usa. Si esta opción se encuentra activada no recibirás notificaciones en " +
                        "segundo plano o con la App cerrada. Esto se encuentra dentro del " +
                        "apartado de Permisos de la App.\n\n")
                .append("¿Aún no funciona correctamente?", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\nPonte en contacto con nosotros en nuestras ",)
                .append("Redes Sociales", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" o por correo electrónico: ")
                .append("soporte@app.example", StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(". A ser posible indícanos la marca de tu móvil y la versión de Android que tienes.\n\n")
                .append("Al pulsar en el botón de entendido escucharás un ejemplo del sonido que debes escuchar al recibir una de nuestras notificaciones.",
                    StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            text.text = spannableString
            Boton_cerrar.text = context.getString(R.string.entendido)

            builder.setView(dialogView)
            alertDialog = builder.create()
            Boton_cerrar.setOnClickListener {
                // The player is released in its completion callback, so it lives only as long as
                // the sound. The dialog is dismissed straight away while the sound keeps playing.
                val mp = MediaPlayer.create(context, R.raw.campana)
                mp.start()
                mp.setOnCompletionListener {
                    mp.release()
                }
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        /**
         * Introduces the corporation personalisation list. Only the "entendido" button writes
         * "persuno". The dialog from builder.show() stays cancelable, so closing it with back
         * leaves the preference unset.
         */
        fun showPersDialog(context: Context) {
            val alertDialog: AlertDialog
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog2)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val dialogView: View = inflater.inflate(R.layout.dialog_premium, null)

            val img = dialogView.findViewById<ImageView>(R.id.img)
            // Replaces whatever image the premium layout defines with the R.drawable.acerca
            // resource.
            img.setImageDrawable(context.resources.getDrawable(R.drawable.acerca))

            val text = createSpannableText()

            val infoText = dialogView.findViewById<TextView>(R.id.info_text)
            infoText.text = text

            val Boton_entendido = dialogView.findViewById<Button>(R.id.valorar_boton)
            Boton_entendido.text = context.getString(R.string.entendido)

            builder.setView(dialogView)
            alertDialog = builder.show()

            Boton_entendido.setOnClickListener {
                savePreference(context)
                alertDialog.dismiss()
            }
        }

        /**
         * Returns a new builder with fixed text on each call, so the text can be passed to a
         * TextView without being shared.
         */
        private fun createSpannableText(): SpannableStringBuilder {
            val text = SpannableStringBuilder()
            text.append("A continuación se mostrará una lista con algunas de las Corporaciones " +
                    "Nazarenas de la provincia.\n\n")
                .append("En ella podrás seleccionar una corporación para personalizar " +
                        "las tres pantallas principales de El Penitente.\n\n")
                .append("Más personalización con Premium", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n")
                .append("Si cuentas con nuestra suscripción premium podrás personalizar la pantalla " +
                        "principal con distintas corporaciones a tu gusto.")
            return text
        }

        /**
         * Only an Activity that is finishing or destroyed counts as gone. Any other Context, such
         * as an application context, always passes, and the dialog is then attempted.
         */
        private fun isGone(context: Context): Boolean =
            context is Activity && (context.isFinishing || context.isDestroyed)

        /**
         * Stores the string "true", not a boolean, so readers of "persuno" must use getString.
         */
        private fun savePreference(mContext: Context) {
            val editor = mContext.getSharedPreferences("preferences", 0).edit()
            editor.putString("persuno", "true")
            editor.apply()
        }

        /**
         * Returns true as soon as any network reports CONNECTED. It returns false when the list is
         * empty or no entry is connected.
         */
        private fun verificaConexion(ctx: Context): Boolean {
            val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isConnected = false
            for (ni in connectivityManager.allNetworkInfo) {
                if (ni.state == NetworkInfo.State.CONNECTED) {
                    isConnected = true
                    break
                }
            }
            return isConnected
        }

        /**
         * Builds a legend for the map screen: position icons, route colours and the progress bar.
         * The dialog is shown at once and closes from its button or the default cancel behavior.
         */
        fun appInfogeo(context: Context) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog2)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_geo, null)

            val infoText = dialogView.findViewById<TextView>(R.id.info_text)
            val spannableString = SpannableStringBuilder()

            spannableString.append("¿Qué significan los iconos de la derecha?",
                StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\nTe mostramos con un indicador en qué posición de la procesión va situado el GPS.\n\n")
            appendIconInfo(spannableString, "Icono Cruz:", "En cabeza de procesión.")
            appendIconInfo(spannableString, "Icono Nazareno:", "Sección del Señor.")
            // The info text already ends in "\n\n" and the helper adds one more "\n", which leaves
            // blank lines before the next bold heading. The same applies to the last colour entry.
            appendIconInfo(spannableString, "Icono Palio:", "Sección de la Virgen.\n\n")

            spannableString.append("¿Qué significan los colores de los recorridos?",
                    StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n\n")
            appendColorInfo(spannableString, "Color Verde:", "Camino de ida.")
            appendColorInfo(spannableString, "Color Morado:", "Recorrido/Carrera Oficial.")
            appendColorInfo(spannableString, "Color Azul:", "Camino de regreso.\n\n")

            spannableString.append("¿Qué significa la barra de progreso?",
                    StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\nIndica el tiempo que ha pasado desde el inicio de una procesión en la calle." +
                        " A medida que se llena la barra verde, se acerca su finalización.")

            infoText.text = spannableString

            val button = dialogView.findViewById<Button>(R.id.valorar_boton)
            builder.setView(dialogView)
            val alertDialog = builder.show()

            button.setOnClickListener { alertDialog.dismiss() }
        }

        /**
         * Appends the label in bold, then a space, the plain text and a newline. For example,
         * "Icono Cruz:" and "En cabeza de procesión." give "Icono Cruz: En cabeza de
         * procesión.\n".
         */
        private fun appendIconInfo(spannableString: SpannableStringBuilder, iconText: String,
                                   infoText: String) {
            spannableString.append(iconText, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" $infoText\n")
        }

        /**
         * Its output matches appendIconInfo exactly; only the callers' labels differ.
         */
        private fun appendColorInfo(spannableString: SpannableStringBuilder, iconText: String,
                                    infoText: String) {
            spannableString.append(iconText, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" $infoText\n")
        }
    }


}

/*
 * Builds the home screen for one of two provinces from the private "preferences" store: Málaga
 * when the stored province id is 1, Sevilla otherwise. On view creation it stamps the current year
 * and reads the preferences. If the stored version check fails, it shows a non-cancellable update
 * dialog. Then initUI wires buttons and remote images. Buttons open other activities through
 * navigate, and the custom cover image can switch the stored province and ask the host Principal
 * activity to rebuild its fragments. When ads is not 1, a shortcut button may appear whose target
 * depends on the stored day number and province.
 */
package com.pelvovo.elpenitente.v2.ui.portada

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.pelvovo.elpenitente.Bandas
import com.pelvovo.elpenitente.Cuaresma
import com.pelvovo.elpenitente.Extraordinarias
import com.pelvovo.elpenitente.Igualas
import com.pelvovo.elpenitente.Principal
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.SemanaSanta
import com.pelvovo.elpenitente.Templos
import com.pelvovo.elpenitente.Traslados
import com.pelvovo.elpenitente.databinding.Tab1Binding
import com.pelvovo.elpenitente.listas.CuaresmaLista
import com.pelvovo.elpenitente.menu.Personalizacion
import com.pelvovo.elpenitente.v2.ui.cofradias.CofradiasListActivity
import com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024.MagnaActivity
import com.pelvovo.elpenitente.v2.utils.AppRater
import com.squareup.picasso.Picasso
import java.util.Calendar

class Portada : Fragment() {

    private lateinit var preferences: SharedPreferences
    var url = ""
    /**
     * Replaced with the current year in onViewCreated before initUI puts it in the city title, so
     * "0" is never shown.
     */
    var anyo: String? = "0"
    private var ads = 0
    private var idProvincia: Int = 0
    private lateinit var binding: Tab1Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Tab1Binding.inflate(layoutInflater)
        // The lateinit preferences must be set here because onViewCreated and onResume read them;
        // onCreateView runs before both.
        preferences = requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cal = Calendar.getInstance()
        // For example, a device year of 2024 makes the title "Semana Santa Sevilla 2024" or
        // "Semana Santa Málaga 2024".
        anyo = cal[Calendar.YEAR].toString()

        initPreferences()

        // The dialog cannot be cancelled. Its only button opens the store listing for this
        // package and does not dismiss the dialog.
        if (!hasCorrectVersion()) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Actualización requerida")
            builder.setMessage("Debes actualizar la aplicación para continuar.")
            builder.setCancelable(false)
            builder.setPositiveButton("Actualizar", null)

            val dialog = builder.create()
            // The button only exists once the dialog is shown, so its colour and click listener
            // are set in the show listener.
            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.morado))
                button.setOnClickListener {
                    // The market scheme targets a store app, and none may be installed, so the
                    // launch is guarded below.
                    val update = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireContext().packageName)
                    )
                    try {
                        requireContext().startActivity(update)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(requireContext(), "No se pudo abrir la tienda", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            dialog.show()
        }


        // initUI runs once per view. onResume re-reads the preferences but does not rebuild the
        // screen, so refreshed values only reach code that reads the fields later, such as the ad
        // click URL.
        initUI()
    }

    override fun onResume() {
        super.onResume()
        initPreferences()
    }

    private fun initPreferences() {
        // Any id other than 1, including the default 0, takes the Sevilla branch in initUI. The
        // day-9 shortcut in getAccesoIntent, however, needs exactly 2.
        idProvincia = preferences.getInt("id_provincia", 0)
        url = preferences.getString("url", "false") ?: ""
        ads = preferences.getInt("ads", 1)
    }

    private fun initUI() {

        // Request code 1 is used for the customisation screen.
        binding.persportada.setOnClickListener { view1 ->
            startActivityForResult(
                Intent(activity, Personalizacion::class.java),
                1
            )
            requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }

        binding.igualas.setOnClickListener {
            navigate(Igualas())
        }
        binding.especialBanner.setOnClickListener {
            navigate(MagnaActivity())
        }
        binding.extraordinarias.setOnClickListener {
            navigate(Extraordinarias())
        }
        binding.templos.setOnClickListener {
            navigate(Templos())
        }
        binding.cuaresma.setOnClickListener {
            navigate(Cuaresma())
        }
        binding.traslados.setOnClickListener {
            navigate(Traslados())
        }
        binding.semanasanta.setOnClickListener {
            navigate(SemanaSanta())
        }
        binding.bandas.setOnClickListener {
            navigate(Bandas())
        }

        // The province decides the title, which special banner and custom image keys are read, and
        // whether the igualas button is shown.
        if (idProvincia == 1) {

            if (preferences.getInt("especial_mlg", 0) == 1) {
                Picasso.get()
                    .load("https://elpenitente.app/malaga/img/especial-extra-malaga.jpg")
                    .into(binding.imgviacrucis)
                binding.especialBanner.visibility = View.VISIBLE
            }

            binding.igualas.visibility = View.GONE

            binding.ciudad.text = "Semana Santa Málaga $anyo"
            Picasso.get()
                .load("https://elpenitente.app/malaga/webp/oficial.webp")
                .into(binding.oficial)
            binding.oficial.visibility = View.VISIBLE

            val persportada = preferences.getString("persmalagaportada", "false")
            // A stored "0" means no custom cover. Then no image is loaded and no long-press
            // listener is set, so the province can only be toggled from a custom cover.
            if (persportada != "0") {

                Picasso.get()
                    .load("https://elpenitente.app/malaga/webp/pers/$persportada.webp")
                    .into(binding.persportada)
                // A long press switches the stored province to Sevilla (id 2) and rebuilds the
                // fragments. Returning true consumes the event.
                binding.persportada.setOnLongClickListener {
                    val editor = preferences.edit()
                    editor.putString("subtitle", "Provincia: Sevilla")
                    editor.putString("url", "sevilla")
                    editor.putInt("id_provincia", 2)
                    editor.apply()
                    Toast.makeText(activity, "Mostrando Sevilla", Toast.LENGTH_SHORT).show()
                    (activity as Principal).refreshFragments()
                    true
                }
            }
        } else {
            binding.igualas.visibility = View.VISIBLE
            binding.ciudad.text = "Semana Santa Sevilla $anyo"

            if (preferences.getInt("especial_sev", 0) == 1) {
                Picasso.get()
                    .load("https://elpenitente.app/sevilla/img/especial-extra-sevilla.jpg")
                    .into(binding.imgviacrucis)
                binding.especialBanner.visibility = View.VISIBLE
            }

            val persportada = preferences.getString("perssevillaportada", "false")
            if (persportada != "0") {
                Picasso.get()
                    .load("https://elpenitente.app/sevilla/webp/pers/$persportada.webp")
                    .into(binding.persportada)
                // Mirror of the Málaga long press: it switches the stored province to Málaga (id
                // 1) and rebuilds the fragments, and returning true consumes the event.
                binding.persportada.setOnLongClickListener {
                    val editor = preferences.edit()
                    editor.putString("subtitle", "Provincia: Málaga")
                    editor.putString("url", "malaga")
                    editor.putInt("id_provincia", 1)
                    editor.apply()
                    Toast.makeText(activity, "Mostrando Málaga", Toast.LENGTH_SHORT).show()
                    (activity as Principal).refreshFragments()
                    true
                }
            }
        }

        // ads defaults to 1, so without a stored value the sponsor image and the premium prompt
        // are shown. Any other value is treated as an active subscription.
        if (ads == 1) {
            val requestCreator =
                Picasso.get().load("https://elpenitente.app/$url/webp/patros/portada.webp")
            requestCreator.into(binding.adsportada)
            binding.premiumtxt.text = "¡Hazte un Cofrade Premium!"
        } else {
            // The shortcut button is only set up for subscribers.
            AccesoDirecto()

            // Subscribers see the sponsor image only when adspremium is true; otherwise the view
            // is removed from layout.
            if (preferences.getBoolean("adspremium", false)) {
                val requestCreator =
                    Picasso.get().load("https://elpenitente.app/$url/webp/patros/portada.webp")
                requestCreator.into(binding.adsportada)
            } else {
                binding.adsportada.visibility = View.GONE
            }

            binding.premiumtxt.text = "Suscripción Premium Activada"
        }

        binding.premium.setOnClickListener {
            val context = context
            if (context != null) {
                AppRater.showPremiumDialog(context)
            }
        }

        // The url field is read at click time, so a value refreshed by onResume is used here. With
        // url "sevilla" the id becomes portada_sevilla.
        binding.adsportada.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://elpenitente.app/patros?id=portada_$url&os=android")
                )
            )
        }

    }

    /**
     * The passed instance is used only for its runtime class, which builds the explicit Intent.
     */
    private fun navigate(activity: AppCompatActivity) {
        val intent = Intent(requireActivity(), activity::class.java)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    private fun AccesoDirecto() {
        // The default 0 falls into the else branch of getAccesoIntent, giving no shortcut.
        val dia = preferences.getInt("dia", 0)

        val accesoIntent = getAccesoIntent(dia)

        // Si se ha creado un Intent válido, mostrar el FAB y configurar el listener
        if (accesoIntent != null) {
            binding.fab.visibility = View.VISIBLE

            // btndirecto defaults to true and is set to false right after, so the snackbar appears
            // only the first time a shortcut is available.
            if (preferences.getBoolean("btndirecto", true)) {
                Snackbar.make(
                    binding.linear,
                    "Con Premium ahora tienes un acceso directo a las procesiones de hoy. Haz click en el botón dorado.",
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setActionTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dorado
                        )
                    )
                    .show()
                preferences.edit().putBoolean("btndirecto", false).apply()
            }

            binding.fab.setOnClickListener {
                startActivity(accesoIntent)
            }
        }
    }

    /**
     * Maps the stored day number to the list screen for that day, or to null when there is nothing
     * to open. Because initUI calls this once, the hour check for day 8 uses the time the screen
     * was built, not the time of the click.
     */
    private fun getAccesoIntent(dia: Int): Intent? {
        return when (dia) {
            1, 2 -> {
                val intent = Intent(activity, CuaresmaLista::class.java)
                // Málaga groups both days under id 0. In Sevilla, day 1 gives id 1 and day 2 gives
                // id 2, "Sábado de Pasión".
                val (id, nombre) = when {
                    idProvincia == 1 -> 0 to "Procesiones de Vísperas"
                    dia == 1 -> 1 to "Viernes de Dolores"
                    else -> 2 to "Sábado de Pasión"
                }
                intent.putExtra("id", id)
                intent.putExtra("nombre", nombre)
                intent
            }

            in 3..7 -> {
                Intent(activity, CofradiasListActivity::class.java).apply {
                    // Shifts the day down by two. For example, dia 3 sends "1" with the Domingo de
                    // Ramos label, and dia 7 sends "5".
                    val dataDiaSemana = (dia - 2).toString()
                    val dataTextoDia = when (dia) {
                        3 -> R.string.domingoderamos
                        4 -> R.string.lunessanto
                        5 -> R.string.martessanto
                        6 -> R.string.miercolessanto
                        7 -> R.string.juevessanto
                        else -> throw IllegalArgumentException("Día no válido")
                    }
                    putExtra("dia", dataDiaSemana)
                    putExtra("nombre", getString(dataTextoDia))
                }
            }

            8 -> { // Viernes Santo
                Intent(activity, CofradiasListActivity::class.java).apply {
                    if (idProvincia == 1) {
                        putExtra("dia", "6")
                        putExtra("nombre", getString(R.string.viernessanto))
                    } else {
                        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                        // For example, at 03:00 in Sevilla this sends "8" with the madruga label,
                        // and at 15:00 it sends "6" with the Viernes Santo label.
                        val isMadrugada = hour < 12
                        putExtra("dia", if (isMadrugada) "8" else "6")
                        putExtra(
                            "nombre",
                            getString(if (isMadrugada) R.string.madruga else R.string.viernessanto)
                        )
                    }
                }
            }

            // Only province 2 gets a day-9 shortcut; every other id returns null, so the button
            // stays hidden.
            9 -> if (idProvincia == 2) { // Sábado Santo
                Intent(activity, CofradiasListActivity::class.java).apply {
                    putExtra("dia", "9")
                    putExtra("nombre", getString(R.string.sabadosanto))
                }
            } else null

            10 -> { // Domingo de Resurrección
                Intent(activity, CofradiasListActivity::class.java).apply {
                    putExtra("dia", "7")
                    putExtra("nombre", getString(R.string.domingoderesurreccion))
                }
            }

            else -> null // Día fuera del rango
        }
    }

    private fun hasCorrectVersion(): Boolean {
        val requiredVersion = "9.2.1"
        // A missing value falls back to "1.0.0".
        val currentVersion = preferences.getString("android_version", "1.0.0").toString()

        // Each component must be an integer, or toInt throws NumberFormatException.
        val currentVersionParts = currentVersion.split(".").map { it.toInt() }
        val requiredVersionParts = requiredVersion.split(".").map { it.toInt() }

        // The first differing component decides; equal versions count as correct
        for ((required, current) in requiredVersionParts.zip(currentVersionParts)) {
            if (required != current) {
                // Returns true when the required component is the larger one. For example, a
                // stored "8.5.0" meets 9 at the first component and returns true, while "10.0.0"
                // returns false.
                return required > current
            }
        }
        return true
    }
}

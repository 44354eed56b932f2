/*
 * Shows the brotherhoods (cofradías) for one day, taking the day from the launching intent and the
 * province from a stored preference, and fetches the list once through the view model in a
 * coroutine. onCreate reads the preferences and extras first, because the banner, the button
 * extras and the request all depend on province and day. A tap opens the detail screen and a long
 * press opens the itinerary screen, and both get the id and day. A help dialog appears on every
 * launch until the user confirms it, which saves a flag in the same preferences.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias

import android.content.SharedPreferences
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.ListaCofradiasBinding
import com.pelvovo.elpenitente.ver.VerCofradia
import com.pelvovo.elpenitente.ver.VerHorario
import com.pelvovo.elpenitente.ver.VerItinerario
import com.pelvovo.elpenitente.ver.VerPlaning
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class CofradiasListActivity : Hilt_CofradiasListActivity() {
    private lateinit var preferences: SharedPreferences
    private lateinit var binding: ListaCofradiasBinding
    private lateinit var viewModel: CofradiaViewModel
    private var province: String = ""
    private var day: String = ""
    private var dayName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = getSharedPreferences("preferences", MODE_PRIVATE)

        binding = ListaCofradiasBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        viewModel = ViewModelProvider(this).get(CofradiaViewModel::class.java)

        // A missing extra becomes an empty string rather than null, so the title and day are ""
        // when the launcher does not pass them.
        dayName = intent.extras?.getString("nombre").orEmpty()
        title = dayName

        day = intent.extras?.getString("dia").orEmpty()
        // Only id 1 maps to "malaga". Any other value, including the default 0 when nothing is
        // stored, gives "sevilla".
        province = if (preferences.getInt("id_provincia", 0) == 1) "malaga" else "sevilla"

        setSupportActionBar(binding.toolBar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This must run after province and day are assigned, since the banner address and the
        // button extras are built from them.
        initUI()
        showInstructions()

        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed. The adapter is attached only after the response arrives.
        lifecycleScope.launch {
            viewModel.getAllCofradias(province, day).let { response ->
                with(this@CofradiasListActivity) {
                    val adapter =
                        CofradiasAdapter(province, { cofradia -> // click
                            val cofradiaIntent = Intent(applicationContext, VerCofradia::class.java)
                            cofradiaIntent.putExtra("id", cofradia.id)
                            cofradiaIntent.putExtra("dia", day)
                            cofradiaIntent.putExtra("nombre", cofradia.nombre)
                            // This passes the raw stored province id, defaulting to 0, not the
                            // province string used elsewhere.
                            cofradiaIntent.putExtra("pro", preferences.getInt("id_provincia", 0))
                            startActivity(cofradiaIntent)
                        }, { cofradia -> // long click
                            val timeIntent =
                                Intent(applicationContext, VerItinerario::class.java)
                            timeIntent.putExtra("id", cofradia.id)
                            timeIntent.putExtra("dia", day)
                            timeIntent.putExtra("cofradia", cofradia.nombre)
                            startActivity(timeIntent)
                        })
                    // The list is submitted before the adapter is attached to the view.
                    adapter.submitList(response)
                    binding.listAllProducts.adapter = adapter
                }
            }
        }
    }

    private fun initUI() {
        // The flag defaults to 1, so the banner shows unless another value has been stored.
        if (preferences.getInt("ads", 1) == 1) {
            Picasso.get()
                .load("https://media-host.example/${this.province}/webp/patros/semanasanta_${this.day}.webp")
                .into(binding.ads)
            binding.ads.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://media-host.example/patros?id=semanasanta_${this.day}_${this.province}&os=android".toUri()
                    )
                )
            }
        } else {
            // GONE removes the banner from the layout entirely, so it leaves no empty gap.
            binding.ads.visibility = View.GONE
        }

        // The planning screen gets both the day code and its display name.
        binding.btnPlanning.setOnClickListener {
            val i = Intent(applicationContext, VerPlaning::class.java)
            i.putExtra("dia", day)
            i.putExtra("txtdia", dayName)
            startActivity(i)
        }

        binding.btnUbicacionPrevista.setOnClickListener {
            val i = Intent(applicationContext, VerHorario::class.java)
            i.putExtra("dia", day)
            startActivity(i)
        }
    }

    private fun showInstructions() {
        // The default is false, so the dialog appears on first launch and on every later launch
        // until it is confirmed.
        if (!preferences.getBoolean("showInstructions", false)) {
            val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            builder.setTitle("Características")
            builder.setIcon(R.mipmap.ic_launcher_round_app)
            val spannableString = SpannableStringBuilder()
            spannableString.append("En el ")
            spannableString.append("botón azul", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(" ubicado en la parte inferior, podrás crear y gestionar tu propio planing por jornadas para esta Semana Santa.\n\n")
            spannableString.append("Y en el ")
            spannableString.append("botón verde", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(" tendrás a mano la Ubicación Prevista de todas las Hermandad y Cofradías de cada día.\n\n")
            spannableString.append("Una cosa más, si mantienes pulsado sobre una cofradía accederás de forma rápida a la Tabla Horaria en ")
            spannableString.append("intervalos de 15 minutos.", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setMessage(spannableString)
            // Dismissing the dialog with back or an outside tap skips the positive button, so the
            // flag is not saved and the dialog returns next time.
            builder.setCancelable(true)
            builder.setPositiveButton(resources.getString(R.string.entendido)) { dialog, _ ->
                val editor = preferences.edit()
                editor.putBoolean("showInstructions", true)
                // apply writes the preference asynchronously, without blocking the click handler.
                editor.apply()
                dialog.cancel()
            }

            builder.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen, and the result of super is still returned for every
        // item.
        if (item.itemId == android.R.id.home) this.finish()
        return super.onOptionsItemSelected(item)
    }
}

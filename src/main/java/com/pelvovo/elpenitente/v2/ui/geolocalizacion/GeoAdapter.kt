/*
 * Binds Geolocalizacion items to card rows that show each item's color, shield and GPS icons,
 * start and end times, status icon, street, and distance from the user. The city, the user's
 * Location and the click callback are fixed at construction, so every row measures distance from
 * the same point. When a new list is submitted, DiffUtil matches rows by idCofradia. Each bind
 * trims the time strings for display, then passes slash-formatted start and end times to
 * setUpProgressBar, which fills the progress bar from the current clock.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.SingleGeolocalizacionBinding
import com.pelvovo.elpenitente.v2.models.Geolocalizacion
import com.squareup.picasso.Picasso
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class GeoAdapter(
    private val city: String,
    private val userLocation: Location,
    private val context: Context,
    private val itemClickListener: (Geolocalizacion) -> Unit
) : ListAdapter<Geolocalizacion, GeoAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Geolocalizacion>() {
    /**
     * Rows count as the same entry when idCofradia matches, so a moved or changed item updates in
     * place instead of being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Geolocalizacion, newItem: Geolocalizacion): Boolean {
        return oldItem.idCofradia == newItem.idCofradia
    }

    /**
     * Content equality uses equals, so any differing field rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Geolocalizacion, newItem: Geolocalizacion): Boolean {
        return oldItem == newItem
    }
}) {

    // Pattern used by setUpProgressBar; the API times use dashes, so onBindViewHolder swaps them
    // for slashes before parsing.
    private val DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss"

    inner class ViewHolder(val binding: SingleGeolocalizacionBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SingleGeolocalizacionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // A null color falls back to the morado2 resource; otherwise the value is hex digits
        // without the hash, e.g. FF8800 is parsed as #FF8800.
        val prefijo: Int = when (item.color == null) {
            true -> ContextCompat.getColor(context, R.color.morado2)
            else -> Color.parseColor("#" + item.color)
        }
        binding.cards.setCardBackgroundColor(prefijo)

        val formato1 = item.salida.replace("-", "/")
        // Keeps HH:mm from a yyyy-MM-dd HH:mm:ss value: index 11 is the first hour digit and
        // length - 3 drops the trailing :ss. The string needs at least 14 characters.
        val salidaStripped = item.salida.substring(11, item.salida.length - 3)
        val formato2 = item.encierro.replace("-", "/")

        val salidaSpanBuilder = SpannableStringBuilder()
        salidaSpanBuilder.append("Salida", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        salidaSpanBuilder.append("\n")
        salidaSpanBuilder.append(salidaStripped)
        binding.salida.text = salidaSpanBuilder


        // Maps tipo to the image folder segment; tipo 0 loads a fixed logo below, and any other
        // value gives an empty segment.
        val tipo = when (item.tipo) {
            "1" -> "visperas"
            "2" -> "cofradias"
            "3" -> "glorias"
            else -> ""
        }
        // Only these two city values load a shield and set the end-time text, labelled Encierro
        // here and Entrada below; for any other city both views stay as inflated.
        if (city == "malaga") {
            if (item.tipo != "0") {
                Picasso.get().load("https://procesiones.example/$city/webp/escudos/$tipo/${item.idCofradia}.webp").into(binding.imgEscudo)
            } else {
                Picasso.get().load("https://procesiones.example/images/logo/logo.png").into(binding.imgEscudo)
            }
            val encierroStripped = item.encierro.substring(11, item.encierro.length - 3)
            val encierroSpanBuilder = SpannableStringBuilder()
            encierroSpanBuilder.append("Encierro", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            encierroSpanBuilder.append("\n")
            encierroSpanBuilder.append(encierroStripped)
            binding.encierro.text = encierroSpanBuilder
        } else if (city == "sevilla") {
            if (item.tipo != "0") {
                Picasso.get().load("https://procesiones.example/$city/webp/escudos/$tipo/${item.idCofradia}.webp").into(binding.imgEscudo)
            } else {
                Picasso.get().load("https://procesiones.example/images/logo/logo.png").into(binding.imgEscudo)
            }
            val encierroStripped = item.encierro.substring(11, item.encierro.length - 3)
            val encierroSpanBuilder = SpannableStringBuilder()
            encierroSpanBuilder.append("Entrada", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            encierroSpanBuilder.append("\n")
            encierroSpanBuilder.append(encierroStripped)
            binding.encierro.text = encierroSpanBuilder
        }

        Picasso.get().load("https://procesiones.example/$city/webp/gps/${item.icono}.webp").into(binding.imgIcon)

        // Status 0, 1 and 2 select weaker to stronger signal icons; any other value sets no
        // drawable.
        when (item.status) {
            "0" -> binding.cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_0_bar_24dp, 0,0,0)
            "1" -> binding.cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_2_bar_24dp, 0,0,0)
            "2" -> binding.cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_4_bar_24dp, 0,0,0)
        }

        // Argument order follows the signature: end time first, start time second.
        setUpProgressBar(formato2, formato1, binding)

        binding.cofradia.text = item.cofradia
        binding.calle.text = item.calle

        val punto = Location("")
        punto.latitude = item.latitud.toDouble()
        punto.longitude = item.longitud.toDouble()

        // distanceTo returns meters as a Float; splitting its text on the dot keeps the whole
        // part, so 1234.56 shows as 1234 m.
        binding.distancia.text = userLocation.distanceTo(punto).toString().split('.')[0] + " m."

        // Distance is hidden for these street states; the else branch restores visibility because
        // holders are reused for other items.
        if (item.calle == "ENCIERRO" || item.calle == "FINALIZADA" || item.calle == "ENTRADA"){
            binding.distancia.visibility = View.GONE
        } else {
            binding.distancia.visibility = View.VISIBLE
        }

        // Set again on every bind so the callback receives the item now shown at this position.
        holder.itemView.setOnClickListener { itemClickListener(item) }

    }


    // Sets customProgress max to the minutes from start to end and progress to the minutes since
    // start, capped at max. Example: start 18:00, end 22:30, now 19:15 gives max 270 and progress
    // 75; any time after 22:30 gives 270. toMinutes drops partial minutes.
    fun setUpProgressBar(horaEncierro: String, horaSalida: String, binding: SingleGeolocalizacionBinding) {
        val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)

        try {
            val horaEncierroDateTime = LocalDateTime.parse(horaEncierro, formatter)
            val salidaDateTime = LocalDateTime.parse(horaSalida, formatter)
            // Device clock in the default zone, compared as a plain local time against the
            // zoneless API times.
            val ahora = LocalDateTime.now()

            val totalDuration = Duration.between(salidaDateTime, horaEncierroDateTime)
            val elapsedDuration = Duration.between(salidaDateTime, ahora)

            val maxMinutes = totalDuration.toMinutes().toInt()
            val progressMinutes = elapsedDuration.toMinutes().toInt().coerceAtMost(maxMinutes)

            binding.customProgress.max = maxMinutes
            binding.customProgress.progress = progressMinutes

            Log.d("ProgressBar", "Total minutos: $maxMinutes, Transcurridos: $progressMinutes")

        } catch (e: DateTimeParseException) {
            Log.e("ProgressBar", "Error parsing date", e)
        }
    }

}

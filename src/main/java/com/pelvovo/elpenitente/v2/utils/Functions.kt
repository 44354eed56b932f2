/*
 * Works out the eight days of Holy Week for a year from the Gregorian Easter date, builds a label
 * whose tail is bold, and turns coordinates into a street name. Both public week functions call a
 * private day helper eight times with offsets from 7 down to 0 days before Easter. Each helper
 * starts from calcularPascua, and the two helpers differ only in their output pattern.
 * getStreetName runs on the IO dispatcher and picks the blocking or the callback Geocoder call by
 * SDK level.
 */
package com.pelvovo.elpenitente.v2.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object Functions {
    /**
     * Returns the day as "dd-MM-yyyy HH:mm:ss", so the time part always reads 00:00:00 once the
     * fields below are zeroed.
     */
    private fun calcularDiaSS(year: Int, daysToSubtract: Int): String {
        // Obtener la fecha de Pascua
        val easterDate = calcularPascua(year)

        // Calcular la fecha basada en la Pascua
        val calendar = Calendar.getInstance()
        calendar.time = easterDate
        // A negative add rolls across month ends, so Easter on 31 March 2024 minus 7 days gives 24
        // March.
        calendar.add(Calendar.DAY_OF_MONTH, -(daysToSubtract))
        // The Easter calendar sets only year, month and day, so it still carries the current clock
        // time until these fields are cleared.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        @SuppressLint("SimpleDateFormat") val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

        return dateFormat.format(calendar.time)
    }

    /**
     * Same computation as calcularDiaSS, but the result is the date alone as "yyyy-MM-dd".
     */
    private fun calcularDiaSS2(year: Int, daysToSubtract: Int): String {
        // Obtener la fecha de Pascua
        val easterDate = calcularPascua(year)

        // Calcular la fecha basada en la Pascua
        val calendar = Calendar.getInstance()
        calendar.time = easterDate
        calendar.add(Calendar.DAY_OF_MONTH, -(daysToSubtract))
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        @SuppressLint("SimpleDateFormat") val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return dateFormat.format(calendar.time)
    }

    @JvmStatic
    fun calcularSemanaSanta(year: Int): List<String> {
        // Index 0 is seven days before Easter and index 7 is Easter Sunday itself.
        val semanaSanta: MutableList<String> = ArrayList()
        semanaSanta.add(calcularDiaSS(year, 7)) // Domingo de Ramos
        semanaSanta.add(calcularDiaSS(year, 6)) // Lunes Santo
        semanaSanta.add(calcularDiaSS(year, 5)) // Martes Santo
        semanaSanta.add(calcularDiaSS(year, 4)) // Miércoles Santo
        semanaSanta.add(calcularDiaSS(year, 3)) // Jueves Santo
        semanaSanta.add(calcularDiaSS(year, 2)) // Viernes Santo
        semanaSanta.add(calcularDiaSS(year, 1)) // Sábado Santo
        semanaSanta.add(calcularDiaSS(year, 0)) // Domingo de Resurrección

        return semanaSanta
    }

    @JvmStatic
    fun calcularSemanaSanta2(year: Int): List<String> {
        val semanaSanta: MutableList<String> = ArrayList()
        semanaSanta.add(calcularDiaSS2(year, 7)) // Domingo de Ramos
        semanaSanta.add(calcularDiaSS2(year, 6)) // Lunes Santo
        semanaSanta.add(calcularDiaSS2(year, 5)) // Martes Santo
        semanaSanta.add(calcularDiaSS2(year, 4)) // Miércoles Santo
        semanaSanta.add(calcularDiaSS2(year, 3)) // Jueves Santo
        semanaSanta.add(calcularDiaSS2(year, 2)) // Viernes Santo
        semanaSanta.add(calcularDiaSS2(year, 1)) // Sábado Santo
        semanaSanta.add(calcularDiaSS2(year, 0)) // Domingo de Resurrección

        return semanaSanta
    }

    /**
     * Worked example for 2024: a=10, b=20, c=24, d=5, e=0, f=1, g=6, h=4, i=6, k=0, l=5 and m=0.
     * That gives month=123/31=3 and day=(123%31)+1=31, so Easter falls on 31 March.
     */
    private fun calcularPascua(year: Int): Date {
        // Algoritmo Anónimo Gregoriano
        val a = year % 19
        val b = year / 100
        val c = year % 100
        val d = b / 4
        val e = b % 4
        val f = (b + 8) / 25
        val g = (b - f + 1) / 3
        val h = (19 * a + b - d - g + 15) % 30
        val i = c / 4
        val k = c % 4
        val l = (32 + 2 * e + 2 * i - h - k) % 7
        val m = (a + 11 * h + 22 * l) / 451
        val month = (h + l - 7 * m + 114) / 31
        val day = ((h + l - 7 * m + 114) % 31) + 1

        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1.
        calendar[year, month - 1] = day
        return calendar.time
    }

    @JvmStatic
    fun boldHTMLText(title: String, textToBold: String): SpannableStringBuilder {
        // The added space separates the title from the bold text, and the bold span covers only
        // the appended part. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of that
        // part from turning bold.
        val ssBuilder = SpannableStringBuilder(title + " ")
        ssBuilder.append(textToBold, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssBuilder
    }

    /**
     * Returns "thoroughfare, subThoroughfare" (the number only when there is one) or a message
     * string. IOException and IllegalArgumentException are turned into "Error:" text instead of
     * being thrown to the caller.
     */
    suspend fun getStreetName(context: Context, latitude: Double, longitude: Double): String{
        fun calle(a: Address?) = if (a?.thoroughfare != null) listOfNotNull(a.thoroughfare, a.subThoroughfare).joinToString(", ") else "Esperando ubicación..."
        return withContext(Dispatchers.IO){
            val geolocator = Geocoder(context, Locale.getDefault())
            try {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    calle(geolocator.getFromLocation(latitude, longitude, 1)?.firstOrNull())
                } else {
                    // Suspends until the listener resumes the coroutine with the street text. If
                    // no thoroughfare is found, it resumes with the waiting placeholder instead.
                    suspendCancellableCoroutine {
                        geolocator.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(address: MutableList<Address>) = it.resume(calle(address.firstOrNull()))
                            override fun onError(errorMessage: String?) = it.resume("Error: $errorMessage")
                        })
                    }
                }
            } catch (e: IOException){
                "Error: ${e.localizedMessage}"
            } catch (e: IllegalArgumentException){
                "Error: Coordenadas inválidas"
            }
        }
    }

}

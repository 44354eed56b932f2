/*
 * Holds one map point that Gson reads from JSON; latitud and longitud stay strings, not numbers,
 * and only color is nullable.
 */
package com.pelvovo.elpenitente.v2.models

import com.google.gson.annotations.SerializedName

data class Geolocalizacion (
    val calle: String,
    @SerializedName("cat")
    val categoria: String,
    val cofradia: String,
    val color: String?,
    val encierro: String,
    val icono: String,
    @SerializedName("idc")
    val idCofradia: String,
    val latitud: String,
    val longitud: String,
    val ruta: String,
    val salida: String,
    val status: String,
    val tipo: String
)

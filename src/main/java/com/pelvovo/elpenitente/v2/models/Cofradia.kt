/*
 * Holds one cofradia entry; SerializedName maps JSON keys like corto, dis and naz to longer
 * property names, and counts stay Strings.
 */
package com.pelvovo.elpenitente.v2.models

import com.google.gson.annotations.SerializedName

data class Cofradia (
    val alerta: String,
    val color: String,
    @SerializedName("corto") val nombre: String,
    @SerializedName("dis") val distancia: String,
    val horario: String,
    val id: String,
    @SerializedName("naz") val numNazarenos: String,
    val susp: String,
    val tabla: String,
    @SerializedName("uds") val numTronos: String,
    val up: String
)

package com.pelvovo.elpenitente.v2.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key "corto" fills nombre, so renaming the property keeps the wire format. Serializable
 * so that IgualaInfoDialog can keep it in its arguments.
 */
data class Iguala(
    val calzado: String,
    val color: String,
    @SerializedName("corto")
    val nombre: String,
    val fecha: String,
    val id: String,
    val idcofradia: String,
    val lat: String,
    val lon: String,
    val paso: String,
    val sitio: String,
    val tipo: String
) : Serializable

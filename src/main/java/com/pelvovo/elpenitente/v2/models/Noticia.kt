/*
 * Immutable value record of seven strings and one Int, compared by value as a data class.
 */
package com.pelvovo.elpenitente.v2.models

data class Noticia(
    val id: String,
    val titulo: String,
    val mensaje: String,
    val fecha: String,
    val vistas: Int,
    val tipo: String,
    val img: String,
    val audio: String
)

/*
 * Wraps a list of Noticia records together with an integer success code.
 */
package com.pelvovo.elpenitente.v2.models

data class NoticiaResponse(
    val noticias: List<Noticia>,
    val success: Int
)

/*
 * Wraps the cofradias list from getCofradias with an integer success field.
 */
package com.pelvovo.elpenitente.v2.models

data class CofradiaResponse(
    val cofradias: List<Cofradia>,
    val success: Int
)

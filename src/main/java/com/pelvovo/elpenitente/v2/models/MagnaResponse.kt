/*
 * Carries the extraordinarias list and the integer success field together.
 */
package com.pelvovo.elpenitente.v2.models

data class MagnaResponse(
    val extraordinarias: List<Extraordinaria>,
    val success: Int
)

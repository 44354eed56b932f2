/*
 * Carries the igualas list and the integer success field together.
 */
package com.pelvovo.elpenitente.v2.models

data class IgualaResponse(
    val igualas: List<Iguala>,
    val success: Int
)

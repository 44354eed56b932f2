/*
 * Models one extraordinaria entry whose JSON keys match property names directly, since nothing is
 * renamed.
 */
package com.pelvovo.elpenitente.v2.models

data class Extraordinaria (
    val alerta: String,
    val color: String,
    val corto: String,
    val dia: String,
    val distancia: String,
    val horario: String,
    val id: String,
    val idc: String,
    val iglesia: String,
    val itinerario: String,
    val tipo: String
)

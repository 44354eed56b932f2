/*
 * Wraps the list that Gson reads from the "geolocalizacion" JSON key.
 */
package com.pelvovo.elpenitente.v2.models

data class GeolocalizacionResponse (
    val geolocalizacion: List<Geolocalizacion>
)

/*
 * Screen states for loading geolocations: Initial, Loading, Success with the list, Error with a
 * message, and Empty.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion

import com.pelvovo.elpenitente.v2.models.Geolocalizacion

sealed class GeoState {
    object Initial : GeoState()
    object Loading : GeoState()
    data class Success(val data: List<Geolocalizacion>) : GeoState()
    data class Error(val message: String) : GeoState()
    object Empty : GeoState()
}

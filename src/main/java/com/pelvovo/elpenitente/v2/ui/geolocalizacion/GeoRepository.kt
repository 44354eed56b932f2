/*
 * Fetches a city's geolocation list from ElPenitenteAPI: getPremiumGeo uses the premium endpoint,
 * getAllGeo the non-premium one, and both return only the response's geolocalizacion list.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI
import com.pelvovo.elpenitente.v2.models.Geolocalizacion
import javax.inject.Inject

class GeoRepository @Inject constructor(
    private val elPenitenteAPI: ElPenitenteAPI
){
    suspend fun getPremiumGeo(city: String): List<Geolocalizacion> {
        val geoResponse = elPenitenteAPI.getGeoPremium(city)
        return geoResponse.geolocalizacion
    }

    suspend fun getAllGeo(city: String): List<Geolocalizacion> {
        val geoResponse = elPenitenteAPI.getGeoNoPremium(city)
        return geoResponse.geolocalizacion
    }
}

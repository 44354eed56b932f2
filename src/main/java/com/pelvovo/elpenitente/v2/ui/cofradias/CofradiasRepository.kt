/*
 * Requests the brotherhoods for a city and day from the API and returns only the cofradias list.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI
import javax.inject.Inject

class CofradiasRepository @Inject constructor(private val elPenitenteAPI: ElPenitenteAPI) {

    suspend fun getAllCofradias(city: String, day: String)
        = elPenitenteAPI.getCofradias(city, day).cofradias
}

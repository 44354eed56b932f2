/*
 * Fetches igualas from the API and unwraps the list from each response; a null list is passed
 * through, and call errors propagate to the caller.
 */
package com.pelvovo.elpenitente.v2.ui.iguala

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI
import com.pelvovo.elpenitente.v2.models.Iguala
import javax.inject.Inject

class IgualaRepository @Inject constructor(private val elPenitenteAPI: ElPenitenteAPI) {

    suspend fun getAllIgualas(): List<Iguala>?
        = elPenitenteAPI.getAllIgualas().igualas

    suspend fun getTodayIgualas(): List<Iguala>?
        = elPenitenteAPI.getTodayIgualas().igualas

}

/*
 * Calls the API for the Magna list and returns only its extraordinarias field to the injected
 * MagnaViewModel.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI
import com.pelvovo.elpenitente.v2.models.Extraordinaria
import javax.inject.Inject

class MagnaRepository @Inject constructor (private val elPenitenteAPI: ElPenitenteAPI) {

    suspend fun getMagnaSevilla() : List<Extraordinaria> = elPenitenteAPI.getMagnaSevilla().extraordinarias
}

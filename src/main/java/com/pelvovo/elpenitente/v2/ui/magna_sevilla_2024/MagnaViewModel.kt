/*
 * Keeps the Magna list in LiveData. getMagnaSevilla suspends on the repository and posts the
 * result, and MagnaActivity observes it and fills its adapter.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvovo.elpenitente.v2.models.Extraordinaria
import javax.inject.Inject

class MagnaViewModel @Inject constructor (private val magnaRepository: MagnaRepository) : ViewModel() {

    private val _magnaSevilla = MutableLiveData<List<Extraordinaria>>()
    val magnaSevilla : MutableLiveData<List<Extraordinaria>>
        get() = _magnaSevilla

    suspend fun getMagnaSevilla () {
        // postValue can be called off the main thread. Observers receive the value later on the
        // main thread.
        _magnaSevilla.postValue(magnaRepository.getMagnaSevilla() ?: emptyList())
    }
}

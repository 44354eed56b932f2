/*
 * Holds the search text as a StateFlow that starts empty, which the activity collects to reload
 * its list, and passes list requests to the repository unchanged.
 */
package com.pelvovo.elpenitente.v2.ui.iguala

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class IgualaViewModel @Inject constructor(
    private val igualaRepository: IgualaRepository
): ViewModel() {

    private val _nombreIguala = MutableStateFlow("")
    val nombreIguala: StateFlow<String> = _nombreIguala.asStateFlow()

    suspend fun getAllIgualas() = igualaRepository.getAllIgualas()

    suspend fun getTodayIgualas() = igualaRepository.getTodayIgualas()

    /**
     * StateFlow ignores a value equal to the current one, so repeating the same text triggers no
     * reload.
     */
    fun setNombreIguala(nuevoNombreIguala: String) {
        _nombreIguala.value = nuevoNombreIguala
    }

}

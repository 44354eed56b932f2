/*
 * Forwards a city and day to the injected repository and returns its list unchanged, caching
 * nothing; it suspends, so callers need a coroutine.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias

import androidx.lifecycle.ViewModel

import com.pelvovo.elpenitente.v2.models.Cofradia

import javax.inject.Inject

class CofradiaViewModel @Inject constructor(private val cofradiaRepository: CofradiasRepository) : ViewModel() {

    suspend fun getAllCofradias(city: String, day: String): List<Cofradia> {
        return cofradiaRepository.getAllCofradias(city, day)
    }
}

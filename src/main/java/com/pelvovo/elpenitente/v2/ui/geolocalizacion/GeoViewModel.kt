/*
 * Runs a geo lookup for a city and publishes the outcome as a GeoState StateFlow for the UI to
 * collect. Each request launches a coroutine on the main dispatcher under one shared Job. It sets
 * Loading first, then Empty, Success or Error from the repository's result. Both request functions
 * write the same state, so whichever finishes last decides what is shown. onCleared cancels the
 * Job, which stops any pending request.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException

class GeoViewModel @Inject constructor(private val geoRepository: GeoRepository) : ViewModel(), CoroutineScope {

    /**
     * The parent Job of every coroutine launched here, so one cancel in onCleared stops them all.
     */
    private val job = Job()

    /**
     * Main plus job means each launch runs on the main thread and is cancelled along with the Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Private mutable backing for the read-only geoState; it starts at Initial until the first
     * request.
     */
    private val _geoState = MutableStateFlow<GeoState>(GeoState.Initial)
    val geoState: StateFlow<GeoState> = _geoState

    fun getPremiumGeo(city: String) {
        launch {
            _geoState.value = GeoState.Loading

            // HttpException is caught first so its HTTP status message is shown; any other
            // exception falls to the generic Error.
            try {
                val premiumGeo = geoRepository.getPremiumGeo(city)
                // An empty result becomes Empty rather than Success with nothing in it.
                _geoState.value = if (premiumGeo.isEmpty()) {
                    GeoState.Empty
                } else {
                    GeoState.Success(premiumGeo)
                }
            } catch (e: HttpException) {
                // Manejar el error de la solicitud HTTP
                _geoState.value = GeoState.Error("Error en la solicitud HTTP: ${e.message()}")
            } catch (e: Exception) {
                // Manejar otros tipos de excepciones, si es necesario
                _geoState.value = GeoState.Error("Error desconocido: ${e.message}")
            }
        }
    }

    fun getAllGeo(city: String) {
        launch {
            _geoState.value = GeoState.Loading

            // Unlike getPremiumGeo, every failure, HTTP included, ends in the same Error wording.
            try {
                val allGeo = geoRepository.getAllGeo(city)
                _geoState.value = if (allGeo.isEmpty()) {
                    GeoState.Empty
                } else {
                    GeoState.Success(allGeo)
                }
            } catch (e: Exception) {
                // Manejar el error al obtener datos
                _geoState.value = GeoState.Error("Error al obtener datos: ${e.message}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}

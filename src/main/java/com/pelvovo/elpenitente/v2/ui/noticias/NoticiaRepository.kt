package com.pelvovo.elpenitente.v2.ui.noticias

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI
import com.pelvovo.elpenitente.v2.models.Noticia
import javax.inject.Inject

// NoticiaRepository sirve como puente entre los datos brutos de la API (ElPenitenteAPI) y la capa de la UI (NoticiaViewModel).
// Se asegura de que los datos se recuperen correctamente y estén listos para ser utilizados en la interfaz de usuario (v2/ui/noticias...).
class NoticiaRepository @Inject constructor(private val elPenitenteAPI: ElPenitenteAPI) {
    // Pide la noticia a la API mediante una llamada suspendida y devuelve la lista de objetos Noticia de la respuesta.
    suspend fun getNoticia(id: String): List<Noticia> {
        // Returns the noticias list from the response as it is; it may be empty, and choosing an
        // element and handling a missing one is left to the caller.
        return elPenitenteAPI.getNoticia(id).noticias
    }
}

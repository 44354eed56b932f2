package com.pelvovo.elpenitente.v2.ui.noticias

import androidx.lifecycle.ViewModel
import com.pelvovo.elpenitente.v2.models.Noticia
import javax.inject.Inject
import retrofit2.HttpException

class NoticiaViewModel
@Inject constructor(
    private val noticiaRepository: NoticiaRepository
) : ViewModel() {

    // Returns null only when the repository call fails with an HTTP error. Any other exception
    // still reaches the caller.
    suspend fun getNoticia(id: String): Noticia? {
        try {
            // Only the first element is used. An empty result is not caught here and throws
            // IndexOutOfBoundsException.
            return noticiaRepository.getNoticia(id)[0]
        } catch (error: HttpException) {
            return null
        }
    }

}

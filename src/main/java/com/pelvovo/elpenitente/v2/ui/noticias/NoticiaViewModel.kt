/*
 * Looks up a news item by id through the repository and returns the first result. It returns null
 * when the list is empty or the call throws an HTTP or I/O error.
 */
package com.pelvovo.elpenitente.v2.ui.noticias

import androidx.lifecycle.ViewModel
import com.pelvovo.elpenitente.v2.models.Noticia
import javax.inject.Inject
import java.io.IOException
import retrofit2.HttpException

class NoticiaViewModel
@Inject constructor(
    private val noticiaRepository: NoticiaRepository
) : ViewModel() {

    suspend fun getNoticia(id: String): Noticia? {
        try {
            return noticiaRepository.getNoticia(id).firstOrNull()
        } catch (error: HttpException) {
            return null
        } catch (error: IOException) {
            return null
        }
    }

}

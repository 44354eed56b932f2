/*
 * Declares the Retrofit service for the backend, where each suspend method issues one GET against
 * a path relative to the base URL. Its result is decoded into a response model. Path and query
 * values fill the URL templates.
 */
package com.pelvovo.elpenitente.v2.api

import com.pelvovo.elpenitente.v2.models.CofradiaResponse
import com.pelvovo.elpenitente.v2.models.GeolocalizacionResponse
import com.pelvovo.elpenitente.v2.models.IgualaResponse
import com.pelvovo.elpenitente.v2.models.MagnaResponse
import com.pelvovo.elpenitente.v2.models.NoticiaResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ElPenitenteAPI {
    /**
     * Both placeholders land in the URL, so city "sevilla" and day "jueves" request
     * sevilla/json/get_all_cofradias_jueves.json.
     */
    @GET("{city}/json/get_all_cofradias_{day}.json")
    suspend fun getCofradias(
        @Path("city") city: String,
        @Path("day") day: String
    ): CofradiaResponse

    @GET("json/get_all_extraordinarias.php?ciudad=sevilla&load=magna")
    suspend fun getMagnaSevilla(): MagnaResponse

    @GET("json/get_all_igualas.php?n=today")
    suspend fun getTodayIgualas(): IgualaResponse

    @GET("json/get_all_igualas.php")
    suspend fun getAllIgualas(): IgualaResponse

    @GET("json/noticias/{identificador}.json")
    suspend fun getNoticia(
        @Path("identificador") id: String
    ): NoticiaResponse

    /**
     * When the caller omits the token, the default string is still sent as the token query
     * parameter.
     */
    @GET("gps/{city}/premium_geo.php")
    suspend fun getGeoPremium(
        @Path("city") city: String,
        @Query("token") token: String = "YOUR_API_TOKEN"
    ): GeolocalizacionResponse

    @GET("gps/{city}/all_geo.php")
    suspend fun getGeoNoPremium(
        @Path("city") city: String,
        @Query("token") token: String = "YOUR_API_TOKEN"
    ): GeolocalizacionResponse
}

/*
 * Dagger module that supplies one app-wide Retrofit instance with Gson conversion, then builds the
 * ElPenitenteAPI implementation from that same instance.
 */
package com.pelvovo.elpenitente.v2.retrofit

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object RetrofitClient {


    @Provides
    @Singleton
    fun provideRetrofit() : Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://procession-data.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideElPenitenteAPI(retrofit: Retrofit) : ElPenitenteAPI{
        // Dagger passes in the singleton from provideRetrofit, so the API shares its base URL and
        // converter.
        return retrofit.create(ElPenitenteAPI::class.java)
    }
}

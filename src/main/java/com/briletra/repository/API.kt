package com.briletra.repository

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Requests through the shared Retrofit client. Panel and portal requests pass the whole address.
 */
interface API {
    @GET
    fun getString(@Url url: String): Call<String>
}

package com.briletra.repository

import com.briletra.repository.models.cast.Credits
import com.briletra.repository.models.cast.TMImages
import com.briletra.repository.models.cast.TmPerson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

// The movie database key; this placeholder stands where a real key goes.
private const val TMDB_KEY = "YOUR_TMDB_API_KEY"

/**
 * Requests through the shared Retrofit client. Panel and portal requests pass the whole address.
 */
interface API {
    @GET
    fun getString(@Url url: String): Call<String>

    // The movie database (v3), relative to the client's base address
    @GET("3/movie/{id}/credits?api_key=$TMDB_KEY")
    fun getMovieCredits(@Path("id") id: String): Call<Credits>

    @GET("3/tv/{id}/credits?api_key=$TMDB_KEY")
    fun getSeriesCredits(@Path("id") id: String): Call<Credits>

    @GET("3/person/{id}?api_key=$TMDB_KEY")
    fun getPerson(@Path("id") id: String): Call<TmPerson>

    @GET("3/person/{id}/images?api_key=$TMDB_KEY")
    fun getImages(@Path("id") id: String): Call<TMImages>
}

/*
 * Fetches one category's movie data over HTTP and passes it to the activity on the main thread.
 * The request blocks the calling thread; an unsuccessful response leaves the activity untouched.
 */
package com.briletra.boxOffice

import ccom.alliptv.player.repository.RetrofitClient
import com.google.gson.Gson
import com.briletra.utils.MyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMovies(category: Category, activity: MoviesListActivity) {
    val url = "https://api.themoviedb.org/" + category.id + "?api_key=YOUR_TMDB_API_KEY"
    MyUtils.log("https://api.themoviedb.org/" + category.id)
    val response = RetrofitClient.api.getString(url).execute()
    if (response.isSuccessful) {
        val body = response.body()
        val gson = Gson()
        val m = gson.fromJson(body, Movie::class.java)
        withContext(Dispatchers.Main) {
            activity.showMovies(m)
        }
    }
}

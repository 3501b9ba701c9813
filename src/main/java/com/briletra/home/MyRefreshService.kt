/*
 * Downloads one account's live TV, movie and series catalogue and its programme guide from a panel
 * server, and stores them in the local database in the background. Callers use the companion's
 * enqueueWork with one of three action strings. onHandleWork then runs the matching branch of
 * handleNow alongside checkStatus. Each branch sets a shared LiveData flag to true, fetches
 * categories before streams, saves a refresh time in Prefs and sets the flag back to false. Every
 * fetch catches and logs its own errors, so a branch goes on to its later steps after one of them
 * fails.
 */
package com.briletra.home

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.JobIntentService
import androidx.lifecycle.MutableLiveData

import ccom.alliptv.player.repository.RetrofitClient

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.models.Category
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.Programme
import com.briletra.repository.models.SeriesStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import com.briletra.utils.Parser2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.apache.commons.io.IOUtils

import retrofit2.Response

import java.io.InputStream

class MyRefreshService : JobIntentService() {
    /**
     * Every fetch reads the host URL and credentials from this user. As a lateinit property,
     * reading it before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: ProfileUser
    lateinit var databaseHandler: DatabaseHandler

    override fun onCreate() {
        super.onCreate()
        // The user is read once for each service instance, so a change of user only takes effect
        // in work handled by a later instance.
        currentUser = UserHelper.getCurrentUser(this)
        databaseHandler = DatabaseHandler(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Both calls launch coroutines on the IO dispatcher, so the status check runs alongside
        // the refresh; the job ends when this returns, so it waits for both.
        runBlocking { joinAll(handleNow(intent.action), checkStatus()) }
    }

    // Warns the user when the panel no longer accepts the account
    private fun checkStatus(): Job {
        // This scope is not tied to the service. Only the join in onHandleWork keeps the work
        // alive until this coroutine finishes.
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val panelUrl =
                    "${currentUser.hostUrl}/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password)
                // execute() blocks the thread, which is why this runs on the IO dispatcher and not
                // on the main thread.
                val response = RetrofitClient.api.getString(panelUrl).execute()
                // Only the HTTP status is checked. Any success code counts as a valid account,
                // whatever the body holds.
                if (!response.isSuccessful) onFailure()
            } catch (t: Throwable) {
                // Any exception, a lost connection included, is reported the same way as a
                // rejected account.
                onFailure()
            }
        }
    }

    fun onFailure() {
        MyUtils.showLongToast(this, getString(R.string.invalid_subscription))
    }

    /**
     * Returns the Job so that onHandleWork can wait for it. A null or unknown action matches no
     * branch, so the job finishes at once and no flag or Prefs value changes.
     */
    fun handleNow(action: String?): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            when (action) {
                "com.app.refresh_tv" -> {
                    // postValue is used because this runs off the main thread. When true and false
                    // are posted close together, observers may only see the final false.
                    tvRefreshing.postValue(true)
                    // Only the TV branch downloads the guide, and it does so before the categories
                    // and streams.
                    epg()
                    sendBro("com.app.refresh_tv")
                    liveTvCategories()
                    liveTvStreams()
                    // The timestamp is written even when the fetches above failed, because each of
                    // them swallows its own errors.
                    Prefs.putTvRefresh(this@MyRefreshService, System.currentTimeMillis())
                    tvRefreshing.postValue(false)
                }
                "com.app.refresh_movie" -> {
                    moviesRefreshing.postValue(true)
                    sendBro("com.app.refresh_movie")
                    movieCategories()
                    movieStreams()
                    Prefs.putMoviesRefresh(this@MyRefreshService, System.currentTimeMillis())
                    moviesRefreshing.postValue(false)
                }
                "com.app.refresh_series" -> {
                    seriesRefreshing.postValue(true)
                    sendBro("com.app.refresh_series")
                    seriesCategories()
                    seriesStreams()
                    Prefs.putSeriesRefresh(this@MyRefreshService, System.currentTimeMillis())
                    seriesRefreshing.postValue(false)
                }
            }
        }
    }

    /**
     * Builds the get_live_categories request and puts three built-in entries with negative ids in
     * front of the server list. For example, 12 server categories are stored as 15 rows, with the
     * built-ins first.
     */
    suspend fun liveTvCategories() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_live_categories"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                // A null body makes Gson return null. Assigning that to this non-null type throws
                // NullPointerException, which the catch below logs.
                val list: java.util.ArrayList<Category> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<Category>>() {}.type
                )
                val tempList: java.util.ArrayList<Category> = java.util.ArrayList<Category>()
                // Built-in pseudo-categories come before the server's own ones
                tempList.add(Category("-30", getString(R.string.all), 0))
                tempList.add(Category("-20", getString(R.string.favorite), 0))
                tempList.add(Category("-5", getString(R.string.recently_watched), 0))
                tempList.addAll(list)
                // The entries are already copied into tempList, so clearing list does not empty
                // what is inserted.
                list.clear()
                // Both callbacks passed here are empty lambdas, so this code does nothing
                // different on success or failure.
                databaseHandler.insertLiveTvCategories(
                    currentUser,
                    tempList,
                    {},
                    {}
                )
                // Clearing happens only after the insert call returns, so the handler gets the
                // full list.
                tempList.clear()
            }
        } catch (e: Throwable) {
            // If the exception has no message, toString() logs the text "null".
            MyUtils.log(e.message.toString())
        }
    }

    /**
     * Works like liveTvCategories but adds a fourth built-in entry labelled recently added. Twelve
     * server categories therefore become 16 stored rows.
     */
    suspend fun movieCategories() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_vod_categories"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                val list: java.util.ArrayList<Category> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<Category>>() {}.type
                )
                val tempList: java.util.ArrayList<Category> = java.util.ArrayList<Category>()
                tempList.add(Category("-30", getString(R.string.all), 0))
                tempList.add(Category("-20", getString(R.string.favorite), 0))
                tempList.add(Category("-10", getString(R.string.recently_added), 0))
                tempList.add(Category("-5", getString(R.string.recently_watched), 0))
                tempList.addAll(list)
                list.clear()
                databaseHandler.insertMoviesCategories(
                    currentUser,
                    tempList,
                    {},
                    {}
                )
                tempList.clear()
            }
        } catch (e: Throwable) {
            MyUtils.log(e.message.toString())
        }
    }

    /**
     * Uses the same four built-in entries as movieCategories, but requests get_series_categories
     * and stores them with insertSeriesCategories.
     */
    suspend fun seriesCategories() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_series_categories"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                val list: java.util.ArrayList<Category> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<Category>>() {}.type
                )
                val tempList: java.util.ArrayList<Category> = java.util.ArrayList<Category>()
                tempList.add(Category("-30", getString(R.string.all), 0))
                tempList.add(Category("-20", getString(R.string.favorite), 0))
                tempList.add(Category("-10", getString(R.string.recently_added), 0))
                tempList.add(Category("-5", getString(R.string.recently_watched), 0))
                tempList.addAll(list)
                list.clear()
                databaseHandler.insertSeriesCategories(
                    currentUser,
                    tempList,
                    {},
                    {}
                )
                tempList.clear()
            }
        } catch (e: Throwable) {
            MyUtils.log(e.message.toString())
        }
    }

    /**
     * Streams are stored exactly as parsed, with no built-in entries added. The call happens after
     * liveTvCategories, so categories are written before the streams that refer to them.
     */
    suspend fun liveTvStreams() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_live_streams"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                val list: java.util.ArrayList<LiveTvStream> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<LiveTvStream>>() {}.type)
                databaseHandler.insertLiveTvStreams(
                    currentUser,
                    list,
                    {},
                    {}
                )
                list.clear()
            }
        } catch (e: Throwable) {
            MyUtils.log(e.message.toString())
        }
    }

    suspend fun movieStreams() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_vod_streams"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                // An empty JSON array gives an empty list, which is still passed to the insert
                // call.
                val list: java.util.ArrayList<MovieStream> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<MovieStream>>() {}.type)
                databaseHandler.insertMovieStreams(
                    currentUser,
                    list,
                    {},
                    {}
                )
                list.clear()
            } else {
                // Unlike the category fetches, this one logs a response that is not successful.
                MyUtils.log("response unsuccessfull moviestreams")
            }
        } catch (e: Throwable) {
            MyUtils.log("response exception moviestreams " + e.message.toString())
        }
    }

    suspend fun seriesStreams() {
        try {
            val url =
                currentUser.hostUrl + "/player_api.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password) + "&action=get_series"
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val data = response.body()
                // A null body fails here in the same way as in the category fetches and ends up in
                // the catch below.
                val list: java.util.ArrayList<SeriesStream> = Gson().fromJson(data, object : TypeToken<java.util.ArrayList<SeriesStream>>() {}.type)
                databaseHandler.insertSeriesStreams(
                    currentUser,
                    list,
                    {},
                    {}
                )
                list.clear()
            } else {
                MyUtils.log("response unsuccessful seriesStreams")
            }
        } catch (e: Throwable) {
            MyUtils.log("response exception seriesstreams " + e.message.toString())
        }
    }

    /**
     * Fetches the XMLTV guide from xmltv.php and not from player_api.php. The whole body is held
     * as one String before Parser2 reads it as a stream.
     */
    suspend fun epg() {
        try {
            val url =
                currentUser.hostUrl + "/xmltv.php?username=" + Uri.encode(currentUser.userName) + "&password=" + Uri.encode(currentUser.password)
            val response: Response<String> = RetrofitClient.api.getString(url).execute()
            if (response.isSuccessful) {
                val inputStream: InputStream = IOUtils.toInputStream(response.body())
                val parser2 = Parser2()
                // The parsed programmes go to insertCatchup and are only kept for that call.
                val programmeList: ArrayList<Programme> = parser2.parse(inputStream)
                databaseHandler.insertCatchup(
                    currentUser,
                    programmeList,
                    {},
                    {}
                )
            }
        } catch (e: Exception) {
            // Both the stack trace and the message are logged, while the other fetches log only
            // the message.
            MyUtils.print(e)
            MyUtils.log(e.message)
        }
    }

    companion object {
        /**
         * The same job id is used for every action, as JobIntentService requires for all work on
         * one service class. Work for different actions is queued under that one id.
         */
        fun enqueueWork(context: Context, action: String) {
            val intent = Intent(context, MyRefreshService::class.java)
            intent.action = action
            JobIntentService.enqueueWork(context, MyRefreshService::class.java, 3451, intent)
        }

        /**
         * These flags live in the companion, so the UI can observe them without a reference to the
         * service. Each flag is only set by its own branch in handleNow.
         */
        val tvRefreshing = MutableLiveData(false)
        val moviesRefreshing = MutableLiveData(false)
        val seriesRefreshing = MutableLiveData(false)
    }
}

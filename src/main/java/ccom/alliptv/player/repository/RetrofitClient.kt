/*
 * Builds playback URLs from a profile's host, user name and password, follows redirect chains to a
 * final stream address, and hands out one shared Retrofit API. The URL builders only join strings,
 * except the time-shift one, which reads the current user from UserHelper and returns an empty
 * string if the EPG start cannot be sliced. getRealStreamUrl runs getFinalURL on the IO dispatcher
 * and passes the result back on Main. The Retrofit instance and the API built from it are created
 * on first access and then reused.
 */
package ccom.alliptv.player.repository

import android.content.Context
import android.net.Uri

import com.google.gson.GsonBuilder
import com.briletra.repository.API
import com.briletra.repository.NullOnEmptyConverterFactory
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient {
    companion object {
        private var retrofit: Retrofit? = null
        private var apiService: API? = null
        val api: API
            /**
             * JvmName gives this getter its own JVM name, because the getApi() function already
             * uses the name getApi.
             */
            @JvmName("apiInstance") get() = getApi()
        /**
         * Lenient Gson used by the Retrofit Gson converter, so it accepts JSON that strict parsing
         * would reject.
         */
        var gson = GsonBuilder()
            .setLenient()
            .create()

        /**
         * Unlike the other builders, this adds no type segment and no extension, and the
         * credentials go into the path without encoding.
         */
        fun getLiveStream(profileUser: ProfileUser, streamId: String): String {
            return profileUser.hostUrl + "/" + profileUser.userName + "/" + profileUser.password + "/" + streamId
        }

        fun getLiveStreamForRemote(profileUser: ProfileUser, streamId: String): String {
            return profileUser.hostUrl + "/live/" + profileUser.userName + "/" + profileUser.password + "/" + streamId + ".m3u8"
        }

        /**
         * Example: streamId 42 and ext mp4 give host/movie/user/pass/42.mp4, and getEpisodeStream
         * differs only by its series segment.
         */
        fun getMovieStream(profileUser: ProfileUser, streamId: String, ext: String): String {
            return profileUser.hostUrl + "/movie/" + profileUser.userName + "/" + profileUser.password + "/" + streamId + "." + ext
        }

        fun getEpisodeStream(profileUser: ProfileUser, streamId: String, ext: String): String {
            return profileUser.hostUrl + "/series/" + profileUser.userName + "/" + profileUser.password + "/" + streamId + "." + ext
        }

        fun getTimeShiftStream(context: Context, liveTvStream: LiveTvStream, epgListings: Epg_listings): String {
            return try {
                // Slices start by position, taking characters 0-9, 11-12 and 14 onward, so a start
                // shaped YYYY-MM-DD HH:MM:SS becomes YYYY-MM-DD:HH-MM:SS. A shorter string throws,
                // and the catch then returns an empty string.
                val sDate = epgListings.start?.substring(0, 10)
                val sTime = epgListings.start?.substring(11, 13)
                val sRest = epgListings.start?.substring(14)
                val sTimeStart = "$sDate:$sTime-$sRest"
                val profileUser = UserHelper.getCurrentUser(context)
                // Only here are the user name and password percent-encoded, because they sit in a
                // query string; duration is always sent as 60.
                profileUser.hostUrl + "/streaming/timeshift.php?username=" + Uri.encode(profileUser.userName) + "&password=" + Uri.encode(profileUser.password) + "&stream=" + liveTvStream.stream_id + ".m3u8&start=" + sTimeStart + "&duration=60"
            } catch (e: Throwable) {
                ""
            }
        }

        fun get200CastProfile(posterPath: String?): String {
            return ("http://image.tmdb.org/t/p/w200"
                    + (posterPath ?: ""))
        }

        fun getRealStreamUrl(url: String, onComplete: (String) -> Unit) {
            // The network call runs off the main thread, and the callback is switched to the Main
            // dispatcher before onComplete is called.
            CoroutineScope(Dispatchers.IO).launch {
                MyUtils.log("sent url = $url")

                val finalUrl: URL = URL(url).run { getFinalURL(this) }

                MyUtils.log("finale url = $finalUrl")

                withContext(Dispatchers.Main) {
                    val realUrl = finalUrl.toURI().toString()
                    MyUtils.log("convertedtouri $realUrl")
                    onComplete(realUrl)
                }
            }
        }

        // Follows 301/302/303 redirects manually; on any error the current URL is returned.
        fun getFinalURL(url: URL): URL {
            try {
                val con: HttpURLConnection = url.openConnection() as HttpURLConnection
                con.setInstanceFollowRedirects(false)
                con.connect()
                val resCode: Int = con.getResponseCode()
                println("response code " + resCode)
                if (resCode == HttpURLConnection.HTTP_MOVED_PERM || resCode == HttpURLConnection.HTTP_MOVED_TEMP || resCode == HttpURLConnection.HTTP_SEE_OTHER
                ) {
                    var Location = con.getHeaderField("Location")
                    con.disconnect()
                    println("location " + Location)
                    if (Location.startsWith("/")) {
                        println("starts with /   = $Location")
                        Location = url.protocol + "://" + url.host +
                                (if (url.port != -1) ":" + url.port else "") + Location
                    }
                    // Each redirect hop opens a new connection, closed once its answer is read.
                    // The last URL that does not answer 301, 302 or 303 is returned.
                    return getFinalURL(URL(Location))
                }
                // Responses that are not redirects only close the connection, and their body is
                // never read.
                con.disconnect()
            } catch (e: Exception) {
                println("errrr " + e.message)
            }
            return url
        }

        private fun getInstance(): Retrofit {
            // Built once on first use with 60-second connect, read and write timeouts, then reused
            // by every later call.
            if (retrofit == null) {
                val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
                // Retrofit tries converters in order: scalars for String and primitive bodies,
                // then NullOnEmptyConverterFactory, then Gson for the rest. The base URL comes
                // from the briletra.tmdb system property when that property is set.
                retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("briletra.tmdb", "https://api.themoviedb.org/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(
                        NullOnEmptyConverterFactory()
                    )
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
            }
            return retrofit!!
        }

        /**
         * Creates the API proxy from the shared Retrofit on the first call and caches it, so api
         * and getApi() return the same object.
         */
        fun getApi(): API {
            if (apiService == null) {
                apiService = getInstance().create(API::class.java)
            }
            return apiService!!
        }
    }

}

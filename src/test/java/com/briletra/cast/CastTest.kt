/*
 * Checks casting under Robolectric: that the cast button shows on the home and section screens,
 * and that a live channel, a movie and an episode reach the cast device with their stream URL and
 * title. Each test drives screens through Host and takes its data from DatabaseHandler for the
 * user returned by signInAndRefresh. It then polls the shared CastContext session to see what the
 * device was given.
 */
package com.briletra.cast

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.briletra.R
import com.briletra.chromecast.MyExpandedController
import com.briletra.home.HomeActivity
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.liveTv.CategoriesActivity
import com.briletra.liveTv.ChannelsActivityNew
import com.briletra.movie.MovieInfoActivity
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.series.SeriesInfoActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [RecordingJobScheduler::class])
class CastTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    /**
     * JUnit builds a new instance for each test, so every test signs in before it starts any
     * screen.
     */
    private val user: ProfileUser = signInAndRefresh(context)
    private val db = DatabaseHandler(context)

    /**
     * Checks up to 150 times, letting 100 ms pass between checks (about 15 seconds in all), then
     * fails with the given description if the condition still does not hold.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(150) { if (!condition()) host.pass(100) }
        assertTrue(what, condition())
    }

    /**
     * Null until a session is connected and its remote client has been given media.
     */
    private fun castMedia(): MediaInfo? =
        CastContext.getSharedInstance(context).sessionManager.currentCastSession?.remoteMediaClient?.mediaInfo

    /** Where the device reads the stream: the content URL, or the content id that names it. */
    private fun castUrl(): String? = castMedia()?.let { it.contentUrl ?: it.contentId }

    /**
     * Counts up the root_view index until Host finds no row, then takes the first row whose
     * tv_name contains the name. A name that matches no row throws, and the episode test's waitFor
     * catches that through runCatching.
     */
    private fun rowNamed(name: String): View =
        generateSequence(0) { it + 1 }.map { host.find("root_view", it) }.takeWhile { it != null }
            .map { it!! }.first { it.findViewById<TextView>(R.id.tv_name)?.text.toString().contains(name) }

    @Test
    fun theCastButtonShowsOnHomeAndTheSectionScreens() {
        host.start(Intent(context, HomeActivity::class.java))
        assertTrue(host.find("media_route_button")!!.isShown)
        host.start(Intent(context, CategoriesActivity::class.java).putExtra("categories_type", 1))
        assertTrue(host.find("media_route_button")!!.isShown)
    }

    @Test
    fun aChannelGoesToTheCastDeviceOnceTheSessionIsConnected() {
        val categories = runBlocking { db.getLiveTvCategories(user) }
        host.start(Intent(context, ChannelsActivityNew::class.java)
            .putExtra("s_position", 0).putExtra("c_list", Gson().toJson(categories)))
        assertTrue(host.top is ChannelsActivityNew)
        host.pass(500)
        // The first click on the button only starts connecting: a channel then waits
        host.find("media_route_button")!!.performClick()
        rowNamed("Harbor News 24").performClick()
        // The first channel, clicked while the session was still connecting, only brings the
        // connecting toast.
        assertEquals(context.getString(R.string.cast_connecting), host.latestToast())
        host.settle()
        rowNamed("Metro Business").performClick()
        host.settle()
        // The second channel is the one expected on the device, as the m3u8 live URL of its stream
        // id 102.
        waitFor("channel loaded on the device") { castMedia() != null }
        assertEquals("${PanelStub.url}/live/demo/demo1234/102.m3u8", castUrl()!!)
        assertEquals("Metro Business", castMedia()!!.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertTrue(host.texts().any { it.endsWith("Metro Business") })
    }

    @Test
    fun aMovieAndAnEpisodeGoToTheCastDeviceAndOpenTheExpandedController() {
        host.start(Intent(context, HomeActivity::class.java))
        // After the cast button is clicked on home, watch on the movie screen is expected to cast
        // and open the expanded controller.
        host.click("media_route_button")
        val movie = runBlocking { db.getMovieStreams(user, "-30") }.first { it.stream_id == 201 }
        host.start(Intent(context, MovieInfoActivity::class.java).putExtras(movie.toBundle()))
        host.pass(1000)
        host.click("btn_watch")
        waitFor("expanded controller") { host.top is MyExpandedController }
        // The movie URL ends in its stream id plus the container extension the database row holds.
        assertEquals("${PanelStub.url}/movie/demo/demo1234/201.${movie.container_extension}", castUrl()!!)
        assertEquals(movie.name, castMedia()!!.metadata!!.getString(MediaMetadata.KEY_TITLE))

        val series = runBlocking { db.getSeriesStreams(user, "-30") }.first { it.series_id == 301 }
        host.start(Intent(context, SeriesInfoActivity::class.java).putExtras(series.toBundle()))
        // The episode rows appear only after the screen has loaded them, so the row is awaited
        // before it is clicked.
        waitFor("episodes listed") { runCatching { rowNamed("S01E01") }.isSuccess }
        rowNamed("S01E01").performClick()
        host.settle()
        waitFor("expanded controller for the episode") {
            // The condition holds only once the device has switched from the movie to the episode,
            // whose URL ends in its id 1001.
            host.top is MyExpandedController && castUrl()!!.endsWith("/series/demo/demo1234/1001.mp4")
        }
    }
}

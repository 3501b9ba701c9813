/*
 * Drives the live TV screens end to end under Robolectric: the categories list, a category's
 * channel list, the preview player, full screen, the guide and number entry. Each test signs in
 * against the panel server first and clears the static TvCache so that a channel left playing by
 * an earlier test is not carried over. Helpers read on-screen state only through shown views,
 * usually after passing some main-looper time with Host so that posted adapter updates and delayed
 * work have run. Assertions compare row texts, tagged texts from Host.texts(), toasts, and private
 * MediaPlayer fields read by reflection.
 */
package com.briletra.livetv

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.R
import com.briletra.common.PlayerBaseActivity
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.liveTv.CategoriesActivity
import com.briletra.liveTv.ChannelsActivityNew
import com.briletra.liveTv.PreviewChannelFragment
import com.briletra.liveTv.TvCache
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.ShortEpg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.MediaPlayer
import java.time.Duration

/**
 * A landscape 960x540 dp mdpi screen. RecordingJobScheduler keeps enqueued work so that
 * Host.runPendingWork can run the refresh service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = [RecordingJobScheduler::class])
class LiveTvTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance. The first Host in a run of the test also resends LiveData values
     * that an earlier test left pending.
     */
    private val host = Host()
    private lateinit var user: ProfileUser

    @Before
    fun signIn() {
        // signInAndRefresh returns only once all three sections have refreshed or its wait has run
        // out.
        user = signInAndRefresh(context)
        TvCache.playingNum = null
        TvCache.playingCategoryId = null
    }

    // ---------------------------------------------------------------- helpers

    private fun categories() {
        host.start(Intent(context, CategoriesActivity::class.java).putExtra("categories_type", 1))
        host.pass(500)
    }

    private fun list(id: Int = R.id.recycler_view): RecyclerView = host.top!!.findViewById(id)

    /** The texts of a list's rows, one string per row. */
    private fun rows(id: Int = R.id.recycler_view): List<String> {
        // Passing 200 ms first lets pending adapter changes bind before the rows are read.
        host.pass(200)
        val rv = list(id)
        // Reads only attached child views, so rows scrolled out of view or not yet laid out are
        // missing from the list.
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Walks the view tree depth first, skipping hidden subtrees and empty TextViews, so a row's
     * number and name come out as separate strings.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets time pass, up to 10 s, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Once done() holds, the remaining rounds pass no time: 50 rounds of 200 ms, 10 s at most,
        // and the caller asserts afterwards.
        repeat(50) { if (!done()) host.pass(200) }
    }

    private fun row(text: String): View {
        host.pass(200)
        val rv = list()
        // Matching is exact against a single TextView. For example, "Harbor News 24" finds the row
        // shown by rows() as "1 Harbor News 24". No matching row throws NoSuchElementException.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    private fun clickRow(text: String) {
        row(text).performClick()
        // 1.5 s gives the click's screen change or stream start time to settle.
        host.pass(1500)
    }

    private fun openCategory(name: String): ChannelsActivityNew {
        categories()
        clickRow(name)
        return host.top as ChannelsActivityNew
    }

    private val preview
        get() = (host.top as ChannelsActivityNew).supportFragmentManager
            .findFragmentById(R.id.pan_preview) as PreviewChannelFragment

    /**
     * Reads a private field of the player by reflection, because the values set through the track
     * and scale calls are checked here.
     */
    private fun field(player: MediaPlayer, name: String): Any =
        MediaPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(player)

    // ---------------------------------------------------------------- tasks

    @Test
    fun categoriesShowTheirCountsAndNarrowBySearch() {
        categories()
        // All counts every channel, 3 + 3 + 2 = 8.
        assertEquals(listOf("All 8", "Favourite 0", "Recently watched 0", "News 3", "Sports 3", "Kids 2"), rows())
        host.click("search_button")
        // Uppercase "SPO" still finds "Sports", so the filter is expected to ignore case.
        host.type("search_src_text", "SPO")
        assertEquals(listOf("Sports 3"), rows())
    }

    @Test
    fun aCategoryListsItsChannelsAndNextAndPreviousWalkTheCategories() {
        openCategory("News")
        assertTrue("tv_list_name: News" in host.texts())
        assertEquals(listOf("1 Harbor News 24", "2 Metro Business", "3 World Report"), rows())
        host.click("btn_next")
        val sports = listOf("4 Stadium One", "5 Stadium Two", "6 Trackside")
        // The next category's channels load asynchronously, so the rows are polled until the
        // Sports list appears.
        waitFor { rows() == sports }
        assertTrue("tv_list_name: Sports" in host.texts())
        assertEquals(sports, rows())
        host.click("btn_next")
        host.click("btn_next")
        // From Sports, the next press reaches Kids and a further one reports the end of the list
        // with a toast.
        assertEquals(context.getString(R.string.end_of_list), host.latestToast())
        assertTrue("tv_list_name: Kids" in host.texts())
        // From Kids, five steps back run through Sports, News, Recently watched and Favourite to
        // All, whose 8 channels are more than the rows that may be attached, so the adapter count
        // is checked.
        repeat(5) { host.click("btn_previous") }
        waitFor { list().adapter!!.itemCount == 8 }
        assertTrue("tv_list_name: All" in host.texts())
        assertEquals(8, list().adapter!!.itemCount)
        host.click("btn_previous")
        assertEquals(context.getString(R.string.first_item_in_list), host.latestToast())
    }

    @Test
    fun previewPlaysThePlaylistsStreamAndTheChannelIsThenRecentlyWatched() {
        openCategory("News")
        clickRow("Harbor News 24")
        // The preview must play exactly the URL that RetrofitClient builds for this user and
        // stream 101.
        assertEquals(RetrofitClient.getLiveStream(user, "101"), preview.mediaPlayer!!.media!!.uri.toString())
        assertTrue("tv_name: 1 - Harbor News 24" in host.texts())
        host.back()
        host.pass(500)
        assertTrue("Recently watched 1" in rows())
        clickRow("Recently watched")
        assertEquals(listOf("1 Harbor News 24"), rows())
    }

    @Test
    fun theControllersAutoHideDueAfterTheChannelsScreenClosedDoesNothing() {
        openCategory("News")
        clickRow("Harbor News 24")
        host.back()
        // Idles the main looper directly, without settle, so an auto-hide scheduled by the closed
        // channels screen still fires. The test passes if nothing replaces or breaks the
        // categories screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        assertTrue(host.top is CategoriesActivity)
    }

    @Test
    fun aStreamThatDoesNotAnswerPlaysTheOfflineClip() {
        // Same account (same tables), but its streams are asked of a port where nothing listens
        Prefs.putCurrentUser(context, user.copy(hostUrl = "http://127.0.0.1:9"))
        openCategory("News")
        clickRow("Metro Business")
        host.pass(1000)
        assertEquals(context.getString(R.string.ch_offline), host.latestToast())
        assertEquals("android.resource://com.briletra/${R.raw.offline}", preview.mediaPlayer!!.media!!.uri.toString())
        host.pass(1000)
        // A count of 1 means the ch_offline toast is the only one shown.
        assertEquals(1, ShadowToast.shownToastCount())     // the clip plays: no second error
    }

    @Test
    fun fullScreenAndBackWithTracksAndDisplayRatio() {
        val activity = openCategory("News")
        clickRow("Harbor News 24")
        // A second click on the row that is already playing switches to full screen.
        clickRow("Harbor News 24")
        assertEquals(true, activity.isFullScreen.value)
        assertEquals(View.GONE, list().visibility)
        val pan = activity.findViewById<View>(R.id.pan_preview)
        assertEquals(activity.findViewById<View>(R.id.main_layout).width, pan.width)

        host.click("btn_track_options")
        host.click("btn_audio_track")
        assertTrue("tv_tracks_name: " + context.getString(R.string.audio_tracks) in host.texts())
        host.click("tv_name", 0)      // "Disable", the first track row of the dialog
        val player = preview.mediaPlayer!!
        // The first dialog row disables audio, which leaves -1 in the player's audioTrack field.
        assertEquals(-1, field(player, "audioTrack"))

        host.click("btn_track_options")
        host.click("btn_display_setting")
        host.click("btn_4_3")
        assertEquals("4:3", Prefs.getAspectRatio(context))
        assertEquals(MediaPlayer.ScaleType.SURFACE_4_3, field(player, "videoScale"))

        host.back()
        host.pass(300)
        assertEquals(false, activity.isFullScreen.value)
        assertEquals(View.VISIBLE, list().visibility)
        assertTrue(pan.width < activity.findViewById<View>(R.id.main_layout).width)
    }

    @Test
    fun shortEpgShowsInThePreviewAndTheEpgDialogDecoded() {
        openCategory("News")
        clickRow("Harbor News 24")
        val titles = setOf("Harbor Headlines", "City Desk", "The Long Interview", "Weather Watch")
        assertEquals(4, list(R.id.recycler_view_preview).adapter!!.itemCount)
        // Each preview guide row ends with "| " followed by one of the channel's four titles.
        assertTrue(rows(R.id.recycler_view_preview).all { it.substringAfter("| ") in titles })
        clickRow("Harbor News 24")
        assertTrue(host.texts().any { it.startsWith("tv_now_name: Now: ") && it.substringAfter("Now: ") in titles })

        host.click("btn_epg_1")
        val dialog = host.texts()
        assertTrue(titles.all { t -> dialog.any { it.endsWith(t) } })
        assertTrue(dialog.any { it.endsWith("One guest, one hour, no interruptions.") })
        host.back()

        // World Report has no guide: the dialog says so
        host.click("btn_next")
        host.pass(2000)
        host.click("btn_next")
        host.pass(2000)
        assertTrue("tv_name: 3 - World Report" in host.texts())
        host.click("btn_epg_1")
        assertTrue(host.texts().any { it == "tv_empty: " + context.getString(R.string.livetv_no_epg) })
    }

    @Test
    fun aGuideOfOneProgrammeShowsItWithoutTheEarlierChannelsNext() {
        val activity = openCategory("News")
        clickRow("Harbor News 24")
        clickRow("Harbor News 24")
        assertTrue(host.texts().any { it.startsWith("tv_next_name: ") })
        // Replaces the short guide with its first listing only, so the screen has a current
        // programme and no next one.
        activity.shortEpgs.value = ShortEpg(activity.shortEpgs.value!!.epg_listings.take(1))
        host.pass(200)
        assertTrue(host.texts().any { it.startsWith("tv_now_name: ") })
        assertTrue(host.texts().none { it.startsWith("tv_next_name: ") || it.startsWith("tv_next_time: ") })
    }

    @Test
    fun aLongPressMakesAFavouriteAndATypedNumberJumpsToItsChannel() {
        openCategory("News")
        // performLongClick returns true only when a handler consumed the press.
        assertTrue(row("Metro Business").performLongClick())
        host.pass(300)
        assertEquals(View.VISIBLE, row("Metro Business").findViewById<View>(R.id.iv_favourite).visibility)

        host.key(KeyEvent.KEYCODE_7)
        assertTrue("tv_num: 7" in host.texts())
        // The typed number is acted on after a delay. Channel 7 is not in News, so the screen
        // switches to All to select it.
        host.pass(5500)
        assertEquals(context.getString(R.string.ch_found, "Little Owls"), host.latestToast())
        assertTrue("tv_list_name: All" in host.texts())
        assertTrue("tv_name: 7 - Little Owls" in host.texts())
        assertTrue(row("Little Owls").isSelected)

        host.back()
        host.pass(500)
        assertTrue("Favourite 1" in rows())
        clickRow("Favourite")
        assertEquals(listOf("2 Metro Business"), rows())
    }

    // ---------------------------------------------------------------- rules

    @Test
    fun anUnknownNumberIsReportedAndBackCancelsATypedNumberInFullScreen() {
        openCategory("Kids")
        host.key(KeyEvent.KEYCODE_9)
        host.pass(5500)
        // The same delay applies to a number that matches no channel, and the toast reports it.
        assertEquals(context.getString(R.string.no_ch_found, "9"), host.latestToast())

        clickRow("Little Owls")
        clickRow("Little Owls")
        host.key(KeyEvent.KEYCODE_1)
        host.back()
        assertEquals(context.getString(R.string.ch_by_n_cancel), host.latestToast())
        // Back cancels only the pending number and leaves full screen on, and the channel stays on
        // Little Owls once the delay has passed.
        assertEquals(true, (host.top as ChannelsActivityNew).isFullScreen.value)
        host.pass(5500)
        assertTrue("tv_name: 7 - Little Owls" in host.texts())
    }

    @Test
    fun aPipNextActionMovesOneChannelAfterTheScreenWasCoveredAndResumed() {
        openCategory("News")
        clickRow("Harbor News 24")
        host.start(Intent(context, CategoriesActivity::class.java))
        host.back()
        // Covering the screen with another activity and coming back must leave the next action
        // registered, so it moves from channel 1 to channel 2.
        context.sendBroadcast(Intent(PlayerBaseActivity.ACTION_NEXT))
        host.pass(1000)
        assertTrue("tv_name: 2 - Metro Business" in host.texts())
    }

    @Test
    fun autoPlayStartsWithTheFirstChannelAndUpDownStepThroughTheList() {
        Prefs.putAutoPlayFirstChannel(context, true)
        openCategory("Sports")
        host.pass(1000)
        assertTrue("tv_name: 4 - Stadium One" in host.texts())
        clickRow("Stadium One")
        // DPAD_UP moves to the following channel (4 to 5), and the two DPAD_DOWN presses below
        // bring it back to 4.
        host.key(KeyEvent.KEYCODE_DPAD_UP)
        host.pass(1000)
        assertTrue("tv_name: 5 - Stadium Two" in host.texts())
        host.key(KeyEvent.KEYCODE_DPAD_DOWN)
        host.pass(300)
        host.key(KeyEvent.KEYCODE_DPAD_DOWN)
        host.pass(1000)
        assertTrue("tv_name: 4 - Stadium One" in host.texts())
    }
}

/*
 * Checks the catch-up section against the stubbed panel. It covers the category list with counts,
 * a channel's programmes by day with decoded titles, playing a past programme through its
 * timeshift link, search and back, an unreachable server, and two RetrofitClient link helpers. The
 * helpers categories and programmes sign in and drive the screens through Host, and rows reads
 * what the top list shows. archived fetches the expected programmes straight from the panel, so
 * the assertions follow whatever the stub serves.
 */
package com.briletra.catchup

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.common.Prefs
import com.briletra.home.HomeActivity
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.parent.MusicViewPagerAdapter
import com.briletra.player.StreamExoPlayerActivity
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.CatchupStream
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.repository.models.epg.ShortEpg
import com.briletra.utils.MyUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class CatchupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    /**
     * Signs in, opens the categories screen and lets 500 ms pass so its list is loaded before rows
     * is read.
     */
    private fun categories(): Host {
        signInAndRefresh(context)
        host.start(Intent(context, CatchupCategoriesActivity::class.java))
        host.pass(500)
        return host
    }

    /** The rows (tv_name, tv_count or "") the list of the top screen shows. */
    private fun rows(): List<String> {
        val list = host.top!!.findViewById<RecyclerView>(com.briletra.R.id.recycler_view)
        // Only the children the RecyclerView has laid out are read, so the result is the rows in
        // view, not the whole adapter.
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val count = row.findViewById<TextView>(com.briletra.R.id.tv_count)
            // A hidden count adds nothing, so a channel row reads "Stadium One" while a category
            // row reads "Sports 1".
            row.findViewById<TextView>(com.briletra.R.id.tv_name).text.toString() +
                    if (count.isShown) " " + count.text else ""
        }
    }

    private fun programmes(streamId: Int): ViewPager {
        categories()
        // The position follows the order in which the first category lists its channels: 101, 104,
        // 107.
        val index = listOf(101, 104, 107).indexOf(streamId)
        host.click("root_view", 0)
        host.pass(300)
        host.click("root_view", index)
        val pager = host.top!!.findViewById<ViewPager>(com.briletra.R.id.view_pager)
        // The pager gets its adapter only after the programmes arrive. It is polled up to 100
        // times at 100 ms, then given 1200 ms more for its pages.
        repeat(100) { if (pager.adapter == null) host.pass(100) }
        host.pass(1200)
        return pager
    }

    private fun archived(streamId: Int): List<Epg_listings> {
        val url = "${PanelStub.url}/player_api.php?username=demo&password=demo1234&action=get_simple_data_table&stream_id=$streamId"
        // Only listings with has_archive above zero are expected on screen; a missing has_archive
        // counts as 0.
        return Gson().fromJson(URL(url).readText(), ShortEpg::class.java).epg_listings.filter { (it.has_archive ?: 0) > 0 }
    }

    /**
     * The panel sends titles Base64-encoded, while the screen shows them decoded.
     */
    private fun decode(s: String?) = String(Base64.getDecoder().decode(s))

    @Test
    fun catchUpChannelsAreListedByCategoryAndOpenTheirProgrammes() {
        categories()
        // The list starts with "All", which counts every catch-up channel, then each category with
        // its own count.
        assertEquals(listOf("All 3", "News 1", "Sports 1", "Kids 1"), rows())
        host.click("root_view", 2)
        host.pass(300)
        assertTrue(host.texts().contains("tv_name: Sports"))
        assertEquals(listOf("Stadium One"), rows())
        host.click("root_view", 0)
        assertTrue(host.top is CatchupProgrammesActivity)
        // The chosen channel reaches the programmes screen as a LiveTvStream in the intent extras.
        assertEquals(104, LiveTvStream.fromBundle(host.top!!.intent.extras)!!.stream_id)
    }

    @Test
    fun aChannelsArchivedProgrammesShowByDayWithDecodedTitles() {
        val pager = programmes(101)
        val expected = archived(101)
        // A day is the yyyy-MM-dd part of start, the first ten characters, kept in the order the
        // listings come.
        val days = expected.map { it.start!!.substring(0, 10) }.distinct()
        assertTrue(days.size >= 2)
        val adapter = pager.adapter as MusicViewPagerAdapter
        assertEquals(days.map { MyUtils.formatTabName(it) }, (0 until adapter.count).map { adapter.getPageTitle(it) })
        assertEquals(days.size - 1, pager.currentItem)
        val list = (adapter.getItem(pager.currentItem) as CatchupProgramsFragment).view!!
            .findViewById<RecyclerView>(com.briletra.R.id.recycler_view)
        val today = expected.filter { it.start!!.startsWith(days.last()) }
        assertEquals(today.size, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals(decode(today[0].title), first.findViewById<TextView>(com.briletra.R.id.tv_name).text.toString())
        // The time line is start and end cut to HH:mm and joined by " - ".
        assertEquals(today[0].start!!.substring(11, 16) + " - " + today[0].end!!.substring(11, 16),
            first.findViewById<TextView>(com.briletra.R.id.tv_time).text.toString())
        // only past programmes are listed
        val now = System.currentTimeMillis() / 1000
        // Checks the stub data itself: every archived listing has already ended.
        assertTrue(expected.all { it.stop_timestamp!! <= now })
        // A configuration change builds the screen and its day tabs anew
        host.top!!.recreate()
        host.settle()
        val again = host.top!!.findViewById<ViewPager>(com.briletra.R.id.view_pager)
        repeat(100) { if (again.adapter == null) host.pass(100) }
        // The rebuilt pager must hold the same number of day tabs as before.
        assertEquals(days.size, again.adapter!!.count)
    }

    @Test
    fun aServerThatCannotBeReachedLeavesTheScreenRunning() {
        val crashes = ArrayList<Throwable>()
        // Uncaught exceptions on any thread are collected instead of ending the run, so a crash in
        // a background load fails the assertion; the previous handler is restored in finally.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // A user whose host cannot be reached makes every request of the screen fail.
            Prefs.putCurrentUser(context, ProfileUser(name = "Off", hostUrl = "http://127.0.0.1:1", userName = "demo", password = "demo1234"))
            host.start(Intent(context, CatchupProgrammesActivity::class.java).putExtras(LiveTvStream(stream_id = 101).toBundle()))
            host.pass(1000)
            assertEquals(emptyList<Throwable>(), crashes)
            // The screen is expected to offer a dialog whose negative button closes it, leaving no
            // screen on top.
            host.click("btn_negative")
            assertEquals(null, host.top)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun theDaysAreNamedInTheLanguageChosenInSettingsFromHomeOn() {
        Prefs.putSetup(context, true)
        Prefs.putActivation(context, true)
        signInAndRefresh(context)
        for (locale in listOf(Locale.FRENCH, Locale.ENGLISH)) {
            Prefs.putLanguage(context, locale.language)
            // Home is started in each round, since the chosen language is expected to apply from
            // Home on.
            host.start(Intent(context, HomeActivity::class.java))
            val pager = programmes(101)
            // The expected tab is the latest archived day formatted in the locale under test, so
            // the French round expects French weekday and month names.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(archived(101).last().start!!.substring(0, 10))!!
            assertEquals(SimpleDateFormat("EEE dd MMM", locale).format(day), pager.adapter!!.getPageTitle(pager.currentItem))
        }
    }

    @Test
    fun aPastProgrammePlaysItsTimeshiftThroughTheRedirectInExoPlayer() {
        val pager = programmes(107)
        // The last archived programme is clicked, after the list is scrolled so that its row is
        // laid out.
        val programme = archived(107).last()
        val list = ((pager.adapter as MusicViewPagerAdapter).getItem(pager.currentItem) as CatchupProgramsFragment).view!!
            .findViewById<RecyclerView>(com.briletra.R.id.recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.pass(100)
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        host.settle()
        val player = host.top as StreamExoPlayerActivity
        val start = programme.start!!
        // The start is rewritten as its day, a colon, the hour, a dash and the rest, so "D
        // HH:MM:SS" becomes "D:HH-MM:SS", with a fixed duration of 60.
        val link = "${PanelStub.url}/streaming/timeshift.php?username=demo&password=demo1234&stream=107.m3u8" +
                "&start=${start.substring(0, 10)}:${start.substring(11, 13)}-${start.substring(14)}&duration=60"
        assertEquals(CatchupStream(decode(programme.title), link), player.catchupStream)
        val exo = player.findViewById<PlayerView>(com.briletra.R.id.player_view).player!!
        repeat(100) { if (exo.currentMediaItem == null) host.pass(100) }
        val item = exo.currentMediaItem!!
        // ExoPlayer is expected to play the address the timeshift.php link redirects to: duration
        // 60 and the start cut to minutes, before the stream id.
        assertEquals("${PanelStub.url}/timeshift/demo/demo1234/60/${start.substring(0, 10)}:${start.substring(11, 13)}-${start.substring(14, 16)}/107.m3u8",
            item.localConfiguration!!.uri.toString())
    }

    @Test
    fun thePlayerOpenedWithoutAProgrammeStaysIdle() {
        val player = host.start(Intent(context, StreamExoPlayerActivity::class.java))
        // Opened with no catch-up programme in its intent, the player exists but holds no media
        // item.
        assertEquals(null, player.findViewById<PlayerView>(com.briletra.R.id.player_view).player!!.currentMediaItem)
    }

    @Test
    fun searchFiltersTheListInViewAndBackReturnsToTheCategories() {
        categories()
        // Search keeps the names that contain the text in any case: "SPO" keeps Sports, and "owl"
        // keeps Little Owls.
        host.type("search_src_text", "SPO")
        assertEquals(listOf("Sports 1"), rows())
        host.type("search_src_text", "")
        host.click("root_view", 0)
        host.pass(300)
        assertEquals(listOf("Harbor News 24", "Stadium One", "Little Owls"), rows())
        host.type("search_src_text", "owl")
        assertEquals(listOf("Little Owls"), rows())
        // The first back returns to the categories with the search gone, and the second closes the
        // section.
        host.back()
        assertTrue(host.top is CatchupCategoriesActivity)
        assertEquals(listOf("All 3", "News 1", "Sports 1", "Kids 1"), rows())
        host.back()
        assertEquals(null, host.top)
    }

    @Test
    fun timeshiftStartIsRewrittenAndAShortStartGivesNoLink() {
        signInAndRefresh(context)
        val stream = LiveTvStream(stream_id = 101)
        assertEquals(
            "${PanelStub.url}/streaming/timeshift.php?username=demo&password=demo1234&stream=101.m3u8&start=2024-03-01:20-30:00&duration=60",
            RetrofitClient.getTimeShiftStream(context, stream, Epg_listings(start = "2024-03-01 20:30:00"))
        )
        // A start with no time part gives an empty link.
        assertEquals("", RetrofitClient.getTimeShiftStream(context, stream, Epg_listings(start = "2024-03-01")))
    }

    @Test
    fun realStreamUrlIsTheAddressItselfWhenNoRedirectComes() {
        val plain = URL("${PanelStub.url}/live/demo/demo1234/101.ts")
        // When the answer is not a redirect, getFinalURL returns the address unchanged, both for a
        // plain stream and for a 404.
        assertEquals(plain, RetrofitClient.getFinalURL(plain))
        // a channel without archive: the panel answers 404, not a redirect
        val refused = URL("${PanelStub.url}/streaming/timeshift.php?username=demo&password=demo1234&stream=102.m3u8&start=2024-03-01:20-30&duration=60")
        assertEquals(refused, RetrofitClient.getFinalURL(refused))
    }
}

/*
 * Robolectric tests that drive the series screens through Host: after signInAndRefresh loads the
 * panel's data, they open SeriesActivity and follow clicks into category lists, search, the info
 * screen, seasons, the episode player and the loading dialog. They check shown names, toasts,
 * stored prefs and database rows. Rows are found by walking host.find("root_view", n) for n = 0,
 * 1, 2 and so on until it returns null, and are narrowed by the id of the list that holds them.
 * Each test starts with openSeries, which must run first because it sets user, which the database
 * check and the refused-request test read.
 */
package com.briletra.series

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.player.SeasonPlayerActivity
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [RecordingJobScheduler::class])
class SeriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    /**
     * Set only by openSeries; a test that reads it before calling openSeries fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: ProfileUser

    /**
     * Evaluates condition up to 150 times, calling host.pass(100) after each false result, then
     * asserts it once more with what as the failure message. The loop keeps evaluating condition
     * after it turns true, so condition should only read state.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(150) { if (!condition()) host.pass(100) }
        assertTrue(what, condition())
    }

    /** The shown rows (posters, seasons, episodes) with their names, in order. */
    private fun rows(list: Int? = null): List<View> {
        // Indices are tried from 0 upward and the sequence stops at the first null, so rows come
        // in index order and any row after a gap is not seen.
        val all = generateSequence(0) { it + 1 }.map { host.find("root_view", it) }.takeWhile { it != null }.map { it!! }
        // With list null every row is kept; otherwise only rows whose direct parent has that id
        // are kept, which is how the episode and cast lists are told apart on the info screen.
        return all.filter { list == null || (it.parent as View).id == list }.toList()
    }

    private fun names(list: Int? = null) = rows(list).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * Throws NoSuchElementException when no shown row carries that name.
     */
    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.tv_name).text == name }

    private fun text(idName: String) = (host.find(idName) as TextView).text.toString()

    private fun openSeries() {
        user = signInAndRefresh(context)
        host.start(Intent(context, SeriesActivity::class.java))
        waitFor("sections shown") { names().contains("Dockside Files") }
    }

    private fun openInfo(name: String) {
        row(name).performClick()
        host.settle()
        // The dialog holding btn_negative stays up while the info request has not succeeded, as
        // the last test shows, so its absence marks the info as loaded.
        waitFor("info loaded") { host.find("btn_negative") == null }
    }

    private fun chooseSeason(label: String) {
        host.click("btn_seasons")
        // The season row is looked up among all shown rows, so the first row of any list with this
        // name is the one clicked.
        row(label).performClick()
        host.settle()
    }

    @Test
    fun sectionsThenACategorysFullListWithSearch() {
        openSeries()
        val sections = host.top!!.findViewById<LinearLayout>(R.id.sections_container)
        val titles = (0 until sections.childCount).map { sections.getChildAt(it).findViewById<TextView>(R.id.tv_name).text }
        // Sections without series (favourites, recently watched) are left out
        assertEquals(listOf("All", "Recently added", "Crime", "Science Fiction"), titles)
        // titles was built in child order, so the index of Crime in it is also the index of
        // Crime's section view.
        sections.getChildAt(titles.indexOf("Crime")).findViewById<View>(R.id.btn_view_all).performClick()
        host.settle()
        assertTrue(host.top is SeriesListActivity)
        assertEquals("Crime", text("tv_name"))
        waitFor("the category's series") { names() == listOf("Cold Ledger", "Dockside Files") }
        host.type("search_src_text", "dock")
        waitFor("search in the category") { names() == listOf("Dockside Files") }
        host.type("search_src_text", "orbit")
        // Orbit Station Nine exists, since the search over all series below finds it, so an empty
        // result here shows that this search stays inside Crime.
        waitFor("no series of another category") { names().isEmpty() }
        host.type("search_src_text", "")
        waitFor("the category again") { names() == listOf("Cold Ledger", "Dockside Files") }
        // The search button opens the list of all series
        host.back()
        host.click("btn_search")
        host.type("search_src_text", "orbit")
        waitFor("search over all series") { names() == listOf("Orbit Station Nine") }
    }

    @Test
    fun seriesInfoWithSeasonsEpisodesFavouriteAndCast() {
        openSeries()
        // A long click adds the series to favourites; the section then shows up in host.texts(),
        // whose entries read as id, colon, text.
        row("Dockside Files").performLongClick()
        host.settle()
        assertEquals("Added to favourites", host.latestToast())
        waitFor("favourites section") { host.texts().contains("tv_name: Favourite") }
        openInfo("Dockside Files")
        // Exactly one receiver is registered for the refresh_episode action, and it uses
        // RECEIVER_NOT_EXPORTED; a second registration would make the list longer and fail the
        // check.
        assertEquals(listOf(Context.RECEIVER_NOT_EXPORTED), shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .filter { it.intentFilter.hasAction("com.app.refresh_episode") }.map { it.flags })
        assertTrue(host.find("iv_favourite") != null)
        assertEquals("Ravi Lund", text("tv_director"))
        assertEquals("Season 1", text("btn_seasons"))
        assertEquals("Episodes - 3", text("tv_episodes_count"))
        assertEquals(3, names(R.id.recycler_view_episodes).size)
        assertTrue(names(R.id.recycler_view_episodes)[0].endsWith("S01E01 - Low Tide"))
        waitFor("cast from the movie database") { host.find("tv_title_cast") != null }
        assertEquals(listOf("Lia Brenner", "Tomas Okafor"), names(R.id.recycler_view_cast))
        chooseSeason("Season 2")
        assertEquals("Season 2", text("btn_seasons"))
        assertEquals(listOf("Dockside Files - S02E01 - New Berth", "Dockside Files - S02E02 - Ballast"), names(R.id.recycler_view_episodes))
    }

    @Test
    fun episodesPlayFromThePlaylistOneAfterAnotherUntilTheEndOfTheSeason() {
        openSeries()
        // Set before the player opens, so the countdown and the switch to 1012 below are waited
        // for with this delay in place.
        Prefs.putDelaySecs(context, "2")
        openInfo("Dockside Files")
        chooseSeason("Season 2")
        row("Dockside Files - S02E01 - New Berth").performClick()
        host.settle()
        val player = host.top as SeasonPlayerActivity
        val uri = { player.mediaPlayer?.media?.uri.toString() }
        // PanelServer's route reads a four-part path as kind, user name, password and episode id
        // with extension, so 1011.mp4 is episode 1011.
        assertEquals("${PanelStub.url}/series/demo/demo1234/1011.mp4", uri())
        waitFor("countdown to the next episode") { host.find("tv_seeking") != null }
        assertTrue(text("tv_seeking").startsWith("Next episode starts in"))
        waitFor("next episode") { uri().endsWith("/series/demo/demo1234/1012.mp4") }
        // Watched: the series is recently watched and the episode's progress is kept
        runBlocking { assertEquals(listOf(301), DatabaseHandler(context).getSeriesStreams(user, "-5").map { it.series_id }) }
        // The progress key is the episode's full title followed by its id, the same form the next
        // test writes for episode 1002.
        assertTrue(Prefs.getPrefs(context).contains("Dockside Files - S02E01 - New Berth1011"))
        // S02E02 is the season's last episode, so after it the player returns to the info screen,
        // shows the end_of_list toast and btn_watch names that episode.
        waitFor("back at the series after the last episode") { host.top is SeriesInfoActivity }
        assertEquals(context.getString(R.string.end_of_list), host.latestToast())
        assertTrue(text("btn_watch").contains("Dockside Files - S02E02"))
    }

    @Test
    fun savedProgressShowsOnItsEpisodeUnderThePlayersKey() {
        openSeries()
        // 1380 is stored under the key of season 1, episode 2 before the info screen opens, and
        // the episode rows pick it up when they are shown.
        Prefs.put(context, "Dockside Files - S01E02 - Manifest1002", 1380L)
        openInfo("Dockside Files")
        host.pass(200)
        val bars = rows(R.id.recycler_view_episodes).map { it.findViewById<ProgressBar>(R.id.pb_progress) }
        // Only the second of the three rows shows a bar; 1380 out of a maximum of 2760 fills it
        // half way.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), bars.map { it.visibility })
        assertEquals(1380 to 2760, bars[1].progress to bars[1].max)
    }

    @Test
    fun aSeriesWithoutEpisodesShowsItsInfoWithoutSeasons() {
        openSeries()
        openInfo("The Glass Planet")
        assertEquals("2027-01-01", text("tv_release_date"))
        // With no episodes the seasons button keeps its default label and the episode list has no
        // children; PanelServer answers such a series with an empty list for episodes rather than
        // a map.
        assertEquals(context.getString(R.string.series_seasons), text("btn_seasons"))
        assertEquals(0, (host.top!!.findViewById<RecyclerView>(R.id.recycler_view_episodes) as ViewGroup).childCount)
    }

    @Test
    fun aRefusedInfoRequestKeepsTheLoadingDialogWhoseButtonLeaves() {
        openSeries()
        // The stored user's password no longer matches, so the info request is refused
        // (PanelServer answers 401 with auth 0) and the loading dialog is still up after
        // pass(1000).
        Prefs.putCurrentUser(context, user.copy(password = "wrong"))
        row("Dockside Files").performClick()
        host.settle()
        host.pass(1000)
        assertTrue(host.top is SeriesInfoActivity)
        // btn_negative closes the info screen itself, leaving the activity below it on top.
        host.click("btn_negative")
        assertFalse(host.top is SeriesInfoActivity)
    }
}

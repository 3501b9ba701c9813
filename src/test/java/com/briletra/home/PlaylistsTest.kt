/*
 * Tests adding playlists through AddApiActivity and AddM3UActivity and managing them in
 * MyPlaylists. Results are read back from DatabaseHandler, and the current user from UserHelper.
 * Setup and activation are stored first so the screens open behind the gate, and PanelStub answers
 * for the stored hosts. Whether saving leads to Home or to the playlist list depends on what is
 * already stored, and the tests cover both cases.
 */
package com.briletra.home

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.AddApiActivity
import com.briletra.settings.AddM3UActivity
import com.briletra.settings.MyPlaylists
import com.briletra.settings.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding an Xtream API playlist or an M3U link, and My playlists. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class PlaylistsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    private val db = DatabaseHandler(context)

    @Before
    fun behindTheGate() {
        Prefs.putSetup(context, true)
        Prefs.putActivation(context, true)
    }

    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    /**
     * Inserts a playlist straight into the database and returns the last row handed to success;
     * this relies on insertUser calling success before it returns, since otherwise the empty
     * ProfileUser comes back.
     */
    private fun add(name: String, user: String = "demo"): ProfileUser {
        var added = ProfileUser()
        db.insertUser(ProfileUser(0, name, PanelStub.url, user, "demo1234"), success = { added = it.last() }, error = {})
        return added
    }

    /**
     * The parameter named host hides the Host field, so the field is reached through this; all
     * four fields are typed before confirming.
     */
    private fun fillApi(name: String, host: String, user: String, password: String) {
        listOf("et_name" to name, "et_host_url" to host, "et_user_name" to user, "et_password" to password)
            .forEach { this.host.type(it.first, it.second) }
        this.host.click("btn_positive")
    }

    /** Each row of the list: its name and whether it carries the current playlist's mark. */
    private fun rows(): List<Pair<String, Boolean>> {
        // Only rows currently laid out as children are read, so the callers pass time before
        // reading them.
        val list = host.find("recycler_view") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // The current playlist's mark is recognised by the resource the icon's drawable was
            // created from.
            it.findViewById<TextView>(R.id.tv_name).text.toString() to
                (shadowOf(it.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId == R.drawable.ic_checked_checkbox)
        }
    }

    @Test
    fun theFirstApiPlaylistIsStoredMadeCurrentAndHomeRefreshesAllThreeSections() {
        host.start(Intent(context, AddApiActivity::class.java))
        fillApi("First", PanelStub.url, "demo", "demo1234")
        val users = db.getUsers()
        assertEquals(listOf("First"), users.map { it.name })
        assertEquals(users[0], UserHelper.getCurrentUser(context))
        assertTrue(host.top is HomeActivity)
        // Home refreshes the three sections in the background; up to 100 steps of 100 ms are
        // passed while any stored time is below zero, then 200 ms more for the labels to update.
        repeat(100) { if (Prefs.getTvRefresh(context) < 0 || Prefs.getMoviesRefresh(context) < 0 || Prefs.getSeriesRefresh(context) < 0) host.pass(100) }
        host.pass(200)
        runBlocking {
            assertEquals(8, db.getLiveStreams(users[0], "-30").size)
            assertEquals(8, db.getMovieStreams(users[0], "-30").size)
            assertEquals(4, db.getSeriesStreams(users[0], "-30").size)
        }
        // The age label's format filled with an empty argument and trimmed gives its fixed prefix,
        // so the check does not depend on how old the refresh reads.
        val updated = context.getString(R.string.updated_10_mins_ago, "").trim()
        listOf("tv_update_live_tv", "tv_update_movies", "tv_update_series").forEach { assertTrue(text(it).startsWith(updated)) }
    }

    @Test
    fun withOtherPlaylistsTheListOpensAndAnEmptyFieldIsRefused() {
        val old = add("Old")
        Prefs.putCurrentUser(context, old)
        host.start(Intent(context, AddApiActivity::class.java))
        // An empty password is refused with a toast and nothing is stored, which leaves only Old.
        fillApi("New", PanelStub.url, "demo", "")
        assertEquals(context.getString(R.string.please_fill_all_fields), host.latestToast())
        assertEquals(1, db.getUsers().size)
        host.type("et_password", "demo1234")
        host.click("btn_positive")
        // With a playlist already stored, saving leads to My playlists instead of Home, and the
        // new playlist is not made current.
        assertTrue(host.top is MyPlaylists)
        host.pass(300)
        assertEquals(listOf("Old" to true, "New" to false), rows())
        assertEquals(old, UserHelper.getCurrentUser(context))
    }

    @Test
    fun anM3uLinkGivesTheServerUsernameAndPassword() {
        host.start(Intent(context, AddM3UActivity::class.java))
        host.type("et_name", "Link")
        // The server is the part before /get.php, and the credentials come from the username and
        // password query parameters.
        host.type("et_m3u_url", "${PanelStub.url}/get.php?username=demo&password=demo1234&type=m3u_plus&output=ts")
        host.click("btn_positive")
        assertTrue(host.top is MyPlaylists)
        val user = db.getUsers().single()
        assertEquals(listOf(PanelStub.url, "demo", "demo1234"), listOf(user.hostUrl, user.userName, user.password))
    }

    @Test
    fun m3uLinksWithoutTheirPartsAreRefused() {
        host.start(Intent(context, AddM3UActivity::class.java))
        val link = "http://h.tv:8080/get.php?username=a&password=b"
        // Each case is typed over the previous one on the same screen: no name, no get.php path,
        // no password parameter, and a password key with no value, which gets op_failed rather
        // than url_not_valid.
        for ((name, url, message) in listOf(
            Triple("", link, R.string.enter_your_name),
            Triple("L", "http://h.tv:8080/playlist.m3u", R.string.url_not_valid),
            Triple("L", "http://h.tv:8080/get.php?username=a", R.string.url_not_valid),
            Triple("L", "http://h.tv:8080/get.php?username=a&password", R.string.op_failed)
        )) {
            host.type("et_name", name)
            host.type("et_m3u_url", url)
            host.click("btn_positive")
            assertEquals(context.getString(message), host.latestToast())
        }
        assertTrue(host.top is AddM3UActivity)
        // None of the four cases is stored, and the form stays open.
        assertEquals(0, db.getUsers().size)
    }

    @Test
    fun myPlaylistsListsSwitchesEditsAndDeletes() {
        val a = add("A")
        add("B", "alice")
        Prefs.putCurrentUser(context, a)
        host.start(Intent(context, MyPlaylists::class.java))
        host.pass(300)
        assertEquals(listOf("A" to true, "B" to false), rows())
        // Edit on row 0 opens the API form filled from that playlist, in update mode.
        host.click("btn_edit", 0)
        assertTrue(host.top is AddApiActivity)
        assertEquals(listOf("A", "demo", context.getString(R.string.update)), listOf(text("et_name"), text("et_user_name"), text("btn_positive")))
        host.type("et_name", "A2")
        host.click("btn_positive")
        host.pass(300)
        // Renaming the current playlist keeps its mark and also updates the stored current user.
        assertEquals(listOf("A2" to true, "B" to false), rows())
        assertEquals("A2", UserHelper.getCurrentUser(context).name)
        host.click("btn_delete", 0)
        assertEquals(context.getString(R.string.confirm_playlist_delete), text("tv_title"))
        // Cancelling the delete question keeps both rows; the next delete targets row 1, which is
        // B.
        host.click("btn_negative")
        host.click("btn_delete", 1)
        host.click("btn_positive")
        host.pass(300)
        assertEquals(listOf("A2" to true), rows())
        assertEquals(listOf("A2"), db.getUsers().map { it.name })
        add("C")
        host.start(Intent(context, MyPlaylists::class.java))
        host.pass(300)
        // Clicking row 1, which is C, makes it current, returns to Home and starts refreshing
        // every section.
        host.click("root_view", 1)
        assertEquals("C", UserHelper.getCurrentUser(context).name)
        assertTrue(host.top is HomeActivity)
        assertEquals(context.getString(R.string.all_refreshing), host.latestToast())
    }
}

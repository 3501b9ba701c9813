/*
 * Opens the sports guide from the home screen with a signed-in user whose URL is PanelStub's. It
 * checks the sport names in order, opens baseball's games of the day and filters them through the
 * search box. A second test checks that the first sport opens nothing. games() reads the home-team
 * text of each bound row of the recycler. waitFor polls games() because the rows fill
 * asynchronously on the host clock.
 */
package com.briletra.misc

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.briletra.common.Prefs
import com.briletra.home.HomeActivity
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.repository.models.ProfileUser
import com.briletra.sportsGuide.CategoriesActivity
import com.briletra.sportsGuide.baseball.MatchesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sports guide: ten sports built in code, baseball's games of the day from the sports API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SportsGuideTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    private fun games(): List<String> {
        val list = host.find("recycler_view") as RecyclerView
        // Reads only the children bound at that moment, so the result is what is on screen, not
        // the adapter's count.
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById<android.widget.TextView>(com.briletra.R.id.tv_home)).text.toString() }
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 100 times, advancing 100 ms only while the condition is false, so at most 10
        // s of host time passes. It never asserts; the caller's own assertion follows.
        repeat(100) { if (!done()) host.pass(100) }
    }

    @Test
    fun fromHomeTenSportsAndBaseballOpensTheDaysGamesSearchableByTeam() {
        // The home screen needs a current user; this one points requests at PanelStub with the
        // demo credentials.
        Prefs.putCurrentUser(context, ProfileUser(1, "Demo", PanelStub.url, "demo", "demo1234"))
        host.start(Intent(context, HomeActivity::class.java))
        host.click("btn_sports")
        assertTrue(host.top is CategoriesActivity)
        val names = host.texts().filter { it.startsWith("tv_name: ") }.map { it.removePrefix("tv_name: ") }
        // Eleven tv_name texts. The test relies on root_view index 1 being Baseball and index 0
        // Football, so the leading "Sports" text is not among the root_view rows.
        assertEquals(listOf("Sports", "Football", "Baseball", "Basketball", "Formula 1", "Handball", "Hockey", "NBA", "NFL", "Rugby", "Volleyball"), names)
        host.click("root_view", 1)
        assertTrue(host.top is MatchesActivity)
        waitFor { games().size == 4 }
        assertEquals(listOf("Harbor City Gulls", "Vardel Red Foxes", "Eastmark Owls", "Riverbend Herons"), games())
        // Away teams are checked on one row only, through Host's text dump.
        assertTrue(host.texts().contains("tv_away: Southvale Sox"))

        // Either team, case-insensitive; an empty query gives the whole day back.
        host.click("search_view")
        // "SOX" matches only the away team "Southvale Sox" of the Eastmark Owls game, which shows
        // that the search looks at both teams and ignores case.
        host.type("search_src_text", "SOX")
        waitFor { games().size == 1 }
        assertEquals(listOf("Eastmark Owls"), games())
        host.type("search_src_text", "gulls")
        // Waiting for size 1 alone would pass at once on the old "SOX" result, so the condition
        // also requires the row to have changed.
        waitFor { games().size == 1 && games()[0] != "Eastmark Owls" }
        assertEquals(listOf("Harbor City Gulls"), games())
        host.type("search_src_text", "")
        waitFor { games().size == 4 }
        assertEquals(4, games().size)
    }

    @Test
    fun theOtherSportsOpenNothing() {
        host.start(Intent(context, CategoriesActivity::class.java))
        // Index 0 is Football; clicking it leaves CategoriesActivity on top.
        host.click("root_view", 0)
        assertTrue(host.top is CategoriesActivity)
    }
}

/*
 * Drives the multi-screen feature: choosing a layout, picking a channel per slot through
 * PickActivity, restoring a saved layout and opening a slot full screen with its short programme
 * guide. It also covers the cases of no layout, a cancelled pick and an offline channel. Slots are
 * numbered 1 to 4 and found by id-name suffix, such as player_view_3. Each slot's player is read
 * from its PlayerView, and its URL is compared with live(id). Prefs keys "multi-layout" and
 * "channel<slot>" hold what the screen saves, and restore() writes them before starting the screen
 * with the restore extra.
 */
package com.briletra.multi

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.multiscreen.ChooseMultiScreenActivity
import com.briletra.multiscreen.MultiScreenActivity
import com.briletra.multiscreen.MultiScreenFullScreenActivity
import com.briletra.multiscreen.PickActivity
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class MultiScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    /**
     * The !! throws when the slot's PlayerView has no player attached.
     */
    private fun player(slot: Int) = (host.find("player_view_$slot") as PlayerView).player!!

    /**
     * Gives null when nothing is loaded into the slot, as after a cancelled pick.
     */
    private fun url(slot: Int) = player(slot).currentMediaItem?.localConfiguration?.uri?.toString()

    private fun live(id: Int) = "${PanelStub.url}/live/demo/demo1234/$id.m3u8"

    /**
     * Slot numbers from 1 to 4 whose view with this prefix exists; for example, layout 3 gives [1,
     * 3].
     */
    private fun shown(prefix: String) = (1..4).filter { host.find("$prefix$it") != null }

    private fun text(id: String) = (host.find(id) as? TextView)?.text?.toString()

    /** A finger's tap on the middle of a slot. */
    private fun tap(slot: Int) = host.tap("player_view_$slot")

    private fun rows(list: String) = (host.find(list) as RecyclerView).adapter?.itemCount ?: 0

    /** In PickActivity: the row at [index] of a list, once it has loaded, clicked. */
    private fun clickRow(list: String, index: Int) {
        // Waits up to 5 s for more than index rows, then scrolls and passes 100 ms, because
        // findViewHolderForAdapterPosition gives null for an unbound position.
        repeat(50) { if (rows(list) <= index) host.pass(100) }
        val rv = host.find(list) as RecyclerView
        rv.scrollToPosition(index)
        host.pass(100)
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        host.settle()
    }

    /** The panel's channel with this id, from the filled database. */
    private fun channel(id: Int): LiveTvStream {
        val user = UserHelper.getCurrentUser(context)
        // "-30" is the category id this file uses for all live streams; first throws if the id is
        // absent.
        return runBlocking { DatabaseHandler(context).getLiveStreams(user, "-30") }.first { it.stream_id == id }
    }

    /** Saves a layout and its channels as MultiScreenActivity saves them, then restores it as Home does. */
    private fun restore(layout: Int, vararg slots: Pair<Int, LiveTvStream>) {
        Prefs.put(context, "multi-layout", layout)
        // Each stream is stored as its JSON string, the form that LiveTvStream.fromString reads
        // back in the first test.
        slots.forEach { (slot, stream) -> Prefs.put(context, "channel$slot", stream.toJsonString()!!) }
        host.start(Intent(context, MultiScreenActivity::class.java).putExtra("restore", true))
    }

    @Test
    fun aChosenLayoutPlaysAndSavesTheChannelPickedForEachSlot() {
        signInAndRefresh(context)
        host.start(Intent(context, ChooseMultiScreenActivity::class.java))
        // Layout 4 has two slots, so two add icons show.
        host.click("btn_multi_4")
        assertTrue(host.top is MultiScreenActivity)
        assertEquals(listOf(1, 2), shown("iv_add_player"))

        tap(1)
        assertTrue(host.top is PickActivity)
        clickRow("rv_cats", 3) // News
        assertEquals("News", text("tv_name"))
        repeat(50) { if (rows("rv_channels") == 0) host.pass(100) }
        // The News category holds three channels.
        assertEquals(3, rows("rv_channels"))
        clickRow("rv_channels", 0) // Harbor News 24
        tap(2)
        clickRow("rv_cats", 4) // Sports
        clickRow("rv_channels", 0) // Stadium One

        assertTrue(host.top is MultiScreenActivity)
        assertEquals(live(101), url(1))
        assertEquals(live(104), url(2))
        // Slot 1 plays on after the second pick, and only the slot picked last is heard
        assertTrue(player(1).playWhenReady && player(2).playWhenReady)
        // Slot 1 is muted and slot 2, the last pick, plays at full volume.
        assertEquals(listOf(0f, 1f), listOf(player(1).volume, player(2).volume))
        assertEquals(emptyList<Int>(), shown("iv_add_player"))
        assertEquals(4, Prefs.get(context, "multi-layout"))
        // After both picks, layout 4 and each slot's channel are saved.
        assertEquals(101, LiveTvStream.fromString(Prefs.getString(context, "channel1"))!!.stream_id)
        assertEquals(104, LiveTvStream.fromString(Prefs.getString(context, "channel2"))!!.stream_id)
    }

    @Test
    fun aRestoreOpensTheSavedLayoutWithItsChannelsAndTheChosenSlotIsHeard() {
        signInAndRefresh(context)
        restore(3, 1 to channel(101), 3 to channel(107))
        assertEquals(listOf(1, 3), shown("player_view_"))
        assertEquals(emptyList<Int>(), shown("iv_add_player"))
        assertEquals(live(101), url(1))
        assertEquals(live(107), url(3))
        assertEquals(0f, player(3).volume, 0f)

        // Tapping a playing but muted slot moves the sound to it instead of opening full screen;
        // in the next test, a tap on the only playing slot opens full screen.
        tap(3)
        assertTrue(host.top is MultiScreenActivity)
        assertEquals(listOf(0f, 1f), listOf(player(1).volume, player(3).volume))
    }

    @Test
    fun aPlayingSlotOpensFullScreenWithItsShortEpgAndComesBack() {
        signInAndRefresh(context)
        restore(4, 1 to channel(101))
        tap(1)
        assertTrue(host.top is MultiScreenFullScreenActivity)
        // Polls up to 10 s for the guide's current-programme view.
        repeat(100) { if (host.find("tv_now_name") == null) host.pass(100) }
        assertTrue(text("tv_name")!!.endsWith(" - Harbor News 24"))
        val shows = listOf("Harbor Headlines", "City Desk", "The Long Interview", "Weather Watch")
        // Which show is on depends on the clock, so any of the four names is accepted, wrapped in
        // the program_now and program_next strings.
        assertTrue(text("tv_now_name"), shows.any { text("tv_now_name") == context.getString(R.string.program_now, it) })
        assertTrue(text("tv_next_name"), shows.any { text("tv_next_name") == context.getString(R.string.program_next, it) })

        val fullScreen = host.top!!
        host.back()
        assertTrue(host.top is MultiScreenActivity)
        assertEquals(live(101), url(1))
        assertTrue(player(1).playWhenReady)
        // its programme progress, first drawn 5 s after the guide came, ended with it
        host.pass(5500)
        assertEquals(0, fullScreen.findViewById<ProgressBar>(R.id.seek_bar).max)
    }

    @Test
    fun withoutALayoutTheScreenClosesAtOnce() {
        host.start(Intent(context, ChooseMultiScreenActivity::class.java))
        // Started with no layout, the multi screen finishes and the chooser is on top again.
        host.start(Intent(context, MultiScreenActivity::class.java))
        assertTrue(host.top is ChooseMultiScreenActivity)
    }

    @Test
    fun eachLayoutShowsOnlyItsOwnSlots() {
        // Layouts 1 and 5 show all four slots, layout 2 three, and layouts 3 and 4 two each; a new
        // layout shows an add icon in every slot.
        val expected = mapOf(1 to listOf(1, 2, 3, 4), 2 to listOf(1, 2, 4), 3 to listOf(1, 3), 4 to listOf(1, 2), 5 to listOf(1, 2, 3, 4))
        host.start(Intent(context, ChooseMultiScreenActivity::class.java))
        for ((layout, slots) in expected) {
            host.click("btn_multi_$layout")
            assertEquals("layout $layout", slots, shown("player_view_"))
            assertEquals("layout $layout", slots, shown("iv_add_player"))
            // Back returns to the chooser for the next layout; the map keeps insertion order, so
            // layouts are tried from 1 to 5.
            host.back()
        }
    }

    @Test
    fun aCancelledPickLeavesTheSlotEmptyAndSavesNothing() {
        signInAndRefresh(context)
        // The "choice" extra gives layout 2 directly without the chooser.
        host.start(Intent(context, MultiScreenActivity::class.java).putExtra("choice", 2))
        tap(2)
        assertTrue(host.top is PickActivity)
        host.back()
        assertTrue(host.top is MultiScreenActivity)
        assertNull(url(2))
        assertEquals(listOf(1, 2, 4), shown("iv_add_player"))
        // 0 means no layout was saved, since no channel was picked.
        assertEquals(0, Prefs.get(context, "multi-layout"))
    }

    @Test
    fun aChannelThePanelNoLongerServesIsToldOfflineInFullScreen() {
        signInAndRefresh(context)
        // Stream 999 is not served by the panel.
        restore(4, 1 to LiveTvStream(num = 9, name = "Gone", stream_id = 999))
        tap(1)
        assertTrue(host.top is MultiScreenFullScreenActivity)
        // Waits up to 5 s for any toast.
        repeat(50) { if (host.latestToast() == null) host.pass(100) }
        assertEquals(context.getString(R.string.ch_offline), host.latestToast())
    }
}

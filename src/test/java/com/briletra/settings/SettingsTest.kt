/*
 * Robolectric tests of the settings menu and the screens it opens. The first test runs a list of
 * Screen entries in order. Each one opens its screen from the menu, applies pick, leaves the
 * screen if it is still open, reopens it and runs shows, then returns. Every round then asserts
 * that the menu activity is on top again, so a screen that fails to close stops the loop with its
 * button name. The other tests cover the language picker's restart into SplashActivity and the
 * speed-check, rate and update pages, checked through Robolectric's record of started activities
 * and its WebView shadow.
 */
package com.briletra.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextClock
import android.widget.TextView
import com.briletra.common.Prefs
import com.briletra.home.SplashActivity
import com.briletra.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    /** A settings screen: the menu button that opens it, what the user picks there, what it shows when reopened. */
    private class Screen(val button: String, val pick: Host.() -> Unit, val shows: Host.() -> Unit)

    /**
     * Selects the first position whose item equals entry, then calls pass(200); an entry that is
     * not in the adapter throws NoSuchElementException.
     */
    private fun Host.pick(id: String, entry: String) {
        val spinner = find(id) as Spinner
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == entry })
        pass(200)
    }

    private fun Host.shown(id: String) = (find(id) as Spinner).selectedItem
    private fun Host.checked(id: String) = (find(id) as CompoundButton).isChecked
    private fun Host.text(id: String) = (find(id) as TextView).text.toString()

    private fun openMenu() = host.start(Intent(context, SettingsHomeActivity::class.java))

    @Test
    fun eachSettingsScreenKeepsWhatIsPickedWhenReopened() {
        // A file in the cache directory that btn_clear_cache on the automation screen must delete.
        val cached = File(context.cacheDir, "poster.jpg").apply { writeText("x") }
        val screens = listOf(
            Screen("btn_time_format", {
                pick("spin_time_format", "hh:mm a")
                pick("spin_date_format", "yyyy-MM-dd")
                // The screen's clock takes the picked pattern even for its 24-hour format, so it
                // shows 12-hour time either way.
                assertEquals("hh:mm a", (find("clock") as TextClock).format24Hour)
            }, {
                assertEquals("hh:mm a", shown("spin_time_format"))
                assertEquals("yyyy-MM-dd", shown("spin_date_format"))
            }),
            Screen("btn_time_difference", {
                pick("spin_diff", "+3")
                type("et_url", "http://epg.example/guide.xml")
                click("btn_positive")
            }, {
                assertEquals("+3", shown("spin_diff"))
                // The offset is stored as the number 3, not the text "+3".
                assertEquals(3, Prefs.getDiff(context))
                assertEquals("http://epg.example/guide.xml", text("et_url"))
            }),
            Screen("btn_stream_format", { click("rb_hls") }, { assertTrue(checked("rb_hls")) }),
            Screen("btn_player_settings", {
                click("rb_hw_decoder")
                click("cb_enable_opengl")
                // The subtitle language spinners appear only after cb_download_subtitle is
                // checked.
                assertNull(find("spin_sub_lang1"))
                click("cb_download_subtitle")
                pick("spin_sub_lang1", "French")
                pick("spin_sub_lang2", "Spanish")
            }, {
                assertTrue(checked("rb_hw_decoder") && checked("cb_enable_opengl") && checked("cb_download_subtitle"))
                assertFalse(checked("cb_enable_opensl_audio"))
                assertEquals(listOf("French", "Spanish"), listOf(shown("spin_sub_lang1"), shown("spin_sub_lang2")))
            }),
            Screen("btn_general_setting", {
                click("cb_auto_start")
                type("et_agent", "TestAgent/1.0")
                click("rb_by_time")
                // With rb_by_time chosen the recent-number spinner is absent; shows later picks
                // rb_by_number and uses that spinner.
                assertNull(find("spin_recent_number"))
                pick("spin_recent_time", "1 month")
                pick("spin_recent_watch_number", "30")
            }, {
                assertTrue(checked("cb_auto_start") && checked("rb_by_time"))
                assertEquals("TestAgent/1.0", text("et_agent"))
                assertEquals(listOf("1 month", "30"), listOf(shown("spin_recent_time"), shown("spin_recent_watch_number")))
                assertEquals(30, Prefs.getRecentWatchedNumber(context))
                click("rb_by_number")
                pick("spin_recent_number", "50")
                // The recently added number comes back as the text "50", while the recently
                // watched number above comes back as the number 30.
                assertEquals("50", Prefs.getRecentAddedNumber(context))
            }),
            Screen("btn_automation", {
                // spin_seconds appears only once cb_auto_play_next_episode is checked.
                assertNull(find("spin_seconds"))
                click("cb_auto_play_next_episode")
                pick("spin_seconds", "10")
                click("rb_weeks")
                pick("spin_count", "2")
                click("btn_clear_cache")
                // Polls up to 30 times, calling pass(100) each time while the file still exists or
                // no toast has been shown yet.
                repeat(30) { if (cached.exists() || latestToast() == null) pass(100) }
                assertFalse(cached.exists())
                assertEquals("Cache cleared", latestToast())
            }, {
                assertTrue(checked("cb_auto_play_next_episode") && checked("rb_weeks") && !checked("rb_days"))
                assertEquals(listOf("10", "2"), listOf(shown("spin_seconds"), shown("spin_count")))
                assertEquals(listOf(10, 2, 2), listOf(Prefs.getDelaySecs(context), Prefs.getRefNo(context), Prefs.getRefType(context)))
            }),
            Screen("btn_display_setting", { click("btn_4_3") }, {
                // The chosen aspect button is marked through isSelected, and only one of the two
                // buttons checked is selected.
                assertTrue(find("btn_4_3")!!.isSelected)
                assertFalse(find("btn_stretch")!!.isSelected)
            }),
            Screen("btn_add_vpn", {
                // Seven characters or fewer are not stored
                type("et_url", "http://")
                assertNull(Prefs.getVPN(context))
                // et_current is absent while no VPN address is stored.
                assertNull(find("et_current"))
                // A picked document keeps its read permission
                val picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aoffice.zip")
                val vpn = top as AddVpnActivity
                // Delivers a picked document as if the chooser had returned it; the screen must
                // take a persistable read permission for the document to be listed in
                // persistedUriPermissions.
                shadowOf(vpn).callOnActivityResult(vpn.REQUEST, Activity.RESULT_OK, Intent().setData(picked))
                assertEquals(listOf(picked), vpn.contentResolver.persistedUriPermissions.map { it.uri })
                type("et_url", "http://vpn.example/office.ovpn")
            }, { assertEquals("http://vpn.example/office.ovpn", text("et_current")) }),
        )
        val menu = openMenu()
        for (screen in screens) {
            host.click(screen.button)
            screen.pick(host)
            // Some screens close themselves when saved, such as through btn_positive, so back is
            // called only if the screen is still on top.
            if (host.top !== menu) host.back()
            host.click(screen.button)
            screen.shows(host)
            host.back()
            // The button name labels the failure when a screen leaves something other than the
            // menu on top.
            assertTrue(screen.button, host.top === menu)
        }
        // The menu's clock follows the chosen time format
        assertEquals("hh:mm a", (host.find("clock") as TextClock).format24Hour)
    }

    @Test
    fun pickingALanguageStoresItAndRestartsFromTheSplashScreen() {
        openMenu()
        host.click("btn_language")
        host.pass(1200)
        // English, Arabic, French, ...
        host.click("root_view", 2)
        assertTrue(host.texts().contains("tv_title: Restart needed"))
        // Confirming stores fr, starts SplashActivity and finishes the language screen;
        // peekNextStartedActivity reads the started intent without removing it.
        host.find("btn_positive")!!.performClick()
        assertEquals("fr", Prefs.getLanguage(context))
        val restarted = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(SplashActivity::class.java.name, restarted.component!!.className)
        assertTrue(host.top is LanguagesActivity && host.top!!.isFinishing)

        // Reopened, the stored language is the selected row; "Later" keeps it
        openMenu()
        host.click("btn_language")
        host.pass(200)
        // The stored language's row is selected when the list reopens; clicking row 0 and then
        // btn_negative leaves fr stored.
        assertTrue(host.find("root_view", 2)!!.isSelected)
        host.click("root_view", 0)
        host.click("btn_negative")
        assertEquals("fr", Prefs.getLanguage(context))
        assertTrue(host.top is SettingsHomeActivity)
    }

    @Test
    fun speedCheckRateUsAndCheckUpdateOpenTheirPages() {
        val menu = openMenu()
        host.click("btn_check_speed")
        assertTrue(host.top is FastSpeedActivity)
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://www.fast.com/", shadowOf(host.top!!.findViewById<WebView>(com.briletra.R.id.web_view)).lastLoadedUrl)
        host.back()

        host.click("btn_rate_us")
        assertTrue(host.text("tv_title").contains("provides no content"))
        // Confirming the dialog starts an ACTION_VIEW intent for the store page of com.briletra,
        // after which the menu is on top again.
        host.find("btn_positive")!!.performClick()
        val store = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.briletra"), store.data)
        host.settle()
        assertTrue(host.top === menu)

        host.click("btn_check_update")
        assertTrue(host.top is UpdateStatusActivity)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // Both tv_activation and tv_status show the installed version name.
        assertEquals(listOf(version, version), listOf(host.text("tv_activation"), host.text("tv_status")))
        assertEquals("You have the latest version", host.text("tv_notice"))
        assertEquals(View.VISIBLE, host.find("btn_positive")!!.visibility)
    }
}

/*
 * Drives HomeActivity and IptvProviderActivity through the Host helper and Robolectric, with
 * setup, activation and a demo account stored before each test so the gate lets Home open. Clicks
 * are checked by reading the next intent Robolectric recorded. Refresh work is checked through the
 * RecordingJobScheduler shadow, whose list each test clears. Slow network answers are awaited by
 * passing host time in short steps until a label or toast changes. The demo account points at
 * PanelStub, so the values the provider screen shows come from that stub.
 */
package com.briletra.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.briletra.R
import com.briletra.catchup.CatchupCategoriesActivity
import com.briletra.common.Prefs
import com.briletra.common.TimeAgo
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.liveTv.CategoriesActivity
import com.briletra.movie.MoviesActivity
import com.briletra.multiscreen.ChooseMultiScreenActivity
import com.briletra.multiscreen.MultiScreenActivity
import com.briletra.repository.models.ProfileUser
import com.briletra.series.SeriesActivity
import com.briletra.settings.AddApiActivity
import com.briletra.settings.SettingsHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Home and the provider status. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class HomeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    private val demo = ProfileUser(1, "Demo", PanelStub.url, "demo", "demo1234")

    @Before
    fun behindTheGate() {
        // Setup, activation and a current user together let Home open instead of sending the test
        // to the terms or purchase gate, as StartTest shows.
        Prefs.putSetup(context, true)
        Prefs.putActivation(context, true)
        Prefs.putCurrentUser(context, demo)
        // The recorded work list is read through the class rather than an instance, so it is
        // cleared before each test to hold only that test's work.
        RecordingJobScheduler.work.clear()
    }

    /**
     * Looks a view up by its id name through Host and reads its text; the cast fails if the view
     * is absent or is not a TextView.
     */
    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    private fun home() = host.start(Intent(context, HomeActivity::class.java)) as HomeActivity

    @Test
    fun eachSectionButtonOpensItsSection() {
        val home = home()
        // Clicks a button and takes the intent it started; nextStartedActivity also removes that
        // intent from Robolectric's record, so each click is read once.
        fun opened(id: Int): Intent {
            home.findViewById<View>(id).performClick()
            return shadowOf(home).nextStartedActivity
        }
        mapOf(
            R.id.btn_live_tv to CategoriesActivity::class.java, R.id.btn_movies to MoviesActivity::class.java,
            R.id.btn_series to SeriesActivity::class.java, R.id.btn_catchup to CatchupCategoriesActivity::class.java,
            R.id.btn_multiscreen to ChooseMultiScreenActivity::class.java, R.id.btn_settings to SettingsHomeActivity::class.java,
            R.id.btn_playlist_provider to IptvProviderActivity::class.java,
            R.id.btn_app_activation_status to YearlyActivationStatus::class.java
        ).forEach { (id, screen) -> assertEquals(screen.name, opened(id).component!!.className) }
        // Live TV passes categories_type 1; reading 0 here would mean the extra was missing.
        assertEquals(1, opened(R.id.btn_live_tv).getIntExtra("categories_type", 0))
        // The remote's settings key opens Settings just as the button does.
        home.onKeyDown(KeyEvent.KEYCODE_SETTINGS, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SETTINGS))
        assertEquals(SettingsHomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // With a multi-screen layout stored, the multiscreen button first asks whether to restore
        // it, and confirming opens MultiScreenActivity directly with restore set instead of the
        // chooser.
        Prefs.put(context, "multi-layout", 2)
        home.findViewById<View>(R.id.btn_multiscreen).performClick()
        host.find("btn_positive")!!.performClick()
        val restore = shadowOf(home).nextStartedActivity
        assertEquals(MultiScreenActivity::class.java.name, restore.component!!.className)
        assertTrue(restore.getBooleanExtra("restore", false))
    }

    @Test
    fun refreshButtonsSpinWhileTheirSectionRefreshesAndTheAgeLabelsFollow() {
        // Three hours old, so every label starts with the same age text and any later change can
        // only come from a new refresh.
        val before = System.currentTimeMillis() - 3 * 3_600_000L
        listOf(Prefs::putTvRefresh, Prefs::putMoviesRefresh, Prefs::putSeriesRefresh).forEach { it(context, before) }
        val old = context.getString(R.string.updated_10_mins_ago, TimeAgo.get(before))
        val sections = listOf(
            Triple(R.id.btn_refresh_live_tv, "tv_update_live_tv", R.string.tv_refreshing),
            Triple(R.id.btn_refresh_movies, "tv_update_movies", R.string.movies_refreshing),
            Triple(R.id.btn_refresh_series, "tv_update_series", R.string.series_refreshing)
        )
        val home = home()
        // Registered for the app's own broadcasts only, as Android 14 requires at target 34
        assertEquals(listOf(Context.RECEIVER_NOT_EXPORTED), shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .filter { it.intentFilter.hasAction("com.app.refreshed_tv") }.map { it.flags })
        for ((button, label, toast) in sections) {
            // A panel that takes the requests and does not answer keeps the refresh running; the
            // service handles one refresh after another, so each ends before the next is asked for.
            val silent = ServerSocket(0)
            // Port 0 gives a free local port, and pointing the user's host there makes the
            // section's request connect and then wait.
            Prefs.putCurrentUser(context, demo.copy(hostUrl = "http://127.0.0.1:${silent.localPort}"))
            assertEquals(old, text(label))
            home.findViewById<View>(button).performClick()
            assertEquals(context.getString(toast), host.latestToast())
            // Runs the enqueued refresh work so the service has started its request before the
            // spin is checked.
            Host.runPendingWork()
            host.pass(300)
            assertNotNull(home.findViewById<View>(button).animation)
            silent.close()
            // Closing the socket ends the request; up to 100 steps of 100 ms are passed until the
            // label leaves its old text.
            repeat(100) { if (text(label) == old) host.pass(100) }
            // After that the label shows the current time and the spin animation has been cleared.
            assertEquals(context.getString(R.string.updated_10_mins_ago, TimeAgo.get(System.currentTimeMillis())), text(label))
            assertNull(home.findViewById<View>(button).animation)
        }
    }

    @Test
    fun aHomeLeftForAnotherScreenNoLongerAnswersTheCastState() {
        // Home is shown, then left for Live TV categories while it stays in the back stack.
        home()
        host.back()
        host.start(Intent(context, CategoriesActivity::class.java).putExtra("categories_type", 1))
        // Connecting from another screen changes the cast state while Home is stopped
        host.click("media_route_button")
        host.pass(500)
        host.back()
        host.back()
        // Back on Home, the exit confirmation still appears, so the cast change made while Home
        // was stopped did not break it.
        assertEquals(context.getString(R.string.exit_confirm), text("tv_title"))
    }

    @Test
    fun theAutomaticRefreshStartsOnceTheChosenIntervalHasPassed() {
        val hour = 3_600_000L
        // Stores refresh type, number and the last live TV refresh time, builds a fresh Home and
        // reports whether it enqueued refresh work; a negative hours value stores -1 as the time.
        fun refreshedAfter(type: Int, number: String, hours: Long): Boolean {
            Prefs.putRefType(context, type)
            Prefs.putRefNo(context, number)
            Prefs.putTvRefresh(context, if (hours < 0) -1L else System.currentTimeMillis() - hours * hour)
            RecordingJobScheduler.work.clear()
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            val actions = RecordingJobScheduler.work.map { it.second.action }
            // Home enqueues either nothing or all three sections, in the order live TV, movies,
            // series.
            assertTrue(actions.isEmpty() || actions == listOf("com.app.refresh_tv", "com.app.refresh_movie", "com.app.refresh_series"))
            return actions.isNotEmpty()
        }
        // Each pair brackets a threshold by one hour on either side: type 1 with number 1
        // refreshes after 25 hours but not after 23, type 2 with 2 after 337 but not 335, type 3
        // with 1 after 721 but not 719.
        assertEquals(listOf(false, true), listOf(23L, 25L).map { refreshedAfter(1, "1", it) })
        assertEquals(listOf(false, true), listOf(335L, 337L).map { refreshedAfter(2, "2", it) })
        assertEquals(listOf(false, true), listOf(719L, 721L).map { refreshedAfter(3, "1", it) })
        // A stored time of -1 does not start the automatic refresh.
        assertEquals(false, refreshedAfter(1, "1", -1))
    }

    @Test
    fun theClockFollowsTheChosenFormatAndTheNetworkIconTheConnection() {
        Prefs.putTimeFormat(context, "hh:mm a")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val clock = controller.get().findViewById<TextClock>(R.id.clock)
        // The stored pattern is set for both the 12-hour and 24-hour modes, so the device's
        // setting does not change what the clock shows.
        assertEquals(listOf("hh:mm a", "hh:mm a"), listOf(clock.format12Hour, clock.format24Hour).map { it.toString() })
        val manager = context.getSystemService(ConnectivityManager::class.java)
        fun icon(): Int {
            // Pausing and resuming makes Home read the connection again; the icon is identified by
            // the resource its drawable was created from.
            controller.pause().resume()
            return shadowOf(controller.get().findViewById<ImageView>(R.id.btn_network).drawable).createdFromResId
        }
        // With no capabilities set, the icon is the cellular one.
        assertEquals(R.drawable.ic_cellular, icon())
        for ((transport, drawable) in listOf(NetworkCapabilities.TRANSPORT_WIFI to R.drawable.ic_wifi, NetworkCapabilities.TRANSPORT_ETHERNET to R.drawable.ic_ethernet)) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            assertEquals(drawable, icon())
        }
        // With no active network info, the disconnected icon shows.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(R.drawable.ic_disconnected, icon())
    }

    @Test
    fun providerStatusShowsTheAccountFromThePanel() {
        host.start(Intent(context, IptvProviderActivity::class.java))
        // The account view appears once the panel answers; up to 50 steps of 100 ms are allowed.
        repeat(50) { if (host.find("scroll_view") == null) host.pass(100) }
        // Dates are compared in the screen's pattern with the default locale, so the expected
        // strings follow the locale the tests run in.
        val date = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        assertEquals(
            listOf("Demo", "demo", "Active", date.format(Date(1924992000000L)), "No", "0", "2", date.format(Date(1704067200000L))),
            listOf("tv_name", "tv_username", "tv_playlist_status", "tv_expiry", "tv_is_trial", "tv_action_cons", "tv_max_cons", "tv_created_on").map { text(it) }
        )
        // Refreshing asks the panel again and confirms with the refreshed toast.
        host.click("btn_refresh")
        repeat(50) { if (host.latestToast() == null) host.pass(100) }
        assertEquals(context.getString(R.string.refreshed), host.latestToast())
    }

    @Test
    fun aRefusedAccountOpensThePlaylistFormToCorrectIt() {
        // A wrong password makes the panel refuse the account, and the provider screen then opens
        // the API form for that playlist in update mode, with the stored password filled in.
        Prefs.putCurrentUser(context, demo.copy(password = "wrong"))
        host.start(Intent(context, IptvProviderActivity::class.java))
        repeat(50) { if (host.top !is AddApiActivity) host.pass(100) }
        assertTrue(host.top is AddApiActivity)
        assertEquals(listOf("wrong", context.getString(R.string.update)), listOf(text("et_password"), text("btn_positive")))
    }
}

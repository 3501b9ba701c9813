/*
 * Covers device-code activation and the playlist import against the portal server, which refuses
 * every activation. Before each test, reading PanelStub.url makes sure the server runs and the
 * portal property is set. A lifecycle callback also records the class of each activity created, so
 * tests can assert which screens opened. Host starts the screen, presses buttons and lets time
 * pass until a toast or status text appears. withPortalDown points the portal property at an
 * unreachable address for a single test and puts the previous value back afterwards.
 */
package com.briletra.misc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.ActivityAmazonActivation
import com.briletra.home.AmazonActivateActivity
import com.briletra.home.FetchPlaylistsActivity
import com.briletra.home.HomeActivity
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.repository.sqlite.DatabaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Device-code activation against the portal stand-in, which always refuses, and the playlist import. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class DeviceCodeActivationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    private val device = "02:00:00:00:00:00"

    /**
     * Classes in creation order. An activity created twice appears twice.
     */
    private val created = ArrayList<Class<*>>()

    @Before
    fun portal() {
        // Read only for its side effect of starting the server and setting the briletra.* URL
        // properties before any activity reads them.
        PanelStub.url
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created.add(activity.javaClass) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The stand-in's registered device; Prefs.getMAC keeps the code it finds stored. */
    private fun storeDeviceCode(code: String) {
        // commit writes synchronously, so the code is stored before the activity under test reads
        // it.
        Prefs.getPrefs(context).edit().putString("mac", code).commit()
    }

    /**
     * Fails with an exception if no shown view has this id or the view is not a TextView.
     */
    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of 100 ms. After done() holds, the remaining rounds pass no time.
        repeat(100) { if (!done()) host.pass(100) }
    }

    private fun withPortalDown(block: () -> Unit) {
        val portal = System.getProperty("briletra.portal")
        System.setProperty("briletra.portal", "http://127.0.0.1:1/")
        try {
            block()
        } finally {
            // Restored in finally, so a failed assertion inside block does not leave later tests
            // with the unreachable address.
            System.setProperty("briletra.portal", portal)
        }
    }

    @Test
    fun activationShowsTheDeviceCodeAndThePortalsRefusalAndNeverPasses() {
        storeDeviceCode(device)
        host.start(Intent(context, AmazonActivateActivity::class.java))
        assertEquals(device, text("tv_mac"))
        host.click("btn_refresh")
        waitFor { host.latestToast() != null }
        assertEquals(context.getString(R.string.not_active), host.latestToast())
        // find returns null because the progress bar is no longer shown.
        assertEquals(null, host.find("pb_buffering"))
        // The refusal must not open any further screen, so this activity is the only one created.
        assertEquals(listOf(AmazonActivateActivity::class.java), created)
    }

    @Test
    fun anUnreachablePortalIsReportedAsAFailure() = withPortalDown {
        host.start(Intent(context, AmazonActivateActivity::class.java))
        host.click("btn_refresh")
        waitFor { host.latestToast() != null }
        // This message comes from the app and is not read from a resource, so it is compared as a
        // literal.
        assertEquals("Failure occurred, try again later!", host.latestToast())
        assertEquals(null, host.find("pb_buffering"))
        assertTrue(host.top is AmazonActivateActivity)
    }

    @Test
    fun statusScreenShowsTheDeviceAndExpired() {
        storeDeviceCode(device)
        host.start(Intent(context, ActivityAmazonActivation::class.java))
        assertEquals(device, text("tv_device_id"))
        assertEquals(Build.MODEL, text("tv_device"))
        // The status arrives asynchronously, so the text is polled until it reads "Expired".
        waitFor { text("tv_status") == "Expired" }
        assertEquals("Expired", text("tv_status"))
        assertEquals(context.getColor(R.color.orange), (host.find("tv_status")!!.background as ColorDrawable).color)
        assertEquals("Yearly", text("tv_name"))
        val format = Prefs.getDateFormat(context)
        // The date text must match the app's configured format applied to this fixed timestamp.
        assertEquals(java.text.SimpleDateFormat(format).format(java.util.Date(1704067200000L)), text("tv_date_added"))
        assertTrue(text("tv_expiry") != "-")
    }

    @Test
    fun statusOfAnUnknownCodeIsExpiredWithoutSubscriptionOrDates() {
        host.start(Intent(context, ActivityAmazonActivation::class.java))
        waitFor { text("tv_status") == "Expired" }
        assertEquals("Expired", text("tv_status"))
        // With no stored code, the subscription name stays empty and both dates show "-".
        assertEquals("", text("tv_name"))
        assertEquals("-", text("tv_date_added"))
        assertEquals("-", text("tv_expiry"))
    }

    @Test
    fun importStoresThePortalsPlaylistsForThisDeviceAndOpensHome() {
        storeDeviceCode(device)
        host.start(Intent(context, FetchPlaylistsActivity::class.java))
        val db = DatabaseHandler(context)
        // The import finishes by leaving this screen, which signals that the stored users can be
        // read.
        waitFor { host.top !is FetchPlaylistsActivity }
        val users = db.getUsers()
        // Users are expected in the order the portal lists them, each pointing at the panel
        // server's URL.
        assertEquals(listOf("Demo panel", "Alice"), users.map { it.name })
        assertEquals(listOf("demo", "alice"), users.map { it.userName })
        assertEquals(listOf(PanelStub.url, PanelStub.url), users.map { it.hostUrl })
        assertTrue(HomeActivity::class.java in created)
    }

    @Test
    fun anUnreachablePortalImportsNothingAndStillOpensHome() = withPortalDown {
        storeDeviceCode(device)
        host.start(Intent(context, FetchPlaylistsActivity::class.java))
        waitFor { host.top !is FetchPlaylistsActivity }
        // With the portal unreachable, nothing is stored, yet the import still moves on to home.
        assertEquals(0, DatabaseHandler(context).getUsers().size)
        assertTrue(HomeActivity::class.java in created)
    }
}

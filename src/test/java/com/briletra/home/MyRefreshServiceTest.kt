/*
 * Checks MyRefreshService against PanelStub. A full sign-in and refresh must fill the database
 * with the account's categories, streams and guide and stamp all three refresh times. A single
 * work item must have stored its section before it returns. A refused account must raise a toast
 * without dropping what was already stored.
 */
package com.briletra.home

import android.content.Context
import android.content.Intent
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class MyRefreshServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    @Test
    fun refreshStoresThePanelsCategoriesStreamsAndGuide() {
        val before = System.currentTimeMillis()
        val user = signInAndRefresh(context)
        val db = DatabaseHandler(context)
        runBlocking {
            val live = db.getLiveTvCategories(user)
            // The three negative ids come before the panel's own categories; -30 is named All, and
            // its count, 8, equals the sum of the panel categories' counts.
            assertEquals(listOf("-30", "-20", "-5", "1", "2", "3"), live.map { it.category_id })
            assertEquals(listOf("All", "Favourite", "Recently watched"), live.take(3).map { it.category_name })
            assertEquals(8, live[0].count)
            assertEquals(live.drop(3).sumOf { it.count }, live[0].count)
            // Movies and series also carry -10 among their built-in categories, which live TV does
            // not.
            assertEquals(listOf("-30", "-20", "-10", "-5", "10", "11", "12"), db.getMovieCategories(user).map { it.category_id })
            assertEquals(listOf("-30", "-20", "-10", "-5", "20", "21"), db.getSeriesCategories(user).map { it.category_id })
            // Reading category -30 returns every stream of a kind: 8 live, 8 movies, 4 series.
            assertEquals(8, db.getLiveStreams(user, "-30").size)
            assertEquals(8, db.getMovieStreams(user, "-30").size)
            assertEquals(4, db.getSeriesStreams(user, "-30").size)
            // The stored guide start must keep its +0000 offset, and the next check rejects a
            // value with nothing but "00" before that offset.
            assertTrue(db.getCatchupProgrammes(user).start!!.endsWith("+0000"))
            assertNotEquals("00 +0000", db.getCatchupProgrammes(user).start)
        }
        // Each section's refresh time is stamped during the refresh, so none can be older than the
        // moment the test began.
        for (time in listOf(Prefs.getTvRefresh(context), Prefs.getMoviesRefresh(context), Prefs.getSeriesRefresh(context))) {
            assertTrue(time >= before)
        }
    }

    @Test
    fun theWorkReturnsOnlyOnceItsRefreshIsStored() {
        val user = ProfileUser(1, "Demo", PanelStub.url, "demo", "demo1234")
        Prefs.putCurrentUser(context, user)
        val service = Robolectric.buildService(MyRefreshService::class.java).create().get()
        val before = System.currentTimeMillis()
        // onHandleWork is called through reflection on the test thread, so by the time it returns
        // the movie refresh time and the movie streams must already be stored.
        MyRefreshService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent("com.app.refresh_movie"))
        assertTrue(Prefs.getMoviesRefresh(context) >= before)
        runBlocking { assertEquals(8, DatabaseHandler(context).getMovieStreams(user, "-30").size) }
    }

    @Test
    fun aRefusedAccountIsWarnedAndItsListsStayAsTheyWere() {
        val user = signInAndRefresh(context)
        // Appending a path makes the panel refuse the account, while the copy keeps the same id
        // and credentials.
        val refused = user.copy(hostUrl = user.hostUrl + "/gone")
        Prefs.putCurrentUser(context, refused)
        MyRefreshService.enqueueWork(context, "com.app.refresh_tv")
        Host.runPendingWork()
        // Up to 50 steps of 100 ms are allowed for the warning toast.
        repeat(50) { if (ShadowToast.getTextOfLatestToast() == null) host.pass(100) }
        assertEquals(context.getString(com.briletra.R.string.invalid_subscription), ShadowToast.getTextOfLatestToast())
        // The lists stored by the earlier refresh are still readable after the refused one.
        runBlocking { assertEquals(8, DatabaseHandler(context).getLiveStreams(refused, "-30").size) }
    }
}

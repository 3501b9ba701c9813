package com.briletra.home

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class MyRefreshServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun refreshFillsTheDatabaseFromThePanel() {
        val user = ProfileUser(id = 1, name = "Demo", hostUrl = PanelStub.url, userName = "demo", password = "demo1234")
        Prefs.putCurrentUser(context, user)
        for (action in listOf("com.app.refresh_tv", "com.app.refresh_movie", "com.app.refresh_series")) {
            MyRefreshService.enqueueWork(context, action)
        }
        Host.runPendingWork()
        val host = Host()
        repeat(100) { if (Prefs.getTvRefresh(context) < 0 || Prefs.getSeriesRefresh(context) < 0 || Prefs.getMoviesRefresh(context) < 0) host.pass(100) }
        val db = DatabaseHandler(context)
        runBlocking {
            val categories = db.getLiveTvCategories(user)
            assertEquals(listOf("-30", "-20", "-5"), categories.take(3).map { it.category_id })
            assertTrue(db.getLiveStreams(user, "-30").size > 0)
            assertTrue(db.getMovieCategories(user).size > 4)
        }
    }
}

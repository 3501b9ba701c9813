/*
 * Checks DatabaseHandler's queries against data filled by signInAndRefresh, which runs when each
 * test instance is built. This file uses category ids "-30", "-20", "-10" and "-5" as all,
 * favourites, recently added and recently watched, as each test's setup and checks bear out. The
 * queries are suspend functions, so each test body runs in runBlocking.
 */
package com.briletra.repository

import android.content.Context
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.repository.sqlite.DatabaseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class DatabaseHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val user = signInAndRefresh(context)
    private val db = DatabaseHandler(context)

    @Test
    fun categoriesCountTheirStreamsAndLockedOnesAreLeftOut() = runBlocking {
        val categories = db.getLiveTvCategories(user)
        // The first three categories are skipped; from the fourth on, each count must equal the
        // number of streams its query returns.
        for (category in categories.drop(3)) {
            assertEquals(db.getLiveStreams(user, category.category_id!!).size, category.count)
        }
        // Locking the fourth category hides it from getLiveTvCategories, while
        // getParentLiveTvCategories still returns as many as the list had before locking.
        DatabaseHandler.toggleLocked(context, categories[3], 1)
        assertFalse(db.getLiveTvCategories(user).any { it.category_id == categories[3].category_id })
        assertEquals(categories.size, db.getParentLiveTvCategories(user).size)
    }

    @Test
    fun favouritesAndRecentlyWatchedFillTheirBuiltInCategories() = runBlocking {
        val channels = db.getLiveStreams(user, "-30")
        DatabaseHandler.toggleFavourite(context, channels[2])
        assertEquals(listOf(channels[2].stream_id), db.getLiveStreams(user, "-20").map { it.stream_id })
        // Toggling again, with the row read back from favourites, empties the category.
        DatabaseHandler.toggleFavourite(context, db.getLiveStreams(user, "-20")[0])
        assertTrue(db.getLiveStreams(user, "-20").isEmpty())

        DatabaseHandler.putWatchedTime(context, channels[1])
        DatabaseHandler.putWatchedTime(context, channels[4])
        // Compared as sets, so the order of recently watched is not checked.
        assertEquals(setOf(channels[4].stream_id, channels[1].stream_id), db.getLiveStreams(user, "-5").map { it.stream_id }.toSet())
        assertEquals(2, db.getLiveTvCategories(user).first { it.category_id == "-5" }.count)

        val movie = db.getMovieStreams(user, "-30")[0]
        DatabaseHandler.toggleFavourite(context, movie)
        assertEquals(listOf(movie.stream_id), db.getMovieStreams(user, "-20").map { it.stream_id })
    }

    @Test
    fun recentlyAddedAndSearchByName() = runBlocking {
        val movies = db.getMovieStreams(user, "-30")
        // The recently added size comes from the query itself; the check is that those rows are
        // the newest by their added timestamp, parsed as Long.
        val newest = movies.sortedByDescending { it.added!!.toLong() }.take(db.getMovieStreams(user, "-10").size)
        assertEquals(newest.map { it.stream_id }.toSet(), db.getMovieStreams(user, "-10").map { it.stream_id }.toSet())
        val name = db.getLiveStreams(user, "-30")[0].name!!
        // Characters 1 to 3 of the first name, so the filter must match inside a name, not only at
        // its start, and ignore case.
        val found = db.getFilteredLiveStreams(user, "-30", name.substring(1, 4))
        assertTrue(found.all { it.name!!.contains(name.substring(1, 4), ignoreCase = true) } && found.any { it.name == name })
        assertTrue(db.getFilteredMovieStreams(user, "zzzz-none").isEmpty())
    }
}

/*
 * Runs the movie screens in a 960x540 landscape configuration against PanelStub after
 * signInAndRefresh. The tests cover sections with counts, a category list with search, movie and
 * person info, failure toasts, playback resume and subtitle download. Helpers find views by id
 * name through Host and poll with waitFor, because lists, info and cast data arrive
 * asynchronously. posters() walks root_view by index until Host returns null, and most checks read
 * tv_name from those rows. RecordingJobScheduler is installed as a shadow for every test.
 */
package com.briletra.movies

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.FullImageActivity
import com.briletra.common.PersonInfoActivity
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.host.RecordingJobScheduler
import com.briletra.host.signInAndRefresh
import com.briletra.movie.MovieInfoActivity
import com.briletra.movie.MoviesActivity
import com.briletra.movie.MoviesListActivity
import com.briletra.player.MoviePlayerActivity
import com.briletra.repository.models.MovieStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.MediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [RecordingJobScheduler::class])
class MoviesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()

    private fun waitFor(what: String, millis: Int = 15000, condition: () -> Boolean) {
        // With the default 15000 ms this polls 150 times. Time advances only while the condition
        // is false, so a condition already true costs no clock time. The final assertTrue names
        // the step that failed.
        repeat(millis / 100) { if (!condition()) host.pass(100) }
        assertTrue(what, condition())
    }

    /** The shown posters (root_view) of a list, or of all lists. */
    private fun posters(list: Int? = null): List<View> =
        generateSequence(0) { it + 1 }.map { host.find("root_view", it) }.takeWhile { it != null }.map { it!! }
            .filter { list == null || (it.parent as View).id == list }.toList()

    private fun names(list: Int? = null) = posters(list).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * Throws NoSuchElementException if no shown row has exactly that title.
     */
    private fun poster(name: String) = posters().first { it.findViewById<TextView>(R.id.tv_name).text == name }

    private fun text(idName: String) = (host.find(idName) as TextView).text.toString()

    /**
     * Uses the adapter's item count, not the bound children, so off-screen rows count too; gives 0
     * while no adapter is set.
     */
    private fun count(idName: String) = (host.find(idName) as RecyclerView).adapter?.itemCount ?: 0

    /** Section name and count, in order. */
    private fun sections(): List<String> {
        // Each child of sections_container is one section; for example, name "Comedy" with count
        // "3" becomes "Comedy 3".
        val container = host.top!!.findViewById<LinearLayout>(R.id.sections_container)
        return (0 until container.childCount).map { container.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_name).text.toString() + " " + it.findViewById<TextView>(R.id.tv_count).text
        }
    }

    private fun openMovies() {
        signInAndRefresh(context)
        host.start(Intent(context, MoviesActivity::class.java))
        // Both conditions are needed, because sections can appear before a poster with that title
        // is bound.
        waitFor("sections shown") { sections().isNotEmpty() && names().contains("The Last Lighthouse") }
    }

    private fun openInfo(name: String) {
        poster(name).performClick()
        host.settle()
        assertTrue(host.top is MovieInfoActivity)
        // Info counts as loaded once no shown dialog is still visible. The hidden loading dialog
        // stays in the shadow's list, so this checks isShowing and decorView.isShown instead of
        // requiring an empty list.
        waitFor("info loaded") { ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.isShown } }
    }

    /** Back on the screen on top (the info screen keeps its hidden loading dialog). */
    private fun leave() {
        // Back is sent straight to the top activity, and settle then lets the screen below resume.
        host.top!!.onBackPressed()
        host.settle()
    }

    /**
     * Reads the player activity's private mediaPlayer field by reflection, so renaming that field
     * breaks these tests.
     */
    private fun player() = host.top!!.javaClass.getDeclaredField("mediaPlayer").let {
        it.isAccessible = true
        it.get(host.top) as MediaPlayer
    }

    @Test
    fun sectionsThenACategorysFullListWithSearch() {
        openMovies()
        // Favourites and recently watched are left out while empty
        assertEquals(listOf("All 8", "Recently added 8", "Action 3", "Drama 2", "Comedy 3"), sections())

        poster("Paper Gardens").performLongClick()
        // A long click marks the movie as a favourite; the toast is read after 500 ms of host
        // time.
        host.pass(500)
        assertEquals(context.getString(R.string.added_to_favourites), host.latestToast())
        waitFor("favourite section") { sections().contains("Favourite 1") }

        // The button index follows the order of sections, which changes once Favourite appears, so
        // it is looked up rather than fixed.
        host.click("btn_view_all", sections().indexOf("Comedy 3"))
        assertTrue(host.top is MoviesListActivity)
        assertEquals("Comedy", text("tv_name"))
        waitFor("comedy list") { count("recycler_view") == 3 }
        val search = host.find("search_view") as SearchView
        search.setQuery("wedding", false)
        waitFor("search in the category") { names() == listOf("Wrong Number, Right Wedding") }
        search.setQuery("night", false)
        // "night" matches only Night Convoy, which is outside Comedy, so an empty result shows
        // that the search stays within the category.
        waitFor("no movie of another category") { names().isEmpty() }
        search.setQuery("", false)
        waitFor("category again") { count("recycler_view") == 3 }
        // The search button opens the list of all movies
        leave()
        // After leaving the category list, btn_search on the sections screen opens the list of all
        // movies, where the same query finds Night Convoy.
        host.click("btn_search")
        (host.find("search_view") as SearchView).setQuery("night", false)
        waitFor("search over all movies") { names() == listOf("Night Convoy") }
    }

    @Test
    fun movieInfoWithCastRelatedMoviesAndFavourite() {
        openMovies()
        // Marking it as a favourite first makes iv_favourite visible on its info screen; in the
        // next test, Night Convoy is not marked and its icon is GONE.
        poster("The Last Lighthouse").performLongClick()
        host.settle()
        openInfo("The Last Lighthouse")
        assertEquals("The Last Lighthouse", text("tv_name"))
        assertEquals("2021-03-12", text("tv_release_date"))
        assertEquals("01:47:00", text("tv_duration"))
        assertEquals("Action, Thriller", text("tv_genre"))
        assertEquals("Jon Aster, Lia Brenner, Tomas Okafor", text("tv_casts"))
        assertTrue(text("tv_description").startsWith("A keeper guards"))
        assertEquals(3.7f, (host.find("rating_bar") as RatingBar).rating, 0.01f)
        assertEquals(View.VISIBLE, host.find("btn_watch_trailer")!!.visibility)
        assertEquals(View.VISIBLE, host.top!!.findViewById<ImageView>(R.id.iv_favourite).visibility)
        // Cast and related rows arrive after the info itself, so each has its own wait. Related
        // titles are sorted because their order is not checked.
        waitFor("cast from TMDB") { names(R.id.recycler_view_cast) == listOf("Jon Aster", "Lia Brenner", "Tomas Okafor") }
        waitFor("related movies") { names(R.id.recycler_view_related).sorted() == listOf("Iron Causeway", "Night Convoy") }
    }

    @Test
    fun aListGenreIsJoinedAndAMovieWithoutTmdbIdHasNoCast() {
        openMovies()
        openInfo("Night Convoy")
        assertEquals("Action, Crime", text("tv_genre"))
        assertEquals(View.GONE, host.top!!.findViewById<ImageView>(R.id.iv_favourite).visibility)
        leave()
        openInfo("Home Movie 1998")
        waitFor("related movies") { names(R.id.recycler_view_related).size == 2 }
        // With no TMDB id the cast stays empty, while related movies still load.
        assertEquals(emptyList<String>(), names(R.id.recycler_view_cast))
        assertEquals(context.getString(R.string.movies_watch), text("btn_watch"))
    }

    @Test
    fun aFailedInfoRequestTakesTheLoadingDialogDownAndSaysSo() {
        val user = signInAndRefresh(context)
        val loaded = { ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.isShown } }
        // A movie the panel no longer has: its empty info does not parse
        host.start(Intent(context, MovieInfoActivity::class.java).putExtras(MovieStream(stream_id = 999, name = "Gone").toBundle()))
        waitFor("dialog down after a bad info", condition = loaded)
        assertEquals(context.getString(R.string.error), host.latestToast())
        leave()
        // A refused account: the panel answers 401
        Prefs.putCurrentUser(context, user.copy(password = "changed"))
        ShadowToast.reset()
        host.start(Intent(context, MovieInfoActivity::class.java).putExtras(MovieStream(stream_id = 201, name = "The Last Lighthouse").toBundle()))
        waitFor("dialog down after a refusal", condition = loaded)
        assertEquals(context.getString(R.string.error), host.latestToast())
    }

    @Test
    fun playingPartWayOffersResumeAndListsTheMovieAsWatched() {
        openMovies()
        openInfo("The Last Lighthouse")
        host.click("btn_watch")
        assertTrue(host.top is MoviePlayerActivity)
        // The stream URL is the panel address, then movie, the user's name and password, and the
        // stream id with .mp4.
        assertEquals("${PanelStub.url}/movie/demo/demo1234/201.mp4", player().media.uri.toString())
        waitFor("playing") { player().isPlaying }
        // About 4.5 s of playback before leaving, so the stored position is expected within 1..9
        // seconds.
        host.pass(4500)
        leave()
        assertTrue(host.top is MovieInfoActivity)
        val seconds = Prefs.get(context, "movie_201")
        assertTrue("position stored: $seconds", seconds in 1..9)
        // "00:0$seconds" formats correctly only for a single digit, which the range check above
        // ensures.
        assertEquals(context.getString(R.string.resume, "00:0$seconds"), text("btn_watch"))
        val progress = host.find("pb_progress") as ProgressBar
        // The bar's max is the 01:47:00 duration in seconds: 107 minutes × 60 = 6420, the same
        // unit as the stored position.
        assertEquals(6420, progress.max)
        assertEquals(seconds, progress.progress)

        // Playing again starts at the stored position
        host.click("btn_watch")
        waitFor("playing again") { player().isPlaying }
        // The player's time is in milliseconds, so the stored seconds are scaled by 1000.
        assertTrue(player().time >= seconds * 1000L)
        leave()
        // Two backs go from player to info, then from info to the sections screen, where the
        // watched movie now fills Recently watched.
        leave()
        waitFor("recently watched") { sections().contains("Recently watched 1") }
    }

    @Test
    fun subtitlesAreFetchedForBothChosenLanguages() {
        Prefs.putDownloadSubtitle(context, true)
        Prefs.putSubLang1(context, "Spanish")
        Prefs.putSubLang2(context, "English")
        openMovies()
        openInfo("The Last Lighthouse")
        host.click("btn_watch")
        val lang1 = context.getExternalFilesDir("movies_subs_lang1")!!
        val lang2 = context.getExternalFilesDir("movies_subs_lang2")!!
        waitFor("subtitles added to the player") { player().spuTracks?.size == 4 }  // with "Disable"
        // The Spanish directory gets one file and the English directory two, each named
        // movie_sub_<index>.vtt. The content checks below find each file's language tag.
        assertEquals(listOf("movie_sub_0.vtt"), lang1.list()!!.toList())
        assertTrue(File(lang1, "movie_sub_0.vtt").readText().contains("[spa 1] ¿Adónde va el camino?"))
        assertEquals(listOf("movie_sub_0.vtt", "movie_sub_1.vtt"), lang2.list()!!.sorted())
        assertTrue(File(lang2, "movie_sub_1.vtt").readText().contains("[eng 2] Where does the road go?"))
        assertEquals("Downloaded 2 subtitle files for this movie", host.latestToast())
        leave()
    }

    @Test
    fun personInfoWithPicturesThatOpenFullSize() {
        openMovies()
        openInfo("The Last Lighthouse")
        waitFor("cast") { names(R.id.recycler_view_cast).size == 3 }
        // Cast rows also use root_view and tv_name, so poster() finds a person by name.
        poster("Jon Aster").performClick()
        host.settle()
        assertTrue(host.top is PersonInfoActivity)
        waitFor("biography") { text("tv_plot").startsWith("Jon Aster began on stage") }
        assertEquals("1979-04-02", text("tv_dob"))
        assertEquals("Port Ellis, Northland", text("place_of_birth"))
        assertEquals(context.getString(R.string.male), text("tv_gender"))
        assertEquals("Acting", text("tv_known_for"))
        waitFor("pictures") { count("recycler_view") == 3 }

        // Opens the second of three pictures. The first right press moves to the third picture,
        // and the second gives the end-of-list toast.
        posters(R.id.recycler_view)[1].performClick()
        host.settle()
        val full = host.top as FullImageActivity
        val image = host.find("iv_full_image")!!
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(context.getString(R.string.end_of_list), host.latestToast())
        // A swipe to the right goes back; at the first picture a toast says so
        for (i in 0 until 3) {
            val down = SystemClock.uptimeMillis()
            image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
            image.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 500f, 200f, 0))
        }
        assertEquals(context.getString(R.string.first_item_in_list), host.latestToast())
        image.performClick()
        // A tap zooms the image to twice its size while the same full-image screen stays on top.
        assertEquals(2f, image.scaleX)
        assertTrue(full === host.top)
    }
}

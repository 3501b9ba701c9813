/*
 * Shows one category's movies in a grid and narrows them by name as the user types. refresh and
 * filter both read the category's movies from the database on the IO dispatcher. Each hands its
 * result to setList, which swaps it into the adapter on the main thread and scrolls back to the
 * top. Both use filterJob, so starting either one cancels the load still running from the other.
 */
package com.briletra.movie

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import com.google.gson.Gson
import com.briletra.R
import com.briletra.home.closeKeyboard
import com.briletra.repository.models.Category
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.views.AutofitGridRecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All movies of one category ("cate", the Category as JSON) in a grid. Typing searches the names
 * of the category's movies (of all movies for "-30"); an empty search shows the category again.
 * With "search" the search box has the focus from the start.
 */
class MoviesListActivity : AppCompatActivity() {
    lateinit var user: ProfileUser
    lateinit var databaseHandler: DatabaseHandler
    lateinit var moviesAdapter: MoviesAdapter
    private var filterJob: Job? = null
    private lateinit var category: Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_list)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener { onBackPressed() }
        user = UserHelper.getCurrentUser(this)
        databaseHandler = DatabaseHandler(this)
        moviesAdapter = MoviesAdapter()
        findViewById<AutofitGridRecyclerView>(R.id.recycler_view).adapter = moviesAdapter

        // The "cate" extra is required. Its category_id chooses which movies are read, and a null
        // id is read as "".
        category = Gson().fromJson(intent.getStringExtra("cate"), Category::class.java)
        findViewById<TextView>(R.id.tv_name).text = category.category_name
        refresh()
        // Only the key is checked, so any value of the search extra gives the box the focus.
        if (intent?.extras?.containsKey("search") == true) {
            findViewById<SearchView>(R.id.search_view).requestFocus()
        }

        findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true marks the submit as handled, since the list already follows the
                // text.
                closeKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return true
            }
        })
    }

    fun refresh() {
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            setList(databaseHandler.getMovieStreams(user, category.category_id ?: ""))
        }
    }

    fun filter(s: String?) {
        // Null and "" both count as empty and reload the unfiltered category.
        if (TextUtils.isEmpty(s)) {
            refresh()
        } else {
            // Only the latest text's search shows its result
            filterJob?.cancel()
            filterJob = CoroutineScope(Dispatchers.IO).launch {
                // The match ignores case, e.g. "bat" keeps "The Batman", and movies without a name
                // never match. s!! holds here because empty text went to refresh instead.
                setList(databaseHandler.getMovieStreams(user, category.category_id ?: "")
                    .filterTo(ArrayList()) { it.name?.contains(s!!, true) == true })
            }
        }
    }

    private suspend fun setList(list: ArrayList<MovieStream>) {
        // withContext checks for cancellation, so a job cancelled while it was reading never
        // reaches the adapter.
        withContext(Dispatchers.Main) {
            moviesAdapter.setList(list)
            findViewById<AutofitGridRecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }
    }
}

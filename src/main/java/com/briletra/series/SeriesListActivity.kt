/*
 * Shows the series of one category, decoded from the JSON in the "cate" extra, and narrows them by
 * the search text as it is typed. Both refresh and filter read the category's streams from
 * DatabaseHandler on an IO coroutine and pass the list to setList, which updates the adapter on
 * the main thread. They share filterJob, so starting one cancels whichever load or search came
 * before it. onCreate must set user, databaseHandler and category before the first refresh,
 * because that job reads all three.
 */
package com.briletra.series

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.gson.Gson
import com.briletra.R
import com.briletra.home.closeKeyboard
import com.briletra.player.R as PlayerR
import com.briletra.repository.models.Category
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.SeriesStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.views.AutofitGridRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesListActivity : AppCompatActivity() {
    lateinit var user: ProfileUser
    lateinit var databaseHandler: DatabaseHandler
    lateinit var seriesAdapter: SeriesAdapter
    /**
     * Holds the most recently started load or search, and is null only before the first refresh.
     */
    private var filterJob: Job? = null
    private lateinit var category: Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_movies_list)
        findViewById<LinearLayout>(PlayerR.id.btn_back).setOnClickListener { onBackPressed() }
        user = UserHelper.getCurrentUser(this@SeriesListActivity)
        databaseHandler = DatabaseHandler(this)
        seriesAdapter = SeriesAdapter()
        findViewById<AutofitGridRecyclerView>(PlayerR.id.recycler_view).adapter = seriesAdapter


        // Must come before refresh below, whose job reads category_id.
        category = Gson().fromJson(intent.getStringExtra("cate"), Category::class.java)
        findViewById<TextView>(PlayerR.id.tv_name).text = category.category_name
        refresh()
        // Only the presence of the "search" key counts; its value is never read.
        if (intent?.extras?.containsKey("search") == true) {
            findViewById<SearchView>(PlayerR.id.search_view).requestFocus()
        }

        findViewById<SearchView>(PlayerR.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                closeKeyboard(this@SeriesListActivity)
                return true
            }

            // Each change queries the database again instead of narrowing the list on screen;
            // clearing the text brings back the full list through refresh.
            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return true
            }
        })

    }

    fun refresh() {
        // Also ends a search still running, so that its late result cannot replace this list.
        filterJob?.cancel()
        // The scope is not tied to the activity, so only cancelling filterJob stops this work.
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            setList(databaseHandler.getSeriesStreams(user, category.category_id!!))
        }
    }

    fun filter(s: String?) {
        // isEmpty is true for both null and "", so in the else branch s is never null and s!!
        // below cannot throw.
        if (TextUtils.isEmpty(s)) {
            refresh()
        } else {
            filterJob?.cancel()
            filterJob = CoroutineScope(Dispatchers.IO).launch {
                // Only this screen's category is searched (all series for "-30"), by name and
                // ignoring case.
                val filtered = databaseHandler.getSeriesStreams(user, category.category_id!!)
                    .filterTo(ArrayList()) { it.name?.contains(s!!, true) == true }
                setList(filtered)
            }
        }
    }

    suspend fun setList(list: ArrayList<SeriesStream>) {
        // Results come from an IO coroutine, and adapter and view updates must run on the main
        // thread; a job cancelled meanwhile updates nothing.
        withContext(Dispatchers.Main) {
            seriesAdapter.setList(list)
            // Jumps back to the first item so that a new result set is not shown from the old
            // scroll offset.
            findViewById<AutofitGridRecyclerView>(PlayerR.id.recycler_view).scrollToPosition(0)
        }
    }
}

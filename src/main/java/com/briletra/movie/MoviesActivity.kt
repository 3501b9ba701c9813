package com.briletra.movie

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.briletra.R
import com.briletra.common.MyReceiver
import com.briletra.home.MyRefreshService
import com.briletra.player.databinding.ItemVodBinding
import com.briletra.repository.models.Category
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The movies of the current playlist, one section per category (All, Favourite, Recently added,
 * Recently watched, then the panel's): a row of posters, its count and "view all", which opens
 * the category's full list. Search opens the full list of all movies with the search box focused.
 */
class MoviesActivity : AppCompatActivity() {
    lateinit var user: ProfileUser
    lateinit var databaseHandler: DatabaseHandler
    private var receiver: MyReceiver? = null
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies)
        user = UserHelper.getCurrentUser(this)
        databaseHandler = DatabaseHandler(this)

        findViewById<TextView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_search).setOnClickListener {
            val intent = Intent(this, MoviesListActivity::class.java)
            intent.putExtra("cate", Gson().toJson(Category("-30", getString(R.string.all))))
            intent.putExtra("search", true)
            startActivity(intent)
        }

        // Starts with the current state (not refreshing), so this also makes the first load, and
        // reloads each time a refresh of the movies ends.
        MyRefreshService.moviesRefreshing.observe(this) {
            if (!it) refresh()
        }

        // A player opened (recently watched) or a favourite changed.
        receiver = MyReceiver { _, _ -> refresh() }
        val filter = IntentFilter("com.app.refreshed_movie")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    fun refresh() {
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val categories = databaseHandler.getMovieCategories(user)
            val streams = ArrayList<ArrayList<MovieStream>>(categories.size)
            for (category in categories) {
                streams.add(databaseHandler.getMovieStreams(user, category.category_id ?: ""))
            }
            withContext(Dispatchers.Main) {
                val container = findViewById<LinearLayout>(R.id.sections_container)
                container.removeAllViews()
                categories.forEachIndexed { i, category ->
                    addSection(container, category, streams[i])
                }
            }
        }
    }

    /**
     * One section; a category with no movies gets none.
     */
    private fun addSection(container: LinearLayout, category: Category, streams: ArrayList<MovieStream>) {
        if (category.count <= 0 || streams.isEmpty()) return
        val binding = ItemVodBinding.inflate(layoutInflater, container, false)
        val adapter = MoviesAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setList(streams)
        binding.tvName.text = category.category_name
        binding.tvCount.text = "${category.count}"
        binding.btnViewAll.setOnClickListener {
            val intent = Intent(this, MoviesListActivity::class.java)
            intent.putExtra("cate", Gson().toJson(category))
            startActivity(intent)
        }
        container.addView(binding.root)
    }
}

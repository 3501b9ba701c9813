/*
 * Shows the live TV categories in a searchable list. onResume reads them from the database off the
 * main thread and stores the full list in categories. It then passes only the categories whose
 * names match the search box to the adapter. A change in the search text filters the stored list
 * again without reading the database. A tapped category is sent on together with the whole list,
 * serialized as JSON into the intent.
 */
package com.briletra.liveTv

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson
import com.briletra.R
import com.briletra.chromecast.CastUtils
import com.briletra.player.databinding.ActivityCategoriesBinding
import com.briletra.repository.models.Category
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The live TV categories of the current playlist (All, Favourite and Recently watched first) with
 * their channel counts. A category opens ChannelsActivityNew on the whole list at its index, so
 * next and previous category walk the whole list even when a search narrowed what shows.
 */
class CategoriesActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoriesBinding
    private val adapter = CategoriesAdapter()
    /**
     * The full, unfiltered list. It is replaced on each load, and it is the list sent to the next
     * screen and the one that filter narrows.
     */
    private var categories = ArrayList<Category>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.title_live_tv)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.adapter = adapter
        // indexOf looks the tapped category up in the full list, so its position there, not its
        // row in the filtered list, goes into s_position.
        adapter.onSelected = { category ->
            startActivity(
                Intent(this, ChannelsActivityNew::class.java)
                    .putExtra("s_position", categories.indexOf(category))
                    .putExtra("c_list", Gson().toJson(categories))
            )
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to SearchView's default handling, since filtering
            // already happened while typing.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText ?: "")
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so the Favourite and Recently watched counts stay current.
        val databaseHandler = DatabaseHandler(this)
        val user = UserHelper.getCurrentUser(this)
        CoroutineScope(Dispatchers.IO).launch {
            val list = databaseHandler.getLiveTvCategories(user)
            withContext(Dispatchers.Main) {
                categories = list
                // Reapplies the text still in the search box, so a filter typed before leaving the
                // screen survives the reload.
                filter(binding.searchView.query.toString())
            }
        }
        CastUtils.setupCast(this) {
            findViewById<MediaRouteButton>(R.id.media_route_button).visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, findViewById<MediaRouteButton>(R.id.media_route_button))
        }
    }

    private fun filter(query: String) {
        val q = query.lowercase(Locale.getDefault())
        // Case-insensitive substring match in the device locale, e.g. "sp" keeps "Sports". A
        // category with no name shows only while the query is empty.
        adapter.setList(categories.filter { it.category_name?.lowercase(Locale.getDefault())?.contains(q) ?: q.isEmpty() })
    }
}

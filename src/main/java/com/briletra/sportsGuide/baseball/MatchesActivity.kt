/*
 * Fetches the day's baseball games and lists them with a live team-name search. refresh builds the
 * request URL, parses the JSON body with Gson, and stores the games in fullList before showing
 * them. Each change to the search text calls filter. filter cancels any running filter coroutine,
 * matches games on a background dispatcher and posts the result to the adapter on the main thread.
 * An empty query restores the full list.
 */
package com.briletra.sportsGuide.baseball

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import ccom.alliptv.player.repository.RetrofitClient
import com.google.gson.Gson
import com.briletra.R
import com.briletra.base.BaseActivity
import com.briletra.home.closeKeyboard
import com.briletra.player.databinding.ActivityMatchesBinding
import com.briletra.repository.enqueue
import com.briletra.utils.MyUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchesActivity : BaseActivity() {
    lateinit var binding: ActivityMatchesBinding
    val adapter = MatchesAdapter()
    /**
     * Stays null until a refresh succeeds; a non-empty search before then yields an empty list.
     */
    var fullList: List<BaseballResponseResponse>? = null
    /**
     * Keeps the latest filter coroutine so the next keystroke or a cleared query can cancel it.
     */
    private var filterJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.baseball)
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Tapping anywhere on the collapsed search view expands it and focuses its input.
        binding.searchView.setOnClickListener {
            binding.searchView.isIconified = false
            binding.searchView.requestFocus()
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard, because the list is already filtered as the
                // user types.
                closeKeyboard(this@MatchesActivity)
                return true
            }

            // Called on every keystroke; each call cancels the previous filter job.
            override fun onQueryTextChange(newText: String): Boolean {
                filter(newText)
                return true
            }
        })

        refresh()
    }

    /**
     * Matching is case-insensitive on either team name; for example, "sox" matches a home team
     * named "Boston Red Sox".
     */
    fun filter(query: String?) {
        // If search query is empty, set full list
        if (TextUtils.isEmpty(query)) {
            // Cancelling first stops an older filter from overwriting the restored full list when
            // it finishes.
            filterJob?.cancel()
            fullList?.let { adapter.setList(it) }
            return
        }

        // Cancel any previous filtering work
        filterJob?.cancel()

        // Start a new coroutine for background filtering
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            val filteredList = ArrayList<BaseballResponseResponse>()
            // Filter list by home or away team name
            fullList?.forEach {
                val home: String = it.teams.home.name.lowercase(Locale.ROOT)
                val away: String = it.teams.away.name.lowercase(Locale.ROOT)

                // The non-null assertion holds because TextUtils.isEmpty returns true for null,
                // and that case returned above.
                if (home.contains(query!!.lowercase(Locale.ROOT)) || away.contains(
                        query.lowercase(Locale.ROOT)
                    )
                ) {
                    filteredList.add(it)
                }
            }
            // Update UI on the main thread
            withContext(Dispatchers.Main) {
                adapter.setList(filteredList)
            }
        }
    }

    fun refresh() {

        // The base URL comes from the system property "briletra.sports" if set, otherwise the
        // default baseball endpoint; the match date is appended as the query.
        val url =
            System.getProperty("briletra.sports", "https://v1.baseball.api-sports.io/") + "games?date=${MyUtils.getDateForMatches()}"

        RetrofitClient.api.getString(url).enqueue { response, error ->
            if (response != null && response.isSuccessful) {
                val value = Gson().fromJson(
                    response.body(),
                    BaseballResponse::class.java
                )
                // fullList is stored before the adapter is updated, so later searches run over the
                // fetched games.
                fullList = value.response
                adapter.setList(value.response)
            } else {
                // A network error and a non-success response both show the same toast and leave
                // fullList unchanged.
                MyUtils.showToast(this, R.string.error)
            }
        }
    }
}

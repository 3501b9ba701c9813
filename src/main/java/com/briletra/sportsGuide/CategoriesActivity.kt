/*
 * Shows a fixed list of ten sports categories and exposes a cast button. onCreate builds the list
 * from string and drawable resources and hands it to CategoriesAdapter. It shows a note above the
 * list and hides the search view. onResume sets up casting each time the activity returns to the
 * foreground.
 */
package com.briletra.sportsGuide

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.briletra.R
import com.briletra.chromecast.CastUtils
import com.briletra.player.databinding.ActivityCategoriesBinding
import kotlinx.coroutines.Job

class CategoriesActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoriesBinding
    lateinit var adapter: CategoriesAdapter
    /**
     * Holds the categories in display order; each entry pairs a localized title, an icon resource
     * and a lowercase key string.
     */
    var fullList = ArrayList<SportsCategory>()
    private var filterJob: Job? = null
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.sports)
        adapter = CategoriesAdapter()
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvNote.visibility = View.VISIBLE
        binding.tvNote.text = getString(R.string.sports_note)
        fullList.add(SportsCategory(getString(R.string.football), R.drawable.ic_football, "football"))
        fullList.add(SportsCategory(getString(R.string.baseball), R.drawable.ic_baseball, "baseball"))
        fullList.add(SportsCategory(getString(R.string.basketball), R.drawable.ic_basketball, "basketball"))
        fullList.add(SportsCategory(getString(R.string.formula1), R.drawable.ic_formula1, "formula1"))
        fullList.add(SportsCategory(getString(R.string.handball), R.drawable.ic_handball, "handball"))
        fullList.add(SportsCategory(getString(R.string.hockey), R.drawable.ic_hockey, "hockey"))
        fullList.add(SportsCategory(getString(R.string.nba), R.drawable.ic_nba, "nba"))
        fullList.add(SportsCategory(getString(R.string.nfl), R.drawable.ic_nfl, "nfl"))
        fullList.add(SportsCategory(getString(R.string.rugby), R.drawable.ic_rugby, "rugby"))
        fullList.add(SportsCategory(getString(R.string.volleyball), R.drawable.ic_volleyball, "volleyball"))
        // The adapter gets the list only after all ten entries are added, so it never shows a
        // partial list.
        adapter.setList(fullList)

        // The list is fixed and short, so the search view is hidden instead of wired to a filter.
        binding.searchView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The block passed to CastUtils.setupCast reveals the media route button and binds it to
        // the cast framework through CastButtonFactory.
        CastUtils.setupCast(this) {
            findViewById<MediaRouteButton>(com.briletra.player.R.id.media_route_button).visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, findViewById(com.briletra.player.R.id.media_route_button))
        }
    }
}

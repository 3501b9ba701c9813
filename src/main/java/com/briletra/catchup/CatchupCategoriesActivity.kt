/*
 * One screen with two modes that share one RecyclerView, one SearchView and the title. The
 * category field decides which mode is active. Both lists are read from DatabaseHandler on the IO
 * dispatcher and stored on the main thread. There they are narrowed by filter, which reads
 * category to choose which list and adapter to fill. categories and channels keep the full lists,
 * while the adapters only ever receive filtered copies. databaseHandler and user must be set
 * before either load starts.
 */
package com.briletra.catchup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.briletra.R
import com.briletra.chromecast.CastUtils
import com.briletra.player.databinding.ActivityCategoriesCatchupBinding
import com.briletra.repository.models.CatchupCategory
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The catch-up categories of the current playlist, then the archived channels of the picked one
 * in the same list. A channel opens its programmes in CatchupProgrammesActivity.
 */
class CatchupCategoriesActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoriesCatchupBinding
    lateinit var databaseHandler: DatabaseHandler
    lateinit var user: ProfileUser
    /**
     * Both adapters live for the whole activity, and switching modes only swaps which one the
     * RecyclerView holds.
     */
    private val categoriesAdapter = CatchupCategoriesAdapter()
    private val channelsAdapter = CatchupChannelsAdapter()
    /**
     * The full, unfiltered results, kept so each new keyword filters from the whole list again.
     */
    private var categories = ArrayList<CatchupCategory>()
    private var channels = ArrayList<LiveTvStream>()
    /**
     * The category whose channels show; null while the categories show.
     */
    private var category: CatchupCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriesCatchupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.title_catchup)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Set before the coroutine below and before any category click, since both loads read
        // them.
        databaseHandler = DatabaseHandler(this)
        user = UserHelper.getCurrentUser(this)

        // Picking a category switches this same screen to its channels instead of opening a new
        // one.
        categoriesAdapter.onSelected = { showChannels(it) }
        channelsAdapter.onSelected = {
            startActivity(Intent(this, CatchupProgrammesActivity::class.java).putExtras(it.toBundle()))
        }
        // The screen starts in categories mode, matching category being null.
        binding.recyclerView.adapter = categoriesAdapter

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView, because filtering already follows
            // every text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text counts as an empty keyword, so every entry shows.
                filter(newText ?: "")
                return true
            }
        })

        // Once loaded, the categories are filtered with whatever query was typed while the load
        // ran.
        CoroutineScope(Dispatchers.IO).launch {
            val list = databaseHandler.getCatchupCategories(user)
            withContext(Dispatchers.Main) {
                categories = list
                filter(binding.searchView.query.toString())
            }
        }
    }

    private fun showChannels(catchupCategory: CatchupCategory) {
        // category is assigned before the query is cleared, so any filter call that clearing
        // triggers already targets the channel list.
        category = catchupCategory
        binding.tvName.text = catchupCategory.category_name
        binding.searchView.setQuery("", false)
        // The channel adapter is emptied before it is attached, so channels from a previously
        // opened category do not show while the new ones load.
        channels = ArrayList()
        channelsAdapter.setList(channels)
        binding.recyclerView.adapter = channelsAdapter
        CoroutineScope(Dispatchers.IO).launch {
            // A null category id is queried as "".
            val list = databaseHandler.getCatchupLiveStreams(user, catchupCategory.category_id ?: "")
            withContext(Dispatchers.Main) {
                // Another category may have been opened, or back pressed, meanwhile.
                if (category != catchupCategory) return@withContext
                channels = list
                filter(binding.searchView.query.toString())
            }
        }
    }

    /**
     * Shows the entries of the list in view whose name holds the keyword; an empty keyword shows
     * them all.
     */
    private fun filter(keyword: String) {
        // For example, the keyword "spo" matches "Sports" because the match ignores case; an entry
        // with a null name shows only when the keyword is empty.
        if (category == null) {
            categoriesAdapter.setList(categories.filter { it.category_name?.contains(keyword, true) == true || keyword.isEmpty() })
        } else {
            channelsAdapter.setList(channels.filter { it.name?.contains(keyword, true) == true || keyword.isEmpty() })
        }
    }

    override fun onBackPressed() {
        // Back from the channels returns to the categories.
        if (category != null) {
            // category is cleared first, so filter("") refills the categories and a channel load
            // still pending is dropped by its check.
            category = null
            binding.tvName.text = getString(R.string.title_catchup)
            binding.searchView.setQuery("", false)
            binding.recyclerView.adapter = categoriesAdapter
            filter("")
            return
        }
        // Only from the categories mode does back leave the activity.
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The media route button is shown and wired only inside the callback given to
        // CastUtils.setupCast.
        CastUtils.setupCast(this) {
            binding.mediaRouteButton.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteButton)
        }
    }
}

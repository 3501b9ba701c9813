package com.briletra.multiscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.listeners.LiveTvListener
import com.briletra.liveTv.CategoriesAdapter
import com.briletra.player.databinding.FragmentChooseChannelBinding
import com.briletra.repository.models.Category
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks a channel for one multi-screen slot: the live TV categories on the left, the channels of
 * the picked one on the right. The chosen channel goes back as RESULT_OK with the stream's bundle;
 * the caller knows the slot from its request code.
 */
class PickActivity : AppCompatActivity() {
    lateinit var binding: FragmentChooseChannelBinding
    lateinit var databaseHandler: DatabaseHandler
    lateinit var user: ProfileUser
    private val categoriesAdapter = CategoriesAdapter()
    private val channelsAdapter = PickerChannelsAdapter()
    /**
     * The category whose channels show; a late answer for another one is dropped.
     */
    private var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentChooseChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        databaseHandler = DatabaseHandler(this)
        user = UserHelper.getCurrentUser(this)

        binding.rvCats.adapter = categoriesAdapter
        binding.rvChannels.adapter = channelsAdapter
        categoriesAdapter.onSelected = { showChannels(it) }
        channelsAdapter.listener = object : LiveTvListener {
            override fun onStreamSelected(liveTvStream: LiveTvStream) {
                setResult(RESULT_OK, Intent().putExtras(liveTvStream.toBundle()))
                finish()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            val list = databaseHandler.getLiveTvCategories(user)
            withContext(Dispatchers.Main) {
                binding.pbLoading.visibility = View.GONE
                categoriesAdapter.setList(list)
            }
        }
    }

    private fun showChannels(picked: Category) {
        category = picked
        binding.tvName.text = picked.category_name ?: getString(R.string.choose_channel)
        binding.pbLoading.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val list = databaseHandler.getLiveStreams(user, picked.category_id ?: "")
            withContext(Dispatchers.Main) {
                if (category != picked) return@withContext
                binding.pbLoading.visibility = View.GONE
                channelsAdapter.setList(list)
            }
        }
    }
}

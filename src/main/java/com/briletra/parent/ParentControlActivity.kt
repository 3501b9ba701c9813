/*
 * Builds a four-tab parent-control screen, with three category tabs and a settings tab shown
 * through a view pager. Each category tab gets its own ParentCategoriesAdapter, which is handed to
 * its fragment before any data exists. A background database load fills those adapters afterwards,
 * switching back to the main thread to set their lists. The database handler must be created
 * before that load starts, since the load reads it.
 */
package com.briletra.parent

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.briletra.R
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParentControlActivity : AppCompatActivity() {
    /**
     * Set in onCreate before refresh runs; refresh reads it from a background thread, so reading
     * it earlier would throw because it is still uninitialized.
     */
    lateinit var databaseHandler: DatabaseHandler
    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs' fragments take their adapters from this screen, which builds them anew on each
        // creation, so saved ones are not restored.
        super.onCreate(null)
        setContentView(R.layout.setting_parent_control)
        val tabLayout = findViewById<TabLayout>(com.briletra.player.R.id.tab_layout)
        val viewPager = findViewById<ViewPager>(com.briletra.player.R.id.view_pager)
        tabLayout.setupWithViewPager(viewPager)
        databaseHandler = DatabaseHandler(this)
        // Each adapter gets a distinct categories_type, set right after construction and before
        // its fragment is created.
        val tvAda = ParentCategoriesAdapter().apply {
            categories_type = 1
        }
        val movieAda = ParentCategoriesAdapter().apply {
            categories_type = 2
        }
        val seriesAda = ParentCategoriesAdapter().apply {
            categories_type = 3
        }
        val tvFrag = ParentCategoriesFragment(tvAda)
        val movieFrag = ParentCategoriesFragment(movieAda)
        val seriesFrag = ParentCategoriesFragment(seriesAda)
        val settingFrag = ParentSettingFragment()

        // The order of this list is the order of the tabs, so the settings tab is always last.
        val fragList = ArrayList<ModelFrag>()
        fragList.add(ModelFrag(getString(R.string.title_live_tv), R.drawable.ic_tv, tvFrag))
        fragList.add(ModelFrag(getString(R.string.title_movies), R.drawable.ic_movie, movieFrag))
        fragList.add(ModelFrag(getString(R.string.title_series), R.drawable.ic_series, seriesFrag))
        fragList.add(ModelFrag(getString(R.string.settings), R.drawable.ic_settings, settingFrag))
        val adapter = MusicViewPagerAdapter(
            supportFragmentManager,
            fragList
        )
        viewPager.adapter = adapter
        refresh(tvAda, seriesAda, movieAda)
    }

    // Loads the parent-control categories off the main thread, then hands them to the adapters.
    private fun refresh(
        tvAda: ParentCategoriesAdapter,
        seriesAda: ParentCategoriesAdapter,
        movieAda: ParentCategoriesAdapter
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The current user is looked up again for each of the three queries.
            val tvCategories = databaseHandler.getParentLiveTvCategories(
                UserHelper.getCurrentUser(this@ParentControlActivity)
            )
            val movieCategories = databaseHandler.getParentMovieCategories(
                UserHelper.getCurrentUser(this@ParentControlActivity)
            )
            val seriesCategories = databaseHandler.getParentSeriesCategories(
                UserHelper.getCurrentUser(this@ParentControlActivity)
            )
            // Adapters drive views, so their lists are set only on the main thread.
            withContext(Dispatchers.Main) {
                tvAda.setList(tvCategories)
                movieAda.setList(movieCategories)
                seriesAda.setList(seriesCategories)
            }
        }
    }
}

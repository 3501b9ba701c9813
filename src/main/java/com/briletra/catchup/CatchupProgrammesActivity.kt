/*
 * Shows the catch-up programmes of one live channel, one tab per day. onCreate builds a modal
 * loading dialog, wires the tab strip to the pager, loads the current profile and reads the
 * channel from the intent extras, then calls refresh. refresh fetches the channel's listing table
 * on an IO coroutine, keeps the archived programmes, splits them by day and hands the groups to
 * onSeparated on the main thread. onSeparated builds one fragment and adapter per day and drops
 * the dialog. onResume keeps mCastContext current for adapters built after it arrives.
 */
package com.briletra.catchup

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import ccom.alliptv.player.repository.RetrofitClient
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.briletra.R
import com.briletra.player.R as PlayerR
import com.briletra.chromecast.CastUtils
import com.briletra.parent.ModelFrag
import com.briletra.parent.MusicViewPagerAdapter
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.repository.models.epg.ShortEpg
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatchupProgrammesActivity : AppCompatActivity() {

    lateinit var databaseHandler: DatabaseHandler
    lateinit var user: ProfileUser
    var pd: Dialog? = null
    var mCastContext: CastContext? = null
    /**
     * Held so onDestroy can cancel a fetch that is still running.
     */
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The day tabs' fragments take their adapters from this screen, which builds them anew on
        // each creation, so saved ones are not restored.
        super.onCreate(null)
        setContentView(R.layout.activity_catchup_programmes)

        // toolbar
        findViewById<LinearLayout>(PlayerR.id.btn_back)
            .setOnClickListener {
                onBackPressed()
            }

        // loading
        pd = Dialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        // The dialog cannot be cancelled, so this button is the only way out while loading; it
        // closes the screen rather than leaving an empty pager behind.
        view.findViewById<View>(R.id.btn_negative).setOnClickListener {
            pd?.dismiss()
            finish()
        }
        pd?.setContentView(view)
        pd?.setCancelable(false)
        pd?.create()
        pd?.show()

        // The tab strip follows whatever adapter the pager is given later in onSeparated.
        findViewById<TabLayout>(PlayerR.id.tab_layout).setupWithViewPager(findViewById(PlayerR.id.view_pager))
        databaseHandler = DatabaseHandler(this)
        user = UserHelper.getCurrentUser(this)!!
        // Without a channel in the extras nothing is fetched.
        val stream = LiveTvStream.fromBundle(intent?.extras) ?: return
        refresh(stream)
    }

    fun refresh(liveTvStream: LiveTvStream) {
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            // Name and password are URI-encoded so that characters such as & or spaces in them
            // cannot break the query string.
            val url =
                user.hostUrl + "/player_api.php?username=" + Uri.encode(user.userName) + "&password=" + Uri.encode(user.password) + "&action=get_simple_data_table&stream_id=" + liveTvStream.stream_id
            // credentials are left out of the log
            MyUtils.log(user.hostUrl + "/player_api.php?action=get_simple_data_table&stream_id=" + liveTvStream.stream_id)
            // null when the server cannot be reached
            val result = runCatching { RetrofitClient.getApi().getString(url).execute() }.getOrNull()
            if (result == null || !result.isSuccessful || result.body() == null) { MyUtils.log("response is not successfull"); return@launch}
            val gson: Gson = Gson()
            val epg = gson.fromJson(result.body().toString(), ShortEpg::class.java)
            val listOfLists = ArrayList<List<Epg_listings>>(10)
            val epgFiltered = ArrayList<Epg_listings>(100)
            val currentTime = System.currentTimeMillis()
            // Only listings whose has_archive is above zero are kept; a null flag counts as zero.
            for (epgListing in epg.epg_listings) {
                if ((epgListing.has_archive
                        ?: 0) > 0
                ) {
                    epgFiltered.add(epgListing)
                }
            }
            // indices where a new day begins
            val beginIndex = ArrayList<Int>(50)
            // Compares the first ten characters of each listing's start with the next listing's.
            // On the last listing the i + 1 lookup throws, and the catch swallows that, as it does
            // a null or short start. Example: days A, A, B, B, B give beginIndex [2].
            for ((i, listing) in epgFiltered.withIndex()) {
                try {
                    val nextListing = epgFiltered[i + 1]
                    val dayLeft = listing.start!!.substring(0, 10)
                    val dayRight = nextListing.start!!.substring(0, 10)
                    if (dayLeft != dayRight) {
                        beginIndex.add(i + 1)
                    }
                } catch (error: Throwable) {
                }
            }
            var offset = 0
            // Appending the size closes the final group: with [2, 5] the loop yields sublists 0..2
            // and 2..5. With no listings it yields one empty list, which onSeparated skips.
            beginIndex.add(epgFiltered.size)
            for (end in beginIndex) {
                listOfLists.add(epgFiltered.subList(offset, end))
                offset = end
            }
            // The UI is built on the main thread; once refreshJob is cancelled, this switch does
            // not go on to run onSeparated.
            withContext(Dispatchers.Main) {
                onSeparated(listOfLists, liveTvStream)
            }
        }
    }

    fun onSeparated(listOfLists: java.util.ArrayList<List<Epg_listings>>, liveTvStream: LiveTvStream){
        // setup view pagers
        val tabsArrayList = ArrayList<ModelFrag>()
        for (list in listOfLists) {
            // Empty groups, such as the only one when nothing is archived, get no tab.
            if (list.isEmpty()) continue
            val dayName = MyUtils.formatTabName(list[0].start!!.substring(0, 10))
            tabsArrayList.add(
                ModelFrag(
                    dayName,
                    R.drawable.ic_tv,
                    CatchupProgramsFragment(
                        CatchupProgramsAdapter().apply {
                            mCastContext = this@CatchupProgrammesActivity.mCastContext
                            // Each adapter gets its own copy of the day rather than a view onto
                            // the shared filtered list. It also gets the cast context as it stands
                            // now, so a later onResume update does not reach it.
                            setList(ArrayList<Epg_listings>().apply { addAll(list) }, liveTvStream)
                        }
                    )
                )
            )
        }
        val adapter = MusicViewPagerAdapter(supportFragmentManager, tabsArrayList)
        findViewById<ViewPager>(PlayerR.id.view_pager).adapter = adapter
        // After one second the pager jumps to the last tab, which holds the last day group in the
        // order the server sent; any failure there is ignored.
        findViewById<ViewPager>(PlayerR.id.view_pager).postDelayed({
            try {
                findViewById<ViewPager>(PlayerR.id.view_pager).currentItem = adapter.count - 1
            } catch (error: Throwable) {
            }
        }, 1000)
        // Ends the loading state once the tabs are in place.
        pd?.dismiss()
    }

    override fun onDestroy() {
        // Stops a pending fetch from building tabs after the screen is gone; the dialog is then
        // dismissed and released.
        refreshJob?.cancel()
        pd?.dismiss()
        pd = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The callback stores the cast context; only adapters created after it arrives receive it.
        CastUtils.setupCast(this) { mCastContext = it }
    }
}

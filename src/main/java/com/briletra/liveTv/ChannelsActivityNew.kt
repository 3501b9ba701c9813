/*
 * Runs a live TV screen that lists the channels of one category at a time beside a preview player,
 * with a full-screen mode and channel entry by remote digits. The categories come as JSON in the
 * intent, and selectedPosition picks the one shown. refreshList loads that category's channels
 * from the local database on an IO coroutine, and setList hands them to ChannelsAdapter on the
 * main thread. Picking a stream plays it in PreviewChannelFragment or on a cast device, then
 * fetches a short programme guide into shortEpgs, which shortEpgAdapter observes. TvCache holds
 * the playing channel's number, category and position, which are used to drop stale results and to
 * scroll the list. A network callback registered in onCreate and removed in onDestroy pauses the
 * player on loss and releases it on recovery.
 */
package com.briletra.liveTv

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import ccom.alliptv.player.repository.RetrofitClient

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletra.R
import com.briletra.chromecast.CastUtils
import com.briletra.common.PlayerBaseActivity
import com.briletra.common.Prefs
import com.briletra.listeners.LiveTvListener
import com.briletra.player.R as PlayerR
import com.briletra.repository.models.Category
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.repository.models.epg.ShortEpg
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * previous, toggle and next step through channels in the adapter or toggle playback in the preview
 * fragment, and the remaining ViewingStateListener overrides swap layouts or re-enter full screen.
 */
class ChannelsActivityNew : PlayerBaseActivity(), ViewingStateListener {
    /**
     * constraintSetOld keeps the list layout as inflated, and constraintSetNew keeps the alternate
     * layout; swapViews applies one or the other to mainLayout.
     */
    val constraintSetOld = ConstraintSet()
    val constraintSetNew = ConstraintSet()
    /**
     * Starts false and is true only while swapViews has constraintSetNew applied; key handling and
     * back handling branch on it.
     */
    val isFullScreen = MutableLiveData(false)
    /**
     * Null means no guide is shown. It is set from IO coroutines, so it is updated with postValue
     * there.
     */
    val shortEpgs = MutableLiveData<ShortEpg?>(null)
    val shortEpgAdapter = ShortEpgAdapter()
    private val channelsAdapter = ChannelsAdapter()
    /**
     * Holds the latest search so that a new keystroke cancels the previous search before it starts
     * its own.
     */
    private var filterJob: Job? = null
    /**
     * Index into categories, taken from the "s_position" extra; nextList and previousList keep it
     * between 0 and size - 1.
     */
    var selectedPosition = 0
    lateinit var mainLayout: ConstraintLayout
    private var previewChannelFragment: PreviewChannelFragment? = null
    lateinit var categories: ArrayList<Category>
    private var mCastContext: CastContext? = null
    lateinit var user: ProfileUser
    lateinit var databaseHandler: DatabaseHandler
    /**
     * The unfiltered channels of the shown category, null until the first load finishes; filter
     * restores it when the query is cleared and searches it in memory for some categories.
     */
    private var fullList: ArrayList<LiveTvStream>? = null
    var listener: LiveTvListener? = null
    override fun previous() {
        previousChannel()
    }

    override fun toggle() {
        previewChannelFragment?.toggle()
    }

    override fun next() {
        nextChannel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channels_new)

        findViewById<ImageView>(PlayerR.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        mainLayout = findViewById(R.id.main_layout)
        databaseHandler = DatabaseHandler(this)
        user = UserHelper.getCurrentUser(this)

        // constraintSetOld must be cloned after setContentView so that it copies the layout as
        // inflated; the alternate set is read from its own layout resource.
        constraintSetOld.clone(mainLayout)
        constraintSetNew.clone(this, R.layout.activity_channels_new_alt)
        selectedPosition = intent.getIntExtra("s_position", 0)
        val categoryList = intent.getStringExtra("c_list")
        categories = Gson().fromJson(categoryList, object : TypeToken<ArrayList<Category>>() {}.type)
        val frag = PreviewChannelFragment().also {
            previewChannelFragment = it
        }
        // The preview fragment is placed in pan_preview and also kept in previewChannelFragment,
        // so key, focus, PiP and network handling can reach it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.pan_preview, frag)
            .commit()

        findViewById<RecyclerView>(PlayerR.id.recycler_view_preview).adapter = shortEpgAdapter
        channelsAdapter.setListener(object : LiveTvListener {
            override fun onStreamSelected(liveTvStream: LiveTvStream) {
                // The previous channel's guide is cleared first, so it is not shown while the new
                // guide loads or if the load fails.
                shortEpgs.postValue(null)
                // While a cast session is connecting, the stream is neither played nor previewed,
                // only a toast is shown; the guide is still fetched below.
                if (CastUtils.isConnecting(mCastContext)) {
                    MyUtils.showToast(this@ChannelsActivityNew, getString(R.string.cast_connecting))
                } else if (CastUtils.isConnected(mCastContext)) {
                    playOnChromeCast(liveTvStream)
                    frag.previewLiveTvStreamOnCast(liveTvStream)
                } else {
                    frag.previewLiveTvStream(liveTvStream)
                }
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Credentials are URL-encoded so that characters such as & or = in them
                        // cannot break the query string.
                        val epgListingUrl: String =
                            (user.hostUrl + "/player_api.php?" + "username=" + Uri.encode(user.userName) + "&password=" + Uri.encode(user.password) + "&action=get_short_epg&" +
                                    "stream_id=" + liveTvStream.stream_id)
                        val response = RetrofitClient.getApi().getString(epgListingUrl).execute()
                        if (response.isSuccessful && response.body() != null) {
                            try {
                                // The time zone comes from the start time of a catch-up programme
                                // stored in the database, not from the guide response. If start is
                                // null, the !! throws, the inner catch logs it and no guide is
                                // shown.
                                val prog = databaseHandler.getCatchupProgrammes(
                                    user
                                )
                                val date: String = prog.start!!
                                val dates =
                                    date.split("\\s".toRegex()).toTypedArray()
                                // Uses the last whitespace-separated token, for example "+0200":
                                // firstPart "+02", secondPart "00", tz "GMT+02:00", rawOffset
                                // 7200000 ms stored in each listing's toBeSubtracted. A token
                                // shorter than three characters makes substring throw, and the
                                // catch below handles it.
                                val timezone = dates[dates.size - 1]
                                val firstPart = timezone.substring(0, 3)
                                val secondPart = timezone.substring(3)
                                val tz = "GMT$firstPart:$secondPart"
                                val timeZone = TimeZone.getTimeZone(tz)
                                val offset: Int = timeZone.rawOffset
                                MyUtils.log("abc $tz")
                                val gson = Gson()
                                val list: MutableList<Epg_listings> = ArrayList()
                                val epg = gson.fromJson(
                                    response.body().toString(),
                                    ShortEpg::class.java
                                )
                                // An empty guide leaves shortEpgs at the null posted above.
                                if (epg.epg_listings.isEmpty()) return@launch
                                for (e in epg.epg_listings) {
                                    e.toBeSubtracted = offset
                                    list.add(e)
                                }
                                // A guide that arrives after another channel was chosen is dropped.
                                if (TvCache.playingNum != (liveTvStream.num ?: -1)) return@launch
                                shortEpgs.postValue(ShortEpg(list))
                            } catch (t: Throwable) {
                                MyUtils.log("response failed ${t.message}")
                            }
                        } else {
                            MyUtils.log("response is not successfull")
                        }
                    } catch (t: Throwable) {
                        MyUtils.log("response failed ${t.message}")
                    }
                }
            }

            // A repeat click swaps between list and full-screen layouts, unless the stream is
            // already playing on a connected cast device.
            override fun onStreamTwiceClicked(liveTvStream: LiveTvStream) {
                if (CastUtils.isPlayingConnected(mCastContext)) {
                    MyUtils.showToast(this@ChannelsActivityNew, getString(R.string.ch_playing_on_cast))
                } else {
                    changeViewingState(null)
                }
            }
        })
        // Tied to this activity's lifecycle, so guide updates reach the adapter only while the
        // screen is at least started.
        shortEpgs.observe(this) { shortEpg -> shortEpgAdapter.setList(shortEpg) }
        val rvChannels = findViewById<RecyclerView>(PlayerR.id.recycler_view)
        rvChannels.adapter = channelsAdapter
        refreshList()
        findViewById<ImageView>(PlayerR.id.btn_previous).setOnClickListener { previousList() }
        findViewById<ImageView>(PlayerR.id.btn_next).setOnClickListener { nextList() }
        val searchView = findViewById<EditText>(PlayerR.id.search_view)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter(s.toString())
            }
        })

        // After 1000 ms, nextChannel is called once if the auto-play preference is set.
        rvChannels.postDelayed({
            if (Prefs.getAutoPlayFirstChannel(this@ChannelsActivityNew))
                nextChannel()
        }, 1000)
        enterFullScreen()

        // The callback is registered only on API 24 and above, and onDestroy unregisters it under
        // the same check.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            cm?.registerDefaultNetworkCallback(networkListener)
    }

    /**
     * The view that had focus before going full screen, given focus again when the list layout
     * returns.
     */
    var focus: View? = null
    /**
     * Going back to the list also scrolls to the playing channel when it belongs to the shown
     * category. The view argument is not read.
     */
    fun swapViews(view: View?) {
        if (isFullScreen.value == true) {
            constraintSetOld.applyTo(mainLayout)
            isFullScreen.value = false
            scrollToProper()
            focus?.requestFocus()
        } else {
            focus = currentFocus
            constraintSetNew.applyTo(mainLayout)
            isFullScreen.value = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The isInitialized check avoids the exception a lateinit read throws before mainLayout is
        // assigned. Losing focus hides the player controller.
        if (hasFocus && this::mainLayout.isInitialized) {
            previewChannelFragment?.showController()
            com.briletra.home.enterFullScreen(this, mainLayout)
        } else {
            previewChannelFragment?.hideController()
        }
    }

    override fun changeViewingState(view: View?) {
        swapViews(view)
    }

    override fun enterFullScreen() {
        if (this::mainLayout.isInitialized) {
            com.briletra.home.enterFullScreen(this, mainLayout)
        }
    }

    /**
     * Time of the last non-digit key that was handled. A key arriving less than 160 ms later is
     * consumed and ignored without updating it; for example, keys at 1000, 1100 and 1200 ms handle
     * the first and the third.
     */
    private var lastKeyDownTime: Long = 0
    /**
     * Digit keys skip the 160 ms throttle so that fast number entry keeps every digit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Each digit is added to the typed channel number and the key is always consumed.
            KeyEvent.KEYCODE_0 -> {
                intercept("0")
                return true
            }
            KeyEvent.KEYCODE_1 -> {
                intercept("1")
                return true
            }
            KeyEvent.KEYCODE_2 -> {
                intercept("2")
                return true
            }
            KeyEvent.KEYCODE_3 -> {
                intercept("3")
                return true
            }
            KeyEvent.KEYCODE_4 -> {
                intercept("4")
                return true
            }
            KeyEvent.KEYCODE_5 -> {
                intercept("5")
                return true
            }
            KeyEvent.KEYCODE_6 -> {
                intercept("6")
                return true
            }
            KeyEvent.KEYCODE_7 -> {
                intercept("7")
                return true
            }
            KeyEvent.KEYCODE_8 -> {
                intercept("8")
                return true
            }
            KeyEvent.KEYCODE_9 -> {
                intercept("9")
                return true
            }
            else -> {
                val now = System.currentTimeMillis()
                if (now - lastKeyDownTime < 160) {
                    return true
                }
                lastKeyDownTime = now
                previewChannelFragment?.resetControllerTimeout()
                // In full screen, up and down change channel; centre shows the controller but
                // still falls through to the default handling. In the list layout, left and right
                // change category.
                if (isFullScreen.value == true) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        nextChannel()
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        previousChannel()
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        previewChannelFragment?.showController()
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        previousList()
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        nextList()
                        return true
                    }
                }
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun nextChannel() {
        channelsAdapter.nextChannel()
    }

    fun selectChannel(position: Int) {
        channelsAdapter.selectChannel(position)
    }

    override fun previousChannel() {
        channelsAdapter.previousChannel()
    }

    /**
     * Back first cancels a channel number being typed in full screen, then leaves full screen, and
     * only from the list layout closes the screen.
     */
    override fun onBackPressed() {
        if (isFullScreen.value == true && !TextUtils.isEmpty(num)) {
            endChannelSelection()
            MyUtils.showToast(this, getString(R.string.ch_by_n_cancel))
        } else if (isFullScreen.value == true) {
            changeViewingState(mainLayout)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * selectedPosition must be a valid index here, or categories[selectedPosition] throws. The
     * spinner stays visible until setList hides it.
     */
    internal fun refreshList() {
        findViewById<TextView>(PlayerR.id.tv_list_name).text = categories[selectedPosition].category_name
        findViewById<ProgressBar>(PlayerR.id.pb_loading).visibility = View.VISIBLE
        getList(categories[selectedPosition])
    }

    private fun getList(category: Category) {
        CoroutineScope(Dispatchers.IO).launch {
            // category_id is asserted non-null; a null id throws inside the coroutine.
            val channels = databaseHandler.getLiveStreams(user, category.category_id!!)
            // A list that arrives after another category was chosen is dropped.
            if (category !== categories[selectedPosition]) return@launch
            // fullList is assigned only for the category still selected, so a cleared search
            // restores that category's channels.
            setList(channels)
            fullList = channels
        }
    }

    /**
     * Called from IO coroutines, so it switches to the main thread before touching views or the
     * adapter.
     */
    fun setList(list: ArrayList<LiveTvStream>) {
        CoroutineScope(Dispatchers.Main).launch {
            findViewById<ProgressBar>(PlayerR.id.pb_loading).visibility = View.GONE
            channelsAdapter.setList(list)
            scrollToProper()
        }
    }

    /**
     * Posted to the RecyclerView so it runs after pending layout. It scrolls only when TvCache
     * says the playing channel is in the shown category, and any error is ignored.
     */
    fun scrollToProper() {
        findViewById<RecyclerView>(PlayerR.id.recycler_view)?.post {
            try {
                val category = categories[selectedPosition]
                if (TvCache.playingCategoryId == category.category_id) {
                    findViewById<RecyclerView>(PlayerR.id.recycler_view).scrollToPosition(TvCache.playingPosition)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * At the last category a toast is shown and nothing is reloaded; previousList does the same at
     * index 0.
     */
    fun nextList() {
        if (selectedPosition + 1 < categories.size) {
            selectedPosition++
            refreshList()
        } else {
            MyUtils.showToast(this, R.string.end_of_list)
        }
    }

    fun previousList() {
        if (selectedPosition - 1 > -1) {
            selectedPosition--
            refreshList()
        } else {
            MyUtils.showToast(this, R.string.first_item_in_list)
        }
    }

    /**
     * An empty query restores fullList, or reloads the category if its first load has not
     * finished. That path does not cancel a running filterJob.
     */
    fun filter(filter: String) {
        if (TextUtils.isEmpty(filter)) {
            if (fullList != null) {
                setList(fullList!!)
            } else {
                refreshList()
            }
            return
        }
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            // For the ids "-5", "-10" and "-20", the search is a case-insensitive substring match
            // on names in fullList; for example, "news" matches "World NEWS 24". Other categories
            // are searched in the database.
            val filtered = when (categories[selectedPosition].category_id!!) {
                in arrayOf("-5", "-10", "-20") -> {
                    fullList?.filter { f ->
                        f.name?.lowercase(Locale.getDefault())?.contains(filter.lowercase(Locale.getDefault())) ?: false
                    }
                }
                else -> {
                    databaseHandler.getFilteredLiveStreams(user, categories[selectedPosition].category_id!!, filter)
                }
            }?.let {
                // A null result, such as fullList not yet loaded, becomes an empty list, so
                // setList always receives a list.
                ArrayList(it.toList())
            } ?: ArrayList()
            setList(filtered)
        }
    }

    /**
     * Handler() binds to the looper of the thread creating the activity; it only carries the
     * pending channel-number selection.
     */
    private val handler = Handler()
    /**
     * Digits typed so far. Empty means no number entry is in progress, which onBackPressed checks.
     */
    private var num = ""
    /**
     * Each digit appends to num and restarts the timer; for example, 1 then 2 within five seconds
     * selects channel "12" five seconds after the 2.
     */
    fun intercept(digit: String) {
        num += digit
        resetTime()
        try {
            findViewById<LinearLayout>(PlayerR.id.tv_num_container).visibility = View.VISIBLE
            findViewById<TextView>(PlayerR.id.tv_num).text = num
        } catch (t: Throwable) {
            MyUtils.log("errr " + t.message)
        }
    }

    /**
     * Removing every callback keeps only the last digit's timer, so selection fires 5000 ms after
     * the last key.
     */
    fun resetTime() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ selectChannelNum() }, 5000.toLong())
    }

    /**
     * Hides the overlay, clears num and cancels the pending selection; both cancelling with back
     * and completing a selection end here.
     */
    private fun endChannelSelection() {
        findViewById<LinearLayout>(PlayerR.id.tv_num_container).visibility = View.GONE
        num = ""
        findViewById<TextView>(PlayerR.id.tv_num).text = num
        handler.removeCallbacksAndMessages(null)
    }

    private fun selectChannelNum() {
        // num is passed before endChannelSelection clears it; reversing the two calls would look
        // up an empty number.
        selectChannelNow(num)
        endChannelSelection()
    }

    private fun selectChannelNow(num: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // On a null result a toast names the typed number and nothing else changes.
            val channel = databaseHandler.getLiveStreamByNum(num)
            if (channel == null) {
                MyUtils.showToast(this@ChannelsActivityNew, getString(R.string.no_ch_found, num))
                return@launch
            } else {
                MyUtils.showToast(this@ChannelsActivityNew, getString(R.string.ch_found, channel.name))
            }
            // TvCache is updated before the reload, so the guide check on playingNum matches this
            // channel's number.
            if (channel.category_id != null) {
                TvCache.playingCategoryId = channel.category_id
            }
            if (channel.num != null) {
                TvCache.playingNum = channel.num
            }

            // indexOf relies on Category.equals to match this object against the parsed list.
            // Without a match the method stops here, leaving TvCache already updated.
            val all = Category("-30", "All", 0, 0, 0)

            val index = categories.indexOf(all)
            if (index == -1) return@launch
            selectedPosition = index
            withContext(Dispatchers.Main) { refreshList() }
            val list = databaseHandler.getLiveStreams(user, all.category_id!!)
            // Relies on LiveTvStream.equals; a channel missing from the "All" list stops here
            // without selecting anything.
            val indexOfChannel = list.indexOf(channel)
            if (indexOfChannel == -1) return@launch
            TvCache.playingPosition = indexOfChannel
            withContext(Dispatchers.Main) {
                // The reload above is still running, so the "All" list is given to the adapter
                // here before the channel is picked from it.
                channelsAdapter.setList(list)
                selectChannel(TvCache.playingPosition)
                findViewById<RecyclerView>(PlayerR.id.recycler_view)?.post {
                    try {
                        findViewById<RecyclerView>(PlayerR.id.recycler_view)
                            .scrollToPosition(TvCache.playingPosition)
                    } catch (ignored: Throwable) {}
                }
            }
        }
    }

    /**
     * Once a cast context is available, it is stored for the cast checks in stream selection, and
     * the route button is shown and wired.
     */
    override fun onResume() {
        super.onResume()
        CastUtils.setupCast(this) { castContext ->
            mCastContext = castContext
            findViewById<MediaRouteButton>(PlayerR.id.media_route_button).visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, findViewById<MediaRouteButton>(PlayerR.id.media_route_button))
        }
    }

    /**
     * Resolves the remote stream URL, then loads it on the current cast session with autoplay.
     * Without a session or media client it returns silently.
     */
    private fun playOnChromeCast(liveTvStream: LiveTvStream) {
        val url = RetrofitClient.getLiveStreamForRemote(user, liveTvStream.stream_id.toString())
        RetrofitClient.getRealStreamUrl(url) { realUrl ->
            val castSession: CastSession? = mCastContext?.getSessionManager()?.getCurrentCastSession()
            val remoteMediaClient: RemoteMediaClient = castSession?.getRemoteMediaClient() ?: return@getRealStreamUrl
            remoteMediaClient.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(liveTvStream.toMediaInfo(realUrl))
                    .setAutoplay(true)
                    .build()
            )
            // The callback unregisters itself at the first status update and does nothing else.
            remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    remoteMediaClient.unregisterCallback(this)
                }
            })
        }
    }

    /**
     * The preview player is released before super.onDestroy, and the network callback is removed
     * under the same API check used to register it.
     */
    override fun onDestroy() {
        previewChannelFragment?.releaseMediaPlayer()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            cm?.unregisterNetworkCallback(networkListener)
        super.onDestroy()
    }

    /**
     * Devices below API 24 or without the picture-in-picture feature get the PiP button hidden.
     * Any error while entering PiP is swallowed.
     */
    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            try {
                val actions: MutableList<RemoteAction?> =
                    ArrayList()
                val previousIcon =
                    Icon.createWithResource(this, R.drawable.ic_baseline_skip_previous_24)
                val toggleIcon =
                    Icon.createWithResource(this, R.drawable.ic_play)
                val nextIcon =
                    Icon.createWithResource(this, R.drawable.ic_baseline_skip_next_24)
                // The previous, toggle and next actions can be built only on API 26 and above; on
                // API 24 and 25 the list stays empty and is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    actions.add(
                        RemoteAction(
                            previousIcon,
                            "Previous",
                            "Previous channel in the queue",
                            pPrev
                        )
                    )
                    actions.add(
                        RemoteAction(
                            toggleIcon,
                            "Toggle",
                            "Toggle playback",
                            pToggle
                        )
                    )
                    actions.add(
                        RemoteAction(
                            nextIcon,
                            "Next",
                            "Next channel in the queue",
                            pNext
                        )
                    )
                }
                // Up to API 29, PiP is entered without parameters, and the actions are set
                // afterwards only if the activity is in PiP. Later versions pass the actions when
                // entering.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    enterPictureInPictureMode()
                } else {
                    val params = PictureInPictureParams.Builder()
                        .setActions(actions)
                        .build()
                    enterPictureInPictureMode(params)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        setPictureInPictureParams(
                            PictureInPictureParams.Builder()
                                .setActions(actions)
                                .build()
                        )
                    }
                }
            } catch (t: Throwable) {
                // nothing.
            }
        } else {
            findViewById<TextView>(PlayerR.id.btn_pip).visibility = View.INVISIBLE
        }
    }

    /**
     * Set by onLost, so onAvailable acts only on recovery. The onAvailable delivered at
     * registration for an existing default network does nothing.
     */
    private var networkLost = false
    private val networkListener: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks do not run on the main thread, so the overlay is hidden through a
        // main-thread coroutine.
        override fun onAvailable(network: Network) {
            if (networkLost) {
                try {
                    previewChannelFragment?.mediaPlayer?.release()
                    // A released player cannot play again; the next channel builds a new one.
                    previewChannelFragment?.mediaPlayer = null
                    val cont = findViewById<LinearLayout>(PlayerR.id.network_container)
                    cont.visibility = View.VISIBLE
                    findViewById<LinearLayout>(PlayerR.id.network_container).setOnClickListener(null)
                    networkLost = false
                } catch (t: Throwable) {
                    // nothing.
                }
                CoroutineScope(Dispatchers.Main).launch {
                    findViewById<LinearLayout>(PlayerR.id.network_container).visibility = View.GONE
                }
            }
        }

        // Pauses playback and shows the network overlay. The empty click listener makes the
        // overlay consume taps, so they do not reach the views beneath it.
        override fun onLost(network: Network) {
            previewChannelFragment?.mediaPlayer?.pause()
            networkLost = true
            CoroutineScope(Dispatchers.Main).launch {
                val cont = findViewById<LinearLayout>(PlayerR.id.network_container)
                cont.visibility = View.VISIBLE
                findViewById<LinearLayout>(PlayerR.id.network_container).setOnClickListener {}
            }
        }
    }
}

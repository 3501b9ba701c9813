/*
 * Plays one live TV stream full screen through LibVLC, with a tap-toggled controller overlay and a
 * now/next programme guide with a progress bar. onCreate builds the player, wires the controls and
 * registers an observer on shortEpgs before calling previewLiveTvStream. That method starts
 * getShortEpg on an IO coroutine, loads and plays the stream URL and attaches the video layout.
 * getShortEpg posts parsed listings into shortEpgs; the observer fills the guide and posts
 * MyRunnable, which calls updateProgress every 5 seconds. onDestroy empties both handlers before
 * releasing the player.
 */
package com.briletra.multiscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import ccom.alliptv.player.repository.RetrofitClient

import com.google.gson.Gson
import com.briletra.R
import com.briletra.common.PlayerBaseActivity
import com.briletra.common.Prefs
import com.briletra.home.enterFullScreen
import com.briletra.liveTv.Epg1Frag
import com.briletra.player.PlayerUtils
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.repository.models.epg.ShortEpg
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class MultiScreenFullScreenActivity : PlayerBaseActivity() {
    private lateinit var user: ProfileUser
    private lateinit var databaseHandler: DatabaseHandler
    /**
     * Starts as null, so the observer's first run takes its empty branch and hides the guide rows
     * until a non-empty response is posted.
     */
    private val shortEpgs = MutableLiveData<ShortEpg?>(null)
    /**
     * Main-thread queue for the repeating MyRunnable progress updates, kept apart from
     * handlerController so clearing one never cancels the other's work.
     */
    var handler: Handler? = null
    var handlerController: Handler? = null
    /**
     * Stays true while a 12-second hide is pending, so the frequent TimeChanged events queue at
     * most one hide.
     */
    private var hidingAssigned = false
    var libVLC: LibVLC? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Reset for every new stream so the resolution badge is worked out again from that stream's
     * first decoded width.
     */
    var resolutionSet = false
    private var networkLost = false
    /**
     * Time in milliseconds of the last key press passed on to the default handling; swallowed
     * presses leave it unchanged.
     */
    private var lastKeyDownTime: Long = 0
    /**
     * Never reset, so the aspect ratio is applied only on the first Playing event in this
     * activity's life.
     */
    private var hasUpdatedAspectRatio = false
    private var focus :View? = null

    /**
     * Flips between pause and play; the event listener then swaps the button icon, so the icon
     * follows the player's real state.
     */
    override fun toggle() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.play()
        }
    }

    /**
     * Fetches the guide and switches playback to the given stream, reusing the existing player and
     * building one only when onCreate could not. Any failure is logged and the screen stays as it
     * was.
     */
    fun previewLiveTvStream(stream: LiveTvStream) {
        getShortEpg(stream.stream_id.toString())

        try {
            resolutionSet = false
            // The minus icon stands in until a TimeChanged event reports a nonzero video width.
            findViewById<ImageView>(R.id.tv_resolution).setImageResource(R.drawable.ic_minus)
            if (mediaPlayer == null) {
                libVLC = LibVLC(this)
                mediaPlayer = MediaPlayer(libVLC)
                val userAgent = Prefs.getAgent(this)
                libVLC!!.setUserAgent(userAgent,userAgent)
                asignListener()
            }
            val media = getMedia(RetrofitClient.getLiveStream(user, "${stream.stream_id}"))
            mediaPlayer?.media = media
            // The player holds its own reference to the media, so the local one is released
            // straight after assignment.
            media.release()
            mediaPlayer!!.play()
            asignListener()

            if (stream.stream_icon != null) {
                MyUtils.loadGlide(
                    findViewById(R.id.iv_logo),
                    stream.stream_icon!!
                )
            }
            if (stream.name != null) {
                findViewById<TextView>(R.id.tv_name).text = "${stream.num} - ${stream.name}"
            }

            // Records the watch time off the main thread, then broadcasts so other screens can
            // reload their lists.
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseHandler.putWatchedTime(this@MultiScreenFullScreenActivity, stream)
                sendBroadcast(Intent("com.app.refreshed_tv"))
            }
            showController();
            // Views are attached once; later stream switches keep rendering into the same layout.
            if (mediaPlayer?.vlcVout?.areViewsAttached() == false) {
                mediaPlayer?.attachViews(
                    findViewById<VLCVideoLayout>(R.id.preview_video_layout),
                    null,
                    true,
                    false
                )
            }
        } catch (e: Throwable) {
            MyUtils.log("errr " + e.message)
        }
    }

    override fun onBackPressed() {
        // Tells the launching screen this full-screen view ended normally.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiscreen_fullscreen)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        databaseHandler = DatabaseHandler(this)
        user = UserHelper.getCurrentUser(this)
        // Without a stream in the extras the activity stays open with only the back button wired.
        val stream = LiveTvStream.fromBundle(intent.extras) ?: return

        // Initialize handlers
        handler = Handler(Looper.getMainLooper())
        handlerController = Handler(Looper.getMainLooper())

        findViewById<ImageButton>(R.id.btn_toggle).setOnClickListener {
            toggle()
        }
        // Returning true consumes every touch; only the finger lifting toggles the controller.
        findViewById<VLCVideoLayout>(R.id.preview_video_layout).setOnTouchListener(
            View.OnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    if (isExpandedControllerVisible()) {
                        hideController()
                    }
                    else {
                        showController()
                    }
                }
                true
            }
        )
        findViewById<ImageView>(R.id.btn_back).setOnClickListener{ onBackPressed() }

        findViewById<TextView>(R.id.btn_track_options).setOnClickListener {
            PlayerUtils.showPlayerOptionsDialog(this, mediaPlayer)
        }
        findViewById<TextView>(R.id.btn_epg_1).setOnClickListener {
            // Hands the latest guide value, possibly null, to the dialog at the moment of the tap.
            val epgFragment = Epg1Frag(shortEpgs.value)
            epgFragment.show(supportFragmentManager, "")
        }


        // If LibVLC cannot be created both fields are nulled, so previewLiveTvStream tries to
        // create them again.
        try {
            libVLC = LibVLC(this)
            mediaPlayer = MediaPlayer(libVLC)
            val userAgent = Prefs.getAgent(this)
            libVLC!!.setUserAgent(userAgent,userAgent)
            asignListener()
        } catch (e: Throwable) {
            mediaPlayer = null
            libVLC = null
        }

        shortEpgs.observe(this)
        {
            try {
                if (it != null && it.epg_listings.isNotEmpty())
                {
                    findViewById<ProgressBar>(R.id.seek_bar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_now_name).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_now_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_next_name).visibility = if (it.epg_listings.size > 1) View.VISIBLE else View.INVISIBLE
                    findViewById<TextView>(R.id.tv_next_time).visibility = if (it.epg_listings.size > 1) View.VISIBLE else View.INVISIBLE
                    // Index 0 is treated as the current programme and index 1, when there is one,
                    // as the next one.
                    val epgListingsCurr = it.epg_listings[0]
                    val epgListingsNext = it.epg_listings.getOrNull(1)

                    findViewById<TextView>(R.id.tv_now_name).text =
                        getString(
                            R.string.program_now,
                            String(Base64.decode(epgListingsCurr.title, Base64.DEFAULT))
                        )
                    // Guide timestamps are in seconds and are multiplied by 1000 for milliseconds
                    // before formatting.
                    val start = MyUtils.getEpgDate(
                        epgListingsCurr.start_timestamp!! * 1000,
                        epgListingsCurr.toBeSubtracted,
                        "hh:mm a", this
                    )
                    val stop = MyUtils.getEpgDate(
                        epgListingsCurr.stop_timestamp!! * 1000,
                        epgListingsCurr.toBeSubtracted,
                        "hh:mm a", this
                    )
                    findViewById<TextView>(R.id.tv_now_time).text = "$start-$stop"


                    if (epgListingsNext != null) {
                        val nextStart = MyUtils.getEpgDate(
                            epgListingsNext.start_timestamp!! * 1000,
                            epgListingsCurr.toBeSubtracted,
                            "hh:mm a", this
                        )
                        val nextStop = MyUtils.getEpgDate(
                            epgListingsNext.stop_timestamp!! * 1000,
                            epgListingsCurr.toBeSubtracted,
                            "hh:mm a", this
                        )
                        findViewById<TextView>(R.id.tv_next_name).text = getString(
                            R.string.program_next,
                            String(Base64.decode(epgListingsNext.title, Base64.DEFAULT))
                        )
                        findViewById<TextView>(R.id.tv_next_time).text = "$nextStart-$nextStop"
                    }



                    // Starts the progress loop after 5 seconds; MyRunnable then posts itself again
                    // every 5 seconds.
                    this.handler?.postDelayed(
                        MyRunnable(
                            epgListingsCurr.start_timestamp!!,
                            epgListingsCurr.stop_timestamp!!,
                            epgListingsCurr.toBeSubtracted ?: 0
                        ),
                        5000
                    )
                } else {
                    findViewById<ProgressBar>(R.id.seek_bar).max = 0
                    findViewById<ProgressBar>(R.id.seek_bar).progress = 0

                    findViewById<TextView>(R.id.tv_now_name).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_now_time).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_next_name).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_next_time).visibility = View.INVISIBLE
                    // With no guide data the pending progress updates are dropped, so the bar
                    // stays at zero.
                    this.handler?.removeCallbacksAndMessages(null)
                }
            } catch (e: Throwable) {
                MyUtils.log("errr " + e.message)
            }
        }
        previewLiveTvStream(stream)

        enterFullScreen(this , findViewById<VLCVideoLayout>( R.id.preview_video_layout))

        findViewById<ImageButton>(R.id.btn_previous).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_next).visibility = View.GONE
        findViewById<TextView>(R.id.btn_pip).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.btn_list).visibility = View.INVISIBLE


    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Swallow key presses that follow the previous one within 160 ms
        val currentTime = System.currentTimeMillis()
        // Example: presses at 0, 100 and 170 ms; the one at 100 is swallowed and the one at 170
        // passes, since only accepted presses move lastKeyDownTime.
        if (currentTime - lastKeyDownTime < 160) {
            // Returning true marks the press as handled so no default action runs.
            return true
        }
        lastKeyDownTime = currentTime
        return super.onKeyDown(keyCode, event)
    }






    fun showController() {
        findViewById<FrameLayout>(R.id.expanded_controller)?.visibility = View.VISIBLE
        // Focus is requested in a posted task so it runs after the visibility change, letting a
        // remote control act on the toggle button at once.
        findViewById<FrameLayout>(R.id.expanded_controller)?.post {
            findViewById<ImageButton>(R.id.btn_toggle)
                .requestFocus()
        }
    }

    private fun hideControllerOnTimeout() {
        if (hidingAssigned) return

        // Clearing the flag after hiding lets the next TimeChanged event schedule another hide.
        handlerController?.postDelayed({
            hideController()
            hidingAssigned = false
        }, 12000)
        hidingAssigned = true
    }

    fun resetControllerTimeout() {
        // Drops every pending hide on this handler and clears the flag, so the next TimeChanged
        // event starts a fresh 12-second countdown.
        handlerController?.removeCallbacksAndMessages(null)
        hidingAssigned = false
    }




    fun hideController() {
        findViewById<FrameLayout>(R.id.expanded_controller)?.visibility = View.GONE
    }

    fun isExpandedControllerVisible(): Boolean {
        return findViewById<FrameLayout?>(R.id.expanded_controller)?.visibility == View.VISIBLE
    }

    /**
     * Sets the bar in seconds of the current programme. Example: start 7200, stop 10800,
     * toBeSubtracted 3600000 and a zero hour difference give epgStart 3600000 ms and epgMax
     * 3600000 ms, so max is 3600 and progress is now minus epgStart, in seconds.
     */
    fun updateProgress(start: Long, stop: Long, toBeSubtracted: Int) {
        val delta = Prefs.getDiff(this)
        // EPG times are shifted by the server offset and the configured hour difference
        val diff = (delta * 3600000).toLong()
        val epgStart = start * 1000L - toBeSubtracted + diff
        val epgMax = (stop * 1000L) - toBeSubtracted + diff - epgStart
        val progress = System.currentTimeMillis() - epgStart


        findViewById<ProgressBar>(R.id.seek_bar).max = (epgMax / 1000).toInt()
        findViewById<ProgressBar>(R.id.seek_bar).progress = (progress / 1000).toInt()

        // Once the programme has run its full length, a broadcast asks for the guide to be
        // refreshed.
        if (progress >= epgMax) {
            sendBroadcast(Intent("com.app.refresh_shortepg"))
        }
    }


    /**
     * Steps run in order media, player, then LibVLC; any exception is swallowed so teardown goes
     * on.
     */
    fun releaseMediaPlayer() {
        try {
            mediaPlayer?.pause()
            mediaPlayer?.media?.release()
            mediaPlayer?.release()
            libVLC?.release()
        }
        catch (e:Throwable)
        {

        }
    }

    private fun asignListener() {
        mediaPlayer?.setEventListener {
            when (it.type) {
                // Paused and Stopped both show the play icon, so the toggle button reads as the
                // action it will take.
                MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> {
                    findViewById<ImageButton>(R.id.btn_toggle).setImageResource(R.drawable.ic_play)
                }

                MediaPlayer.Event.Playing -> {
                    findViewById<ImageButton>(R.id.btn_toggle).setImageResource(R.drawable.ic_pause)
                    if (!hasUpdatedAspectRatio) {
                        PlayerUtils.updateAspectRatio(this@MultiScreenFullScreenActivity, mediaPlayer)
                        hasUpdatedAspectRatio = true
                    }
                }

                MediaPlayer.Event.EncounteredError -> {
                    MyUtils.showLongToast(
                        this,
                        getString(R.string.ch_offline)
                    )
                    // On a playback error the player is switched to the offline media from MyUtils
                    // and keeps playing it.
                    val media = MyUtils.getMediaOffline(this, libVLC)
                    mediaPlayer?.media = media
                    media?.release()
                    mediaPlayer!!.play()
                }
                MediaPlayer.Event.TimeChanged -> {
                    // Playback progress keeps the 12-second hide armed, so the controller closes
                    // by itself while the stream plays.
                    hideControllerOnTimeout()
                    if (!resolutionSet) {
                        val width = mediaPlayer?.currentVideoTrack?.width
                        // Width can be zero or missing before the first frame is decoded; the
                        // badge is then retried on later ticks.
                        if (width != null && width != 0) {
                            val resLogo = MyUtils.getProperResLogo(width)
                            findViewById<ImageView>(R.id.tv_resolution).setImageResource(resLogo)
                            resolutionSet = true
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs on an IO coroutine and only posts to shortEpgs on a successful, non-empty response, so
     * an empty or failed reply leaves the previous guide shown. Any exception, including a missing
     * catch-up start or a short zone suffix, is logged and dropped.
     */
    fun getShortEpg(streamId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val currentUser = user
                val url =
                    "${currentUser.hostUrl}/player_api.php?username=${Uri.encode(currentUser.userName)}&password=${Uri.encode(currentUser.password)}&action=get_short_epg&stream_id=$streamId"
                // The logged copy has the encoded password replaced by asterisks.
                MyUtils.log(url.replace("&password=${Uri.encode(currentUser.password)}", "&password=***"))
                val response = RetrofitClient.getApi().getString(url).execute()
                if (response.isSuccessful && response.body() != null) {
                    val programme = databaseHandler.getCatchupProgrammes(user)
                    val start = programme.start!!
                    // The zone comes from the last whitespace-separated token of a catch-up start,
                    // e.g. "+0100" becomes "GMT+01:00", whose raw offset is 3600000 ms.
                    val tz = start.split("\\s".toRegex()).toTypedArray().last()
                    val first = tz.substring(0, 3) + ":"
                    val last = tz.substring(3)
                    val gmt = "GMT$first$last"
                    // An unparsable ID makes TimeZone fall back to GMT, giving an offset of zero.
                    val offset = TimeZone.getTimeZone(gmt).rawOffset
                    MyUtils.log("abc $gmt")
                    val epg = Gson().fromJson(response.body().toString(), ShortEpg::class.java)
                    val data = ArrayList<Epg_listings>(4)
                    if (epg.epg_listings.isNotEmpty()) {
                        for (listing in epg.epg_listings) {
                            // Every listing carries the same offset, which updateProgress and the
                            // observer take away from its times.
                            listing.toBeSubtracted = offset
                            data.add(listing)
                        }
                        shortEpgs.postValue(ShortEpg(data))
                    }
                } else {
                    MyUtils.log("response is not successfull")
                }
            } catch (e: Throwable) {
                MyUtils.log("response failed " + e.message)
            }
        }
    }

    /**
     * Needs libVLC to exist already; previewLiveTvStream makes sure of that before calling.
     */
    fun getMedia(url: String): Media {
        return Media(libVLC, Uri.parse(url))
    }


    override fun onDestroy() {
        // MyRunnable reposts itself and the controller's hide is pending, so both queues go
        handler?.removeCallbacksAndMessages(null)
        handlerController?.removeCallbacksAndMessages(null)
        releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * Inner so it can reach updateProgress and handler; it keeps reposting itself until the
     * handler's queue is cleared.
     */
    inner class MyRunnable(
        var start: Long,
        var stop: Long,
        var toBeSubtracted: Int
    ) : Runnable {
        override fun run() {
            try {
                updateProgress(start, stop, toBeSubtracted)
                // A failing update throws before this line, which ends the loop.
                handler?.postDelayed(this, 5000)
            } catch (_: Throwable) {

            }
        }
    }


}

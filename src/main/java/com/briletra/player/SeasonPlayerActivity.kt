/*
 * Plays a list of series episodes full screen with LibVLC, starting at the index passed by
 * start(), or hands the current episode to an active Cast session and closes itself. LibVLC player
 * events post into four LiveData holders, and observers registered in onCreate turn those values
 * into view updates, resume seeking and throttled progress saves. The episode index changes
 * through the next and previous buttons, and an end-of-stream countdown reuses the next-button
 * path. Losing the default network pauses playback behind a dialog, and regaining it rebuilds the
 * activity.
 */
package com.briletra.player

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import ccom.alliptv.player.repository.RetrofitClient

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.briletra.chromecast.CastUtils
import com.briletra.chromecast.MyExpandedController
import com.briletra.common.PlayerBaseActivity
import com.briletra.common.Prefs
import com.briletra.home.enterFullScreen
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.seriesInfo.Episode
import com.briletra.repository.models.seriesInfo.Episodes
import com.briletra.repository.showToast
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SeasonPlayerActivity: PlayerBaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate and released last in onDestroy, after the player and media that were
     * built from it.
     */
    private var libVLC: LibVLC? = null
    /**
     * Stays null when LibVLC setup fails, so every use goes through a safe call.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set by the first Playing event and never reset, so the aspect ratio is applied once per
     * activity instance, not once per episode.
     */
    private var hasUpdatedAspectRatio = false
    /**
     * Becomes true once a duration above 1 ms is seen, and from then on non-buffering events may
     * hide the spinner.
     */
    private var hasPlayedOnce = false
    /**
     * Index into episodes of the episode being played, changed only by the next and previous
     * branches of onClick.
     */
    var position = 0
    /**
     * Reset by getCurrentMedia for each new episode, and set once the Playing event has applied
     * any saved resume point.
     */
    var hasCheckedForResume = false
    /**
     * Wall-clock time of the last progress save, used to throttle saves in the elapsed observer.
     */
    private var lastProgressSaveTime = 0L

    /**
     * Player events write these with postValue, and the observers in onCreate do the matching view
     * work on the main thread.
     */
    private val isBuffering = MutableLiveData(false)
    private val isPlaying = MutableLiveData(false)
    private val duration = MutableLiveData(0L)
    private val elapsed = MutableLiveData(0L)
    lateinit var episodes: ArrayList<Episode>

    private var mCastContext: CastContext? = null

    /**
     * Non-null only while the offline dialog from onLost is showing, which is also what tells
     * onAvailable to rebuild the activity.
     */
    private var networkFrag: NetworkFragment? = null
    lateinit var user: ProfileUser
    /**
     * Guards hideControllerOnTimeout so that only one delayed hide is pending at a time.
     */
    private var hidingAssigned = false
    /**
     * Set by getCurrentMedia and playOnChromeCast, and read for the progress key, the resume
     * lookup and the refresh broadcast.
     */
    private var currentEpisode: Episode? = null
    /**
     * Countdown to the next episode, kept so a new countdown or onDestroy can cancel it.
     */
    var cTimer: CountDownTimer? = null
    var series_id = ""
    var defaultThumb = ""

    private val networkListener = object : ConnectivityManager.NetworkCallback() {
        // Android can call this right after registration when a network already exists, and in
        // that case networkFrag is null and nothing happens.
        override fun onAvailable(network: Network) {
            if (networkFrag != null) {
                try {
                    // The player is released before recreate() because the new instance builds its
                    // own LibVLC and player.
                    mediaPlayer?.release()
                    networkFrag?.dismiss()
                    networkFrag = null
                } catch (e: Throwable) {
                }
                // The network callback may arrive off the main thread, so recreate() is sent to
                // the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    recreate()
                }
            }
        }

        override fun onLost(network: Network) {
            mediaPlayer?.pause()
            // The dialog cannot be cancelled by the user, and if it is dismissed the onDismiss
            // hook closes the player.
            networkFrag = NetworkFragment()
            networkFrag?.setCancelable(false)
            networkFrag?.onDismiss = {
                finish()
            }
            try {
                networkFrag?.show(supportFragmentManager, "")
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Skips back 60 seconds, the same jump as btn_rewind_60, instead of the 10-second default of
     * the private rewind.
     */
    override fun rewind() {
        rewind(-60000L)
    }

    override fun forward() {
        forward(60000L)
    }

    /**
     * Decides from the last posted isPlaying value rather than by querying the player, so a state
     * change not yet delivered can make it pick the wrong branch.
     */
    override fun toggle() {
        if (isPlaying.value == true) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.play()
        }
    }

    /**
     * Order matters here: the episode list and index must be read before playCurrent, and the
     * player must exist before its event listener and views are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_season_player)

        CastUtils.setupCast(this) {
            mCastContext = it
        }
        user = UserHelper.getCurrentUser(this)
        // With no episode list in the extras, onCreate returns before any player exists, which
        // leaves mediaPlayer null for every later call.
        episodes = Episodes.fromBundle(intent.extras) ?: return
        position = intent.extras?.getInt("position", 0) ?: 0
        series_id = intent.extras?.getString("series_id") ?: ""
        defaultThumb = intent.extras?.getString("default_thumb") ?: ""

        try {
            libVLC = LibVLC(this)
            mediaPlayer = MediaPlayer(libVLC)
            val agent = Prefs.getAgent(this)
            // The same stored agent string is passed as both arguments of setUserAgent.
            libVLC?.setUserAgent(agent, agent)
        } catch (e: Throwable) {
            showToast(R.string.error)
            finish()
            return
        }

        findViewById<TextView>(R.id.btn_audio_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_video_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_subtitle_track).setOnClickListener(this)
        findViewById<VLCVideoLayout>(R.id.video_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_display_setting).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_previous).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_next).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_toggle).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.btn_rewind).setOnClickListener {
            rewind(null)
        }
        findViewById<ImageButton>(R.id.btn_rewind_60).setOnClickListener {
            rewind(-60000L)
        }
        findViewById<ImageButton>(R.id.btn_forward).setOnClickListener {
            forward(null)
        }
        findViewById<ImageButton>(R.id.btn_forward_60).setOnClickListener {
            forward(60000L)
        }


        // Swaps the toggle icon to pause while playing and to play while paused.
        isPlaying.observe(this) {
            if (it) {
                findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_pause)
            } else {
                findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_play)
            }
            updateSizes()
        }
        // The seek bar works in milliseconds, so elapsed time goes straight into its progress,
        // just as duration sets its max.
        elapsed.observe(this) {
            findViewById<TextView>(R.id.tv_position)?.text = MyUtils.formatMillis(it)
            findViewById<SeekBar>(R.id.seek_bar)?.progress = it.toInt()
            // Saving waits until the resume check is done, so that early zero positions from a new
            // episode do not overwrite its saved point before the Playing event reads it.
            if (!hasCheckedForResume) return@observe


            val now = System.currentTimeMillis()
            val diff = now - lastProgressSaveTime

            // Save the watch progress at most every 3 seconds
            if (diff > 3_000) {
                try {
                    // Progress is stored in whole seconds under the episode title joined with its
                    // id; for example, 125,400 ms is saved as 125.
                    Prefs.put(this, currentEpisode!!.title + currentEpisode!!.id, it / 1000)
                } catch (e: Throwable) {
                }

                MyUtils.log("putting progress...")
                lastProgressSaveTime = now
                // Tells other screens which list index advanced and how many seconds were watched.
                sendBroadcast(Intent("com.app.refresh_episode").apply {
                    putExtra("position", position)
                    putExtra("progress", (it / 1000).toInt())
                    putExtra("episode_name", currentEpisode?.title)
                })

            }
        }
        duration.observe(this) {
            findViewById<TextView>(R.id.tv_duration)?.text =
                MyUtils.formatMillis(it)
            findViewById<SeekBar>(R.id.seek_bar)?.max = it.toInt()
            // A duration of 0 or 1 ms does not count as played, so the initial spinner stays
            // visible until real media length is known.
            if (it > 1) {
                hasPlayedOnce = true
            }
        }
        // Before the first real duration, only showing the spinner is allowed, so it stays up
        // through the initial load.
        isBuffering.observe(this) {
            if (it) {
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                    View.VISIBLE
            } else if (hasPlayedOnce) {
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                    View.INVISIBLE
            }
        }

        findViewById<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek, because the elapsed observer also sets progress in
                    // code and would otherwise seek the player on every time update.
                    if (fromUser) {
                        try {
                            mediaPlayer?.time = progress.toLong()
                        } catch (e: Throwable) {
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })


        // LibVLC media events feed the LiveData holders here, and the buffering decision at the
        // end runs for every event type.
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> {
                    isPlaying.postValue(true)
                    duration.postValue(mediaPlayer?.length)

                    // The aspect ratio is applied on the first Playing event only, because the
                    // video size is known only once playback has started.
                    if (!hasUpdatedAspectRatio) {
                        PlayerUtils.updateAspectRatio(this, mediaPlayer)
                        hasUpdatedAspectRatio = true
                    }
                    if (!hasCheckedForResume) {

                        // For example, a saved 600 s on a 3,600,000 ms episode gives 630,000 <
                        // 3,600,000, so playback seeks to 600,000 ms, while a saved 3,580 s gives
                        // 3,610,000, which is not below the length, so playback starts at zero.
                        val progress: Int? =
                            currentEpisode?.let {
                                Prefs.getProgress(
                                    this,
                                    it
                                )
                            }

                        // Resume from the saved position unless it is within the last 30 seconds
                        if (progress != null && progress * 1000L + 30000L < (mediaPlayer?.length
                                ?: progress * 1000L + 40000L)
                        ) {
                            mediaPlayer?.time = (progress * 1000).toLong()
                        }

                        // Marking the check done also enables progress saving in the elapsed
                        // observer.
                        hasCheckedForResume = true
                    }

                    // The resolution badge updates only when both dimensions are known and
                    // non-zero.
                    val width = mediaPlayer?.currentVideoTrack?.width
                    val height = mediaPlayer?.currentVideoTrack?.height
                    if (width != null && width != 0 && height != null && height != 0) {
                        val logo = MyUtils.getProperResLogo(width)
                        findViewById<ImageView>(R.id.iv_resolution).setImageResource(logo)
                    }
                }
                MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> {
                    isPlaying.postValue(false)
                }
                MediaPlayer.Event.TimeChanged -> {
                    elapsed.postValue(mediaPlayer?.time)
                    hideControllerOnTimeout()
                }
                MediaPlayer.Event.LengthChanged -> {
                    duration.postValue(mediaPlayer?.length)
                }
                // The end of an episode starts the delayed auto-advance, not an immediate jump.
                MediaPlayer.Event.EndReached -> {
                    nextOnDelay()
                }
                MediaPlayer.Event.EncounteredError -> {
                    MyUtils.showToast(this, R.string.stream_unreadable)
                    // After a stream error, the player switches to the media returned by
                    // MyUtils.getMediaOffline.
                    val mediaOffline: Media? = MyUtils.getMediaOffline(this, libVLC)
                    mediaPlayer?.media = mediaOffline
                    // The player keeps its own reference to the media it was given, so the local
                    // one is released right away, as playCurrent also does.
                    mediaOffline?.release()
                    mediaPlayer!!.play()
                }
            }

            // Any event other than Buffering clears the spinner once something has played, so the
            // next TimeChanged hides it after a stall.
            if (event.type == MediaPlayer.Event.Buffering) {
                isBuffering.postValue(true)
            } else if (hasPlayedOnce) {
                isBuffering.postValue(false)
            }
        }

        enterFullScreen(findViewById<View>(R.id.video_layout))

        // Records the watch time for this series and broadcasts a refresh before playback starts.
        DatabaseHandler.putWatchedTime(this, series_id)
        sendBroadcast(Intent("com.app.refreshed_series"))

        playCurrent()

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && connectivityManager != null
        ) {
            // Only API 24 and above can register a default-network callback, so older devices get
            // no offline handling.
            connectivityManager.registerDefaultNetworkCallback(networkListener)
        }

        // The PiP button's initial visibility comes from MyUtils.showOrHidePiP, and a press on a
        // device without the PiP feature hides it.
        val btnPip = findViewById<ImageButton>(R.id.btn_pip)
        MyUtils.showOrHidePiP(btnPip)

        findViewById<ImageButton>(R.id.btn_pip).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                )
            ) {
                try {
                    val iconRewind = Icon.createWithResource(
                        this@SeasonPlayerActivity,
                        R.drawable.ic_rw_60
                    )
                    val iconToggle = Icon.createWithResource(
                        this@SeasonPlayerActivity,
                        R.drawable.ic_play
                    )
                    val iconFastForward = Icon.createWithResource(
                        this@SeasonPlayerActivity,
                        R.drawable.ic_ff_60
                    )

                    // The rewind, toggle and forward actions fire the pending intents pRew,
                    // pToggle and pffw, and they can only be built on API 26 and above.
                    val pipList: ArrayList<RemoteAction> =
                        arrayListOf()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        pipList.add(
                            RemoteAction(
                                iconRewind,
                                "Rewind",
                                "Rewind",
                                pRew
                            )
                        )
                        pipList.add(
                            RemoteAction(
                                iconToggle,
                                "Toggle",
                                "Toggle playback",
                                pToggle
                            )
                        )
                        pipList.add(
                            RemoteAction(
                                iconFastForward,
                                "Forward",
                                "Fast Forward",
                                pffw
                            )
                        )
                    }
                    // Up to API 29 the activity enters PiP without parameters and the actions are
                    // attached afterwards, while later versions pass them at entry.
                    if (Build.VERSION.SDK_INT
                        <= Build.VERSION_CODES.Q
                    ) {
                        enterPictureInPictureMode()
                    } else {
                        enterPictureInPictureMode(
                            PictureInPictureParams.Builder()
                                .setActions(pipList).build()
                        )
                    }
                    // Attaches the actions only if PiP was actually entered on API 26 through 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        isInPictureInPictureMode
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                    ) {
                        setPictureInPictureParams(
                            PictureInPictureParams.Builder()
                                .setActions(pipList).build()
                        )
                    }
                } catch (e: Throwable) {
                }
            } else {
                findViewById<ImageButton>(R.id.btn_pip).visibility = View.GONE
            }
        }
    }

    private fun updateSizes() {
    }


    /**
     * Cancels any running countdown first, so repeated end events leave only one timer that will
     * advance.
     */
    private fun nextOnDelay() {
        val secs = Prefs.getDelaySecs(this)
        if (cTimer != null) {
            cTimer?.cancel()
            cTimer = null
        }
        // Ticks every second and shows the whole seconds left; a delay of 0 makes CountDownTimer
        // finish at once without ticking.
        cTimer = object : CountDownTimer(secs * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_seeking).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_seeking).text = getString(
                    R.string.next_episode_starts,
                    millisUntilFinished / 1000
                )
            }

            // Elapsed time and duration are zeroed before advancing, so the old episode's time
            // does not show on the new one.
            override fun onFinish() {
                try {
                    elapsed.postValue(0L)
                    duration.postValue(0L)
                    findViewById<TextView>(R.id.tv_seeking).visibility = View.GONE
                    // Goes through the next-button path, so on the last episode it shows the
                    // end-of-list toast and backs out.
                    onClick(findViewById(R.id.btn_next))
                } catch (e: Throwable) {
                }
            }

        }
        cTimer?.start()
    }

    /**
     * currentEpisode is set before the session check, so it changes even when there is no Cast
     * session and nothing loads.
     */
    private fun playOnChromeCast() {
        val episode = episodes[position]
        currentEpisode = episode
        val remoteMediaClient = mCastContext?.sessionManager
            ?.currentCastSession?.remoteMediaClient ?: return

        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(episode.toMediaInfo(this,defaultThumb))
                .setAutoplay(true)
                .build()
        )

        // The first status update from the remote player opens the expanded controller, removes
        // this callback so it runs only once, and closes the local player.
        remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val intent =
                    Intent(this@SeasonPlayerActivity, MyExpandedController::class.java)
                startActivity(intent)
                remoteMediaClient.unregisterCallback(this)
                finish()
            }
        })
    }

    /**
     * A connected Cast session takes priority, while a session that is still connecting only shows
     * a toast and plays nothing locally.
     */
    private fun playCurrent() {
        if (CastUtils.isConnected(mCastContext)) {
            playOnChromeCast()
            return
        }
        if (CastUtils.isConnecting(mCastContext)) {
            MyUtils.showToast(this, getString(R.string.cast_connecting))
            return
        }
        MyUtils.log("not connected... is ContextNull = ${mCastContext == null}")
        val media = getCurrentMedia()
        // If getCurrentMedia returns null because the episode has no id or extension, the player
        // is handed null media.
        mediaPlayer?.media = media
        media?.release()

        mediaPlayer?.play()
        try {
            showController()
            // Views are attached only once, because playCurrent runs again on every episode
            // change; subtitles are enabled and a texture view is not used.
            if (mediaPlayer?.vlcVout?.areViewsAttached() == false) {
                mediaPlayer?.attachViews(
                    findViewById(R.id.video_layout),
                    null,
                    true,
                    false
                )
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Besides building the media, this makes the episode current and re-arms the resume check for
     * the next Playing event.
     */
    private fun getCurrentMedia(): Media? {
        val episode = episodes[position]
        currentEpisode = episode
        hasCheckedForResume = false
        val extension = episode.container_extension
        val episodeId = episode.id
        // An episode missing its id or container extension yields no media, and in that case the
        // title label is not updated.
        return if (extension != null && episodeId != null) {
            findViewById<TextView>(R.id.tv_name).text = episode.title
            getMedia(RetrofitClient.getEpisodeStream(user, episodeId, extension))
        } else null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // With 5 episodes, index 3 moves to 4, while index 4 meets position + 1 == 5 and
                // leaves the player with the end-of-list toast.
                if (position + 1 < episodes.size) {
                    position++
                    playCurrent()
                } else if (position + 1 == episodes.size) {
                    showToast(R.string.end_of_list)
                    onBackPressed()
                }
            }
            // Previous stops at index 0 without any message.
            R.id.btn_previous -> {
                if (position - 1 >= 0) {
                    position--
                    playCurrent()
                }
            }
            R.id.btn_toggle -> toggle()
            R.id.btn_display_setting -> PlayerUtils.showDisplayDialog(this, mediaPlayer)
            R.id.video_layout -> {
                showController()
            }
            R.id.btn_audio_track -> PlayerUtils.showAudioTrackDialog(
                this,
                mediaPlayer
            )
            R.id.btn_video_track -> PlayerUtils.showVideoTrackDialog(
                this,
                mediaPlayer
            )
            R.id.btn_subtitle_track -> PlayerUtils.showSubtitlesTrackDialog(
                this,
                mediaPlayer
            )
        }
    }

    /**
     * Focus moves to the toggle button so remote-control keys act on the visible controls.
     */
    fun showController() {
        findViewById<FrameLayout>(R.id.custom_controller).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_toggle).requestFocus()
    }

    /**
     * Focus returns to video_layout, so a select press there triggers its click and brings the
     * controls back.
     */
    fun hideController() {
        findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.INVISIBLE
        findViewById<VLCVideoLayout>(R.id.video_layout).requestFocus()
    }

    /**
     * Dialogs or system windows taking focus hide the controls, and regaining focus shows them and
     * restores full screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            showController()
            enterFullScreen(findViewById<View>(R.id.video_layout))
        } else {
            hideController()
        }
    }

    /**
     * Called on every TimeChanged event, so while playback runs the controls hide about 12 seconds
     * after the previous hide.
     */
    private fun hideControllerOnTimeout() {
        // The delay is not restarted by showController, so controls opened partway through a
        // pending delay can disappear sooner than 12 seconds.
        if (!hidingAssigned) {
            Handler(mainLooper).postDelayed({
                hideController()
                hidingAssigned = false;
                enterFullScreen(
                    findViewById<View>(R.id.video_layout)
                )
            }, 12_000L)
            hidingAssigned = true;
        }
    }


    /**
     * For example, at 5,000 ms a -10,000 delta clamps to 0; only the lower bound is checked, and
     * the player handles positions past the end.
     */
    private fun seek(delta: Long) {
        // Nullcheck for mediaPlayer
        val time = mediaPlayer?.time ?: return

        // Seek within the bounds of the video
        val seekTo: Long = when {
            time + delta < 0 -> 0
            else -> time + delta
        }

        try {
            mediaPlayer?.time = seekTo
        } catch (e: Throwable) {

        }
    }

    /**
     * With no delta, forward skips 10 seconds and rewind skips 10 seconds back; the 60-second
     * buttons pass their delta explicitly.
     */
    private fun forward(delta: Long? = null) {
        seek(delta ?: 10_000L)
    }

    private fun rewind(delta: Long?) {
        seek(delta ?: -10_000L)
    }

    private fun getMedia(url: String): Media {
        return Media(libVLC, Uri.parse(url))
    }


    /**
     * Pauses when the activity is no longer visible, and the position stays saved from the last
     * elapsed update.
     */
    override fun onStop() {
        super.onStop()
        try {
            mediaPlayer?.pause()
        } catch (e: Throwable) {
        }
    }

    /**
     * The countdown is cancelled first so its onFinish cannot call onClick on a destroyed
     * activity.
     */
    override fun onDestroy() {
        try {
            cTimer?.cancel()
        } catch (e: Throwable) {
        }
        // Teardown runs from the inside out: stop, detach views, release the current media and
        // player, then the LibVLC instance they were built from.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
            mediaPlayer?.media?.release()
            mediaPlayer?.release()
            libVLC?.release()
        } catch (e: Throwable) {
        }

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && connectivityManager != null
        ) {
            // Mirrors the registration in onCreate, which also happens only from API 24. An early
            // return in onCreate leaves nothing registered, which unregister answers by throwing.
            try {
                connectivityManager.unregisterNetworkCallback(networkListener)
            } catch (e: IllegalArgumentException) {
            }
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The bundle keys written here are the ones onCreate reads back, and the episode list goes
         * through Episodes.toBundle.
         */
        fun start(
            context: Context,
            list: ArrayList<Episode>?,
            position: Int,
            series_id: String,
            defaultThumb: String = ""
        ) {
            val intent =
                Intent(context, SeasonPlayerActivity::class.java)
            val bundle = Episodes.toBundle(list)
            bundle.putInt("position", position)
            bundle.putString("series_id", series_id)
            bundle.putString("default_thumb", defaultThumb)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Plays one movie stream full screen with LibVLC, with an on-screen controller, a saved resume
 * position, optional subtitle downloads and a blocking dialog while the network is down. onCreate
 * reads the MovieStream and optional tmdb id from the extras that start puts in, builds the
 * player, then wires the views, the LiveData observers and the VLC event listener. VLC events post
 * into the four LiveData fields, and their observers update the views and save the elapsed seconds
 * under "movie_<stream_id>". Saving waits until the first Playing event has applied the stored
 * position, so the opening zero cannot overwrite it. onDestroy releases the player and LibVLC and
 * unregisters the network callback.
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
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import ccom.alliptv.player.repository.RetrofitClient

import com.google.gson.Gson
import com.briletra.common.PlayerBaseActivity
import com.briletra.common.Prefs
import com.briletra.movie.MovieCache
import com.briletra.repository.showToast
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import com.briletra.home.enterFullScreen

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * Implements View.OnClickListener so the track, display and video-layout clicks all share onClick.
 */
class MoviePlayerActivity : PlayerBaseActivity(), View.OnClickListener {

    private lateinit var movieStream: MovieStream
    /**
     * Null when the intent has no "tmdb_id" extra; the subtitle request then sends "-1".
     */
    private var tmdbId: String? = null
    private lateinit var user: ProfileUser
    /**
     * App-specific external folders, one per subtitle language; each is wiped before a new
     * download.
     */
    private var movieSubsLang1Folder: File? = null
    private var movieSubsLang2Folder: File? = null

    /**
     * Both stay null if onCreate returns early or LibVLC fails to start, which is why nearly every
     * use goes through a safe call.
     */
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    private var networkFrag: NetworkFragment? = null
    /**
     * Filled from VLC events with postValue; the observers set up in onCreate turn them into view
     * changes.
     */
    private val isBuffering = MutableLiveData(false)
    private val isPlaying = MutableLiveData(false)
    private val duration = MutableLiveData(0L)
    private val elapsed = MutableLiveData(0L)
    /**
     * Wall-clock time of the last progress save, used to throttle saves to one per three seconds.
     */
    private var lastProgressSaveTime = 0L
    /**
     * Stays false until the first Playing event has applied the saved position; the elapsed
     * observer saves nothing before then.
     */
    private var hasCheckedForResume = false
    /**
     * True while a hide timer is pending, so TimeChanged events arm at most one at a time.
     */
    private var hidingAssigned = false
    /**
     * Becomes true once a duration above 1 ms is known; until then the progress bar is never
     * hidden.
     */
    private var hasPlayedOnce = false
    private var hasUpdatedAspectRatio = false

    /**
     * onLost pauses and shows a non-cancelable NetworkFragment. onAvailable acts only while that
     * dialog exists: it releases the player and recreates the activity so playback starts over.
     */
    private val networkListener = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The dialog check keeps the onAvailable call that can follow registration on a
            // working network from restarting playback.
            if (networkFrag != null) {
                try {
                    mediaPlayer?.release()
                    networkFrag?.dismiss()
                    networkFrag = null
                } catch (_: Throwable) {
                }
                // Network callbacks do not arrive on the main thread, so recreate is launched on
                // Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    // the player was released, so start playback again
                    this@MoviePlayerActivity.recreate()
                }
            }
        }

        override fun onLost(network: Network) {
            mediaPlayer?.pause()
            networkFrag = NetworkFragment()
            networkFrag?.isCancelable = false
            // Clearing the field on dismiss stops a later onAvailable from recreating the
            // activity.
            networkFrag?.onDismiss = { networkFrag = null }
            try {
                // Failures while showing the dialog are swallowed; the pause above has already
                // taken effect.
                networkFrag?.show(this@MoviePlayerActivity.supportFragmentManager, "")
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Runs on the IO dispatcher and does nothing unless the download-subtitle pref is on. Each
     * language folder is emptied, or created if absent, then each of the two language prefs with
     * at least three characters is sent as its first three lowercase letters, e.g. "English"
     * becomes "eng".
     */
    private fun downloadSubtitle() {
        CoroutineScope(Dispatchers.IO).launch {
            if (Prefs.getDownloadSubtitle(this@MoviePlayerActivity)) {
                if (movieSubsLang1Folder?.exists() == true) {
                    MyUtils.log("movies subs folder exists")
                    val subs = movieSubsLang1Folder?.listFiles()
                    subs?.forEach {
                        MyUtils.log("deleting sub... " + it.name)
                        it.delete()
                    }
                } else {
                    MyUtils.log("movies subs folder does not exist, creating....")
                    movieSubsLang1Folder?.mkdir()
                }
                if (movieSubsLang2Folder?.exists() == true) {
                    MyUtils.log("movies subs folder exists")
                    val subs = movieSubsLang2Folder?.listFiles()
                    subs?.forEach {
                        MyUtils.log("deleting sub... " + it.name)
                        it.delete()
                    }
                } else {
                    MyUtils.log("movies subs folder does not exist, creating....")
                    movieSubsLang2Folder?.mkdir()
                }

                var lang = Prefs.getSubLang1(this@MoviePlayerActivity).lowercase()
                if (!TextUtils.isEmpty(lang) && lang.length >= 3) {
                    downloadSubtitleNow(
                        lang.substring(0, 3),
                        user.userName + user.password,
                        tmdbId ?: "-1",
                        movieSubsLang1Folder
                    )
                }

                lang = Prefs.getSubLang2(this@MoviePlayerActivity).lowercase()
                if (!TextUtils.isEmpty(lang) && lang.length >= 3) {
                    downloadSubtitleNow(
                        lang.substring(0, 3),
                        user.userName + user.password,
                        tmdbId ?: "-1",
                        movieSubsLang2Folder
                    )
                }
            }
        }
    }

    /**
     * Must run off the main thread, because the Retrofit call is executed synchronously. The base
     * address comes from the "briletra.subtitles" system property, or the built-in default, and
     * the query values are URL-encoded. Only a successful reply whose JSON has status true and a
     * non-empty paths list leads to downloads. Any error is logged and swallowed.
     */
    private suspend fun downloadSubtitleNow(
        langAbv: String,
        user: String,
        tmdbId: String,
        movieSubsFolder: File?,
    ) {
        try {
            val url =
                System.getProperty("briletra.subtitles", "http://203.0.113.10/") + "~subs/subtitle.php?language=${Uri.encode(langAbv)}&user=${Uri.encode(user)}&tmdb_id=${Uri.encode(tmdbId)}"
            MyUtils.log("subtitle request language=$langAbv tmdb_id=$tmdbId")
            val reply =
                RetrofitClient.api.getString(url).execute()
            if (reply.isSuccessful) {
                val response = Gson().fromJson(reply.body(), SubtitleResponse::class.java)
                val urls = response.paths
                if (response.status == true && !urls.isNullOrEmpty()) {
                    MyUtils.showLongToast(
                        this,
                        "Found ${urls.size} subtitles for this movie\nDownload started !"
                    )
                    val subs = arrayListOf<File>()
                    var i = 0
                    urls.forEach {
                        // The index counts every path, failed ones too, so names can skip numbers,
                        // e.g. movie_sub_0.vtt and movie_sub_2.vtt when the second download fails.
                        val subFile = File(movieSubsFolder, "movie_sub_" + i + ".vtt")
                        val started = System.currentTimeMillis()
                        val downloaded = downloadFile(it, subFile)
                        val finished = System.currentTimeMillis()
                        // Integer division of milliseconds, so a 2500 ms download logs as 2 secs.
                        MyUtils.log("download took ${(finished - started) / 1000} secs index $i")
                        if (downloaded) subs.add(subFile)
                        i++
                    }
                    // Only files that downloaded are added, as subtitle slaves that are not
                    // auto-selected (false).
                    subs.forEach {
                        mediaPlayer?.addSlave(Media.Slave.Type.Subtitle, Uri.fromFile(it), false)
                    }
                    MyUtils.showToast(this, "Downloaded ${subs.size} subtitle files for this movie")
                }
            }
        } catch (e: Throwable) {
            MyUtils.log("errrr ${e.message}")
        }

    }

    /**
     * Reads the whole body into memory, then writes it to outputFile and returns true.
     * FileNotFoundException is caught first because it is a subclass of IOException. Both cases
     * log and return false; other exceptions reach the caller's catch.
     */
    private fun downloadFile(url: String, outputFile: File): Boolean {
        try {
            val u = URL(url)
            val stream = DataInputStream(u.openStream())
            // Read to the end: an answer sent in chunks has no content length.
            val buffer = stream.use { it.readBytes() }
            val fos = DataOutputStream(FileOutputStream(outputFile))
            fos.use { it.write(buffer) }
            return true
        } catch (e: FileNotFoundException) {
            MyUtils.log("errrr FileNotFoundException ${e.message}")
            return false
        } catch (e: IOException) {
            MyUtils.log("errrr  IOException ${e.message}")
            return false
        }
    }

    /**
     * The no-argument overrides jump 60 seconds; the private overloads with a null delta jump 10
     * seconds.
     */
    override fun rewind() {
        rewind(-60000)
    }

    override fun forward() {
        forward(60000)
    }

    override fun toggle() {
        // Decides from the isPlaying LiveData, which follows VLC events through postValue and can
        // briefly lag the player.
        if (isPlaying.value == true) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.play()
        }
    }

    companion object {

        /**
         * Packs the stream into extras with toBundle, plus "tmdb_id"; onCreate reverses this with
         * fromBundle and getStringExtra.
         */
        fun start(context: Context, movieStream: MovieStream, tmdbId: String? = null) {
            val intent = Intent(context, MoviePlayerActivity::class.java)
            intent.putExtras(movieStream.toBundle())
            intent.putExtra("tmdb_id", tmdbId)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_player)

        movieSubsLang1Folder = getExternalFilesDir("movies_subs_lang1")
        movieSubsLang2Folder = getExternalFilesDir("movies_subs_lang2")

        user = UserHelper.getCurrentUser(this)
        // If the extras do not form a MovieStream, onCreate stops here with only the layout set;
        // onDestroy copes with the missing player and callback.
        movieStream = MovieStream.fromBundle(intent.extras) ?: return
        tmdbId = intent.getStringExtra("tmdb_id")
        findViewById<TextView>(R.id.tv_name).text = movieStream.name

        // LibVLC construction can throw, and the activity then shows an error and finishes. The
        // preference agent is used for both the HTTP user agent and the app name.
        try {
            libVLC = LibVLC(this)
            mediaPlayer = MediaPlayer(libVLC)
            val agent = Prefs.getAgent(this)
            libVLC?.setUserAgent(agent, agent)
        } catch (e: Throwable) {
            showToast(this, R.string.error)
            finish()
            return
        }

        // The stream URL needs container_extension; a null value throws here.
        val url = RetrofitClient.getMovieStream(
            user, movieStream.stream_id.toString(), movieStream.container_extension!!
        )
        val media = getMedia(url)
        mediaPlayer?.setMedia(media)
        media.release()
        mediaPlayer?.play()
        // Attaches the video to the layout with subtitles rendered (true) and no TextureView
        // (false).
        mediaPlayer?.attachViews(findViewById(R.id.video_layout), null, true, false)

        // set click listeners
        findViewById<TextView>(R.id.btn_audio_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_video_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_subtitle_track).setOnClickListener(this)
        findViewById<VLCVideoLayout>(R.id.video_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_display_setting).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.btn_toggle).setOnClickListener { toggle() }
        // Passing null selects the 10-second default; the _60 buttons pass explicit 60-second
        // deltas.
        findViewById<ImageButton>(R.id.btn_rewind).setOnClickListener { rewind(null) }
        findViewById<ImageButton>(R.id.btn_rewind_60).setOnClickListener { rewind(-60000) }
        findViewById<ImageButton>(R.id.btn_forward).setOnClickListener { forward(null) }
        findViewById<ImageButton>(R.id.btn_forward_60).setOnClickListener { forward(60000) }
        // set observers
        isPlaying.observe(this) {
            if (it) {
                findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_pause)
            } else {
                findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_play)
            }
            updateSizes()
        }
        // After the resume check, saves whole seconds at most once every 3 s, to Prefs and
        // MovieCache. Example: elapsed 754321 ms saves 754.
        elapsed.observe(this) { elapsed ->
            findViewById<TextView>(R.id.tv_position)?.text = MyUtils.formatMillis(elapsed)
            findViewById<SeekBar>(R.id.seek_bar)?.progress = elapsed.toInt()
            if (!hasCheckedForResume) return@observe
            val now = System.currentTimeMillis()
            if (now - lastProgressSaveTime > 3000) {
                try {
                    Prefs.put(this, "movie_${movieStream.stream_id}", elapsed / 1000)
                } catch (_: Throwable) {
                }
                MyUtils.log("putting progress...")
                lastProgressSaveTime = now
                // keep the resume position in MovieCache as well
                MovieCache.setResumeInfo(movieStream.stream_id, (elapsed / 1000).toInt())
            }
        }
        duration.observe(this) { duration ->
            findViewById<TextView>(R.id.tv_duration)?.text = MyUtils.formatMillis(duration)
            // The seek bar works in milliseconds, so its max is the duration and its progress the
            // elapsed time.
            findViewById<SeekBar>(R.id.seek_bar)?.max = duration.toInt()
            if (duration > 1) {
                hasPlayedOnce = true
            }
        }
        // The bar shows on buffering but hides only after hasPlayedOnce, so it stays visible
        // through the initial load.
        isBuffering.observe(this) { buffering ->
            if (buffering) {
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            } else {
                if (hasPlayedOnce) {
                    findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.INVISIBLE
                }
            }
        }
        // set seeker listeners
        findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The elapsed observer sets progress with fromUser false, so only real drags seek
                // and there is no feedback loop.
                if (fromUser) {
                    try {
                        mediaPlayer?.time = progress.toLong()
                    } catch (e: Throwable) {
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // set VLC listeners
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> {
                    isPlaying.postValue(true)
                    duration.postValue(mediaPlayer?.length)
                    if (!hasUpdatedAspectRatio) {
                        PlayerUtils.updateAspectRatio(this, mediaPlayer)
                        hasUpdatedAspectRatio = true
                    }
                    if (!hasCheckedForResume) {
                        val progress = Prefs.get(this@MoviePlayerActivity, "movie_${movieStream.stream_id}")
                        // Resumes only if the saved point is more than 30 s before the end.
                        // Example: saved 600 s, length 5400000 ms, 630000 < 5400000, so it seeks
                        // to 600000. Saved 5380 s gives 5410000, which is not less, so playback
                        // starts at zero. A null length falls back to saved + 40 s, so the test
                        // passes and it seeks.
                        if ((progress * 1000L) + 30000 < (mediaPlayer?.length ?: ((progress * 1000L) + 40000))) {
                            mediaPlayer?.time = (progress * 1000).toLong()
                        }
                        hasCheckedForResume = true
                    }
                    val width = mediaPlayer?.currentVideoTrack?.width
                    val height = mediaPlayer?.currentVideoTrack?.height
                    // The resolution badge is chosen by width and set only when both dimensions
                    // are known and nonzero.
                    if (width != null && width != 0 && height != null && height != 0) {
                        val drawable = MyUtils.getProperResLogo(width)
                        findViewById<ImageView>(R.id.iv_resolution).setImageResource(drawable)
                    }
                }

                MediaPlayer.Event.Paused -> {
                    isPlaying.postValue(false)
                }

                MediaPlayer.Event.Stopped -> {
                    isPlaying.postValue(false)
                }

                // Reaching the end leaves the screen through onBackPressed.
                MediaPlayer.Event.EndReached -> {
                    onBackPressed()
                }

                // On a stream error the player switches to the media from getMediaOffline and
                // keeps playing.
                MediaPlayer.Event.EncounteredError -> {
                    MyUtils.showToast(this@MoviePlayerActivity, R.string.stream_unreadable)
                    val offlineMedia =
                        MyUtils.getMediaOffline(this@MoviePlayerActivity, libVLC)
                    mediaPlayer?.setMedia(offlineMedia)
                    offlineMedia?.release()
                    mediaPlayer!!.play()
                }

                // Each time tick posts the position and arms the hide timer if none is pending.
                MediaPlayer.Event.TimeChanged -> {
                    elapsed.postValue(mediaPlayer?.time)
                    hideControllerOnTimout()
                }

                MediaPlayer.Event.LengthChanged -> {
                    MyUtils.log("Length changed... length \${mediaPlayer.length} position \${mediaPlayer.position}")
                    duration.postValue(mediaPlayer?.length)
                }

            }
            when {
                event.type == MediaPlayer.Event.Buffering -> isBuffering.postValue(true)
                hasPlayedOnce -> {
                    isBuffering.postValue(false)
                }
            }
        }

        enterFullScreen(this, findViewById(R.id.video_layout))

        // Records the watch time in the database, then sends a broadcast with the refreshed-movie
        // action.
        DatabaseHandler.putWatchedTime(
            this, movieStream
        )
        sendBroadcast(Intent("com.app.refreshed_movie"))

        // Runs in the background; finished subtitles are attached to the already playing player.
        downloadSubtitle()

        // Registration is limited to API 24+, matching the unregister in onDestroy.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cm != null) {
            cm.registerDefaultNetworkCallback(networkListener)
        }

        val pipBtn = findViewById<ImageButton>(R.id.btn_pip)
        MyUtils.showOrHidePiP(pipBtn)

        // On API 26+ builds three remote actions using the pRew, pToggle and pffw pending intents.
        // Up to Q it enters PiP without params and applies the actions afterwards if PiP started;
        // above Q it passes them when entering. Errors are swallowed, and devices without the PiP
        // feature lose the button.
        findViewById<ImageButton>(R.id.btn_pip).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                )
            ) {
                try {
                    val iconRewind = Icon.createWithResource(this, R.drawable.ic_rw_60)
                    val iconToggle = Icon.createWithResource(this, R.drawable.ic_play)
                    val iconFastForward = Icon.createWithResource(this, R.drawable.ic_ff_60)
                    val actions = ArrayList<RemoteAction>()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        actions.add(RemoteAction(iconRewind, "Rewind", "Rewind", pRew))
                        actions.add(
                            RemoteAction(
                                iconToggle, "Toggle", "Toggle playback", pToggle
                            )
                        )
                        actions.add(
                            RemoteAction(
                                iconFastForward, "Forward", "Fast Forward", pffw
                            )
                        )
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        enterPictureInPictureMode()
                    } else {
                        enterPictureInPictureMode(
                            PictureInPictureParams.Builder().setActions(actions).build()
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        setPictureInPictureParams(
                            PictureInPictureParams.Builder().setActions(actions).build()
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
     * Pauses whenever the activity stops being visible.
     */
    override fun onStop() {
        super.onStop()
        try {
            mediaPlayer?.pause()
        } catch (e: Throwable) {
        }
    }

    /**
     * Stops and detaches first, releases the current media and the player, then LibVLC, which the
     * player was created from. Release errors are swallowed so unregistering still runs.
     */
    override fun onDestroy() {
        MyUtils.log("onDestroy")
        try {
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
            mediaPlayer?.media?.release()
            mediaPlayer?.release()
            libVLC?.release()
        } catch (_: Throwable) {
        }
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cm != null) {
            // onCreate may have returned before registering it, which unregister answers by throwing
            try {
                cm.unregisterNetworkCallback(networkListener)
            } catch (_: IllegalArgumentException) {
            }
        }
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Track and display buttons open PlayerUtils dialogs on the current player; tapping the
        // video shows the controller.
        when (v?.id) {
            com.briletra.R.id.btn_audio_track -> {
                PlayerUtils.showAudioTrackDialog(this, mediaPlayer)
            }
            com.briletra.R.id.btn_video_track -> {
                PlayerUtils.showVideoTrackDialog(this, mediaPlayer)
            }
            com.briletra.R.id.btn_subtitle_track -> {
                PlayerUtils.showSubtitlesTrackDialog(this, mediaPlayer)
            }
            com.briletra.R.id.video_layout -> {
                showController()
            }
            com.briletra.R.id.btn_display_setting -> {
                PlayerUtils.showDisplayDialog(this, mediaPlayer)
            }
        }
    }

    /**
     * Focuses the toggle button so remote or D-pad input lands on the controller.
     */
    fun showController() {
        findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_toggle).requestFocus()
    }

    /**
     * Moves focus to the video layout, whose click brings the controller back through onClick.
     */
    fun hideController() {
        findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.GONE
        findViewById<VLCVideoLayout>(R.id.video_layout).requestFocus()
    }

    /**
     * Regaining focus, for example after a dialog closes, shows the controller and reapplies full
     * screen; losing focus hides it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            showController()
            enterFullScreen(this, findViewById(R.id.video_layout))
        } else {
            hideController()
        }
    }

    /**
     * Arms one 12-second timer and clears the flag when it fires, so the next TimeChanged arms
     * another. Showing the controller does not reset a pending timer, so it can hide sooner than
     * 12 seconds after appearing.
     */
    private fun hideControllerOnTimout() {
        if (!hidingAssigned) {
            Handler(mainLooper).postDelayed({
                hideController()
                hidingAssigned = false
                enterFullScreen(this, findViewById(R.id.video_layout))
            }, 12000)
            hidingAssigned = true
        }
    }

    /**
     * Adds delta to the current time and clamps only at zero. Example: at 5000 ms a 10-second
     * rewind gives -5000, so it seeks to 0. delta must not be null.
     */
    fun seek(delta: Long?) {
        val currentPosition = mediaPlayer?.time ?: 0L
        var newPos = currentPosition + delta!!
        if (newPos < 0) newPos = 0L
        try {
            mediaPlayer?.time = newPos
        } catch (e: Throwable) {
        }
    }

    private fun forward(delta: Long?) {
        seek(delta ?: 10000L)
    }

    private fun rewind(delta: Long?) {
        seek(delta ?: -10000L)
    }

    /**
     * Builds a LibVLC Media for the URL; the caller releases it after setMedia.
     */
    private fun getMedia(url: String) = Media(libVLC, Uri.parse(url))

}

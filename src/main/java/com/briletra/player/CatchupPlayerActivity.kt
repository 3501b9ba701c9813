/*
 * Plays a catch-up stream with LibVLC in a full-screen activity that has its own on-screen
 * controls. onCreate reads the stream from the intent extras, builds the LibVLC instance and media
 * player, starts playback on the video layout, then wires the buttons and seek bar. The player's
 * event listener calls postValue on LiveData fields for playing, position, duration and buffering,
 * and their observers update the play icon, time labels, seek bar and spinner on the main thread.
 * Track and display dialogs are handed to PlayerUtils, and onDestroy tears the player down.
 * start() builds the launching intent.
 */
package com.briletra.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.briletra.R
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.epg.CatchupStream
import com.briletra.repository.showToast
import com.briletra.home.enterFullScreen
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class CatchupPlayerActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned at the start of onCreate, before anything else runs.
     */
    lateinit var user: ProfileUser
    /**
     * Becomes true once the seek bar progress is above zero. After that the spinner is kept
     * hidden, and non-buffering events reset isBuffering.
     */
    private var hasPlayedOnce = false
    /**
     * Makes the resolution logo be set only once, from the first TimeChanged event that reports a
     * non-zero video width.
     */
    private var resolutionSet = false
    /**
     * True while a hide timer is pending, so only one controller-hide callback is queued at a
     * time.
     */
    private var hidingAssigned = false

    private val isBuffering = MutableLiveData(false)
    private val isPlaying = MutableLiveData(false)


    /**
     * Nullable because they are posted from mediaPlayer?.length and mediaPlayer?.time.
     */
    private val duration = MutableLiveData<Long?>(0)
    private val position = MutableLiveData<Long?>(0)

    /**
     * Both stay null if onCreate returns early or the LibVLC constructor throws.
     */
    var libVLC: LibVLC? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * Set on the first Playing event, so the aspect ratio is applied once per activity instance.
     */
    private var hasUpdatedAspectRatio = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_player)
        user = UserHelper.getCurrentUser(this)
        // The spinner is shown from the start and is hidden only by the isBuffering observer once
        // hasPlayedOnce is true.
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        // If the extras hold no stream, onCreate stops here with the spinner showing and no player
        // created.
        val catchupStream = CatchupStream.fromBundle(intent.extras) ?: return
        MyUtils.log("catchupStream ${catchupStream.link}")
        findViewById<TextView>(R.id.tv_name).text = catchupStream.title


        try {
            LibVLC(this).also {
                libVLC = it
                this.mediaPlayer = MediaPlayer(it)
            }
        } catch (ex: Throwable) {
            showToast(this, R.string.error)
            finish()
            return
        }
        // A null link becomes an empty string. The player keeps its own reference to the media, so
        // the local one is released right after assignment.
        getMedia(catchupStream.link ?: "").let {
            this.mediaPlayer?.media = it
            it.release()
        }
        this.mediaPlayer?.play()
        // Arguments: no display manager, subtitles enabled, and a SurfaceView rather than a
        // TextureView.
        this.mediaPlayer?.attachViews(findViewById<View>(R.id.video_layout) as VLCVideoLayout, null, true, false)
        findViewById<TextView>(R.id.btn_audio_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_video_track).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_subtitle_track).setOnClickListener(this)
        findViewById<VLCVideoLayout>(R.id.video_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_display_setting).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        // Decides from the isPlaying LiveData, which changes only after the player's Playing or
        // Paused event is posted.
        findViewById<ImageButton>(R.id.btn_toggle).setOnClickListener {
            if (isPlaying.value == true)
                mediaPlayer?.pause()
            else
                mediaPlayer?.play()
        }

        // Passing null picks the default step of 50 seconds, backwards here and forwards below.
        findViewById<ImageButton>(R.id.btn_rewind).setOnClickListener {
            rewind(null)
        }
        findViewById<ImageButton>(R.id.btn_forward).setOnClickListener {
            forward(null)
        }

        isPlaying.observe(this) {
            if (it) findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_pause) else findViewById<ImageButton>(R.id.btn_toggle)?.setImageResource(R.drawable.ic_play)
            updateSizes()
        }

        // Example: a time of 90000 ms sets the progress to 90000 of the 3600000 maximum, and any
        // progress above zero marks hasPlayedOnce.
        position.observe(this) {
            findViewById<TextView>(R.id.tv_position)?.text = MyUtils.formatMillis(it!!)
            findViewById<SeekBar>(R.id.seek_bar)?.progress = it!!.toInt()
            if ((findViewById<SeekBar>(R.id.seek_bar)?.progress ?: 0) > 0)
                hasPlayedOnce = true
        }
        // the seek bar always spans one hour, whatever length the player reports
        duration.observe(this) {
            findViewById<TextView>(R.id.tv_duration)?.text = MyUtils.formatMillis(3600000L)
            findViewById<SeekBar>(R.id.seek_bar)?.max = 3600000
        }

        // Buffering before the first play shows the spinner. After the first play, any value hides
        // it. A false value before the first play leaves it as it is.
        isBuffering.observe(this) {
            if (it && !hasPlayedOnce) {
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            } else if (hasPlayedOnce)
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.INVISIBLE

        }


        findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the player. Progress set by the position observer
                // has fromUser false, so it does not feed back into a seek.
                if (fromUser)
                    try {
                        mediaPlayer?.time = progress.toLong()
                    } catch (e: Throwable) {

                    }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })


        mediaPlayer?.setEventListener(MediaPlayer.EventListener { event ->
            when (event.type) {
                MediaPlayer.Event.MediaChanged,
                MediaPlayer.Event.ESAdded,
                -> {
                }
                // Playing also posts the length. The aspect-ratio helper runs here because the
                // video is playing by then.
                MediaPlayer.Event.Playing -> {
                    this.isPlaying.postValue(true)
                    duration.postValue(mediaPlayer?.length)
                    if (!hasUpdatedAspectRatio) {
                        PlayerUtils.updateAspectRatio(this, mediaPlayer)
                        hasUpdatedAspectRatio = true
                    }
                }
                MediaPlayer.Event.Paused,
                MediaPlayer.Event.Stopped, MediaPlayer.Event.EndReached -> {
                    this.isPlaying.postValue(false)
                }

                MediaPlayer.Event.LengthChanged -> {
                    MyUtils.log("Length changed... length \${mediaPlayer.length} position \${mediaPlayer.position}")
                    duration.postValue(mediaPlayer?.length)
                }
                // On each time tick the position is posted and the hide timer is armed; arming
                // does nothing while a timer is pending.
                MediaPlayer.Event.TimeChanged -> {
                    position.postValue(mediaPlayer?.time)
                    hideControllerOnTimout()
                    if (!resolutionSet) {
                        val width = mediaPlayer?.currentVideoTrack?.width
                        if (width != null && width != 0) {
                            findViewById<ImageView>(R.id.iv_resolution)?.setImageResource(MyUtils.getProperResLogo(width))
                            resolutionSet = true
                        }
                    }
                }

                MediaPlayer.Event.Buffering -> {
                }

                MediaPlayer.Event.ESDeleted -> {

                }
                // After the toast, the activity is recreated 5 seconds later, which runs onDestroy
                // and then onCreate again and so builds a new player.
                MediaPlayer.Event.EncounteredError -> {
                    MyUtils.showToast(
                            this, R.string.stream_unreadable)
                    Handler().postDelayed({
                        try {
                            this.recreate()
                        } catch (e: Throwable) {

                        }
                    }, 5000)
                }
            }
            // Runs after the when for every event: Buffering sets the flag, and any other event
            // clears it only after the first play.
            if (event.type == MediaPlayer.Event.Buffering) {
                this.isBuffering.postValue(true)
            } else if (hasPlayedOnce) this.isBuffering.postValue(false)

        })
        enterFullScreen(this, findViewById<VLCVideoLayout>(R.id.video_layout))
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.btn_display_setting -> {
                PlayerUtils.showDisplayDialog(this, mediaPlayer)
            }
            // A tap on the video toggles the controller and moves focus to the play/pause button.
            R.id.video_layout -> {
                findViewById<FrameLayout>(R.id.custom_controller).visibility =
                        if (findViewById<FrameLayout>(R.id.custom_controller).visibility == View.INVISIBLE)
                            View.VISIBLE
                        else
                            View.INVISIBLE

                findViewById<ImageButton>(R.id.btn_toggle).requestFocus()
            }
            R.id.btn_audio_track -> {
                PlayerUtils.showAudioTrackDialog(this, mediaPlayer)
            }
            R.id.btn_video_track -> {
                PlayerUtils.showVideoTrackDialog(this, mediaPlayer)
            }
            R.id.btn_subtitle_track -> {
                PlayerUtils.showSubtitlesTrackDialog(this, mediaPlayer)
            }
        }
    }

    /**
     * Playback is paused here, and nothing in this class resumes it when the activity returns.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer?.pause()
    }

    /**
     * Gaining focus shows the controller and re-applies full screen; losing focus hides the
     * controller.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.VISIBLE

            enterFullScreen(this, findViewById<VLCVideoLayout>(R.id.video_layout))
        } else {
            findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.INVISIBLE
        }
    }

    /**
     * The first call queues a hide 12 seconds later. Later calls are ignored until that callback
     * runs and clears hidingAssigned, so the next TimeChanged queues a new one. Taps on the video
     * do not restart the countdown.
     */
    private fun hideControllerOnTimout() {
        if (!hidingAssigned) {
            Handler(mainLooper).postDelayed({
                findViewById<FrameLayout>(R.id.custom_controller)?.visibility = View.INVISIBLE
                hidingAssigned = false
                enterFullScreen(this, findViewById<VLCVideoLayout>(R.id.video_layout))
            }, 12000)
            hidingAssigned = true
        }
    }

    /**
     * Adds the offset to the current time, with negative results clamped to zero. Example: time
     * 30000 with change -50000 gives -20000, so the player seeks to 0. There is no upper clamp.
     */
    fun seek(change: Long) {
        var pos = (mediaPlayer?.time ?: 0L) + change

        if (pos < 0) pos = 0L
        try {
            mediaPlayer?.time = pos
        } catch (e: Throwable) {
            MyUtils.log("errrr ${e.message}")
        }
    }

    private fun forward(change: Long?) {
        seek(change ?: 50000L)
    }

    private fun rewind(change: Long?) {
        seek(change ?: -50000L)
    }

    /**
     * Called only after libVLC has been set in onCreate.
     */
    private fun getMedia(url: String): Media {
        return Media(libVLC, Uri.parse(url))
    }

    private fun updateSizes() {
    }

    override fun onDestroy() {
        super.onDestroy()
        MyUtils.log("onDestroy")

        // Stop, detach, release the player and then the library, in that order. Errors are
        // ignored so teardown always finishes.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
            mediaPlayer?.release()
            libVLC?.release()
        } catch (e: Throwable) {

        }

    }

    companion object {

        /**
         * Packs the stream into the extras with toBundle; onCreate reads it back with
         * CatchupStream.fromBundle.
         */
        fun start(context: Context, catchupStream: CatchupStream) {
            val starter = Intent(context, CatchupPlayerActivity::class.java)
            starter.putExtras(catchupStream.toBundle())
            context.startActivity(starter)
        }


    }
}

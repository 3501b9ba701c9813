/*
 * Plays a live TV preview with LibVLC inside the ChannelsActivityNew host and draws its overlay
 * controls and now/next programme strip. The host calls previewLiveTvStream, which builds the
 * stream URL for the current user, hands the media to the shared MediaPlayer and attaches it to
 * the video layout. The player's events then drive the play/pause icon, the resolution badge, the
 * aspect ratio and the controller auto-hide. Two LiveData values from the host also steer the
 * view: isFullScreen scales the surface and shows or hides the controller, and shortEpgs fills the
 * programme labels and starts a five-second progress loop. mediaPlayer and libVLC are created in
 * onViewCreated, rebuilt when the player is null and released in onDestroy.
 */
package com.briletra.liveTv

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import ccom.alliptv.player.repository.RetrofitClient

import com.briletra.R
import com.briletra.base.BaseFragment
import com.briletra.common.Prefs
import com.briletra.player.PlayerUtils
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.ProfileUser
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

class PreviewChannelFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_channel_preview
    }

    /**
     * Null when LibVLC creation failed in onViewCreated; the safe calls then do nothing, and
     * previewLiveTvStream builds a new player.
     */
    var mediaPlayer: MediaPlayer? = null
    var libVLC: LibVLC? = null
    var channelsActivity: ChannelsActivityNew? = null
    var user: ProfileUser? = null
    /**
     * Two main-thread handlers keep the EPG progress loop and the controller hide timer apart, so
     * removeCallbacksAndMessages(null) on one leaves the other's pending work in place.
     */
    var handler: Handler? = null
    var handlerController: Handler? = null
    /**
     * True while a 12-second hide is pending, so repeated Vout events do not stack extra hide
     * callbacks.
     */
    private var hidingAssigned = false
    /**
     * Set on the first Playing event and never cleared here, so the aspect ratio is applied once
     * for the fragment's lifetime.
     */
    private var hasUpdatedAspectRatio = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity, so this fragment can only be attached
        // to ChannelsActivityNew.
        channelsActivity = context as ChannelsActivityNew

    }

    /**
     * Does nothing when the player is null; the button icon changes later, in the Paused and
     * Playing events, not here.
     */
    fun toggle() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()

        } else {
            mediaPlayer?.play()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = context?.let { UserHelper.getCurrentUser(it) }
        handler = Handler(Looper.getMainLooper())
        handlerController = Handler(Looper.getMainLooper())
        requireView().findViewById<ImageButton>(R.id.btn_toggle).setOnClickListener {
            toggle()
        }

        val listener = View.OnClickListener {
            channelsActivity?.changeViewingState(it)
        }

        // Returns true so every touch is consumed, but acts only on ACTION_UP. When not
        // fullscreen, it also sends a null view to changeViewingState, the same call the list and
        // back buttons make.
        requireView().findViewById<VLCVideoLayout>(R.id.preview_video_layout)
            .setOnTouchListener { v, event ->

                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    if (isExpandedControllerVisible()) {
                        hideController()
                    } else {
                        showController()
                    }
                    if (channelsActivity?.isFullScreen?.value == false) {
                        listener.onClick(null)
                    }
                }
                true
            }


        requireView().findViewById<TextView>(R.id.btn_list).setOnClickListener(listener)
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener(listener)

        val pipView = requireView().findViewById<TextView>(R.id.btn_pip)

        MyUtils.showOrHidePiP(pipView)
        requireView().findViewById<TextView>(R.id.btn_pip).setOnClickListener {
            channelsActivity?.enterPip()
            hideController()
        }

        requireView().findViewById<TextView>(R.id.btn_track_options).setOnClickListener {

            PlayerUtils.showPlayerOptionsDialog(context, mediaPlayer)

        }
        requireView().findViewById<TextView>(R.id.btn_epg_1).setOnClickListener {

            val frag = Epg1Frag(channelsActivity?.shortEpgs?.value)
            // The dialog receives the EPG value as it is at click time; if the host is gone, the
            // click returns without showing anything.
            frag.show(channelsActivity?.supportFragmentManager ?: return@setOnClickListener, "")


        }
        requireView().findViewById<ImageButton>(R.id.btn_next).setOnClickListener {
            channelsActivity?.nextChannel()
        }

        requireView().findViewById<ImageButton>(R.id.btn_previous).setOnClickListener {
            channelsActivity?.previousChannel()
        }


        // Any Throwable leaves both fields null rather than crashing the view. The agent from
        // Prefs, or the literal fallback, is passed as both arguments of setUserAgent.
        try {
            libVLC = LibVLC(context)
            mediaPlayer = MediaPlayer(libVLC)
            val agent = context?.let { Prefs.getAgent(it) }
            libVLC?.setUserAgent(agent ?: "SkyMediaA1", agent ?: "SkyMediaA1")
            asignListener()

        } catch (t: Throwable) {
            mediaPlayer = null
            libVLC = null
        }


        // In preview mode the surface is scaled to 0.45, so a 1920-pixel-wide surface shows about
        // 864 pixels wide. showController applies its own fullscreen and PiP checks as well.
        channelsActivity?.isFullScreen?.observe(viewLifecycleOwner, Observer<Boolean> {
            try {
                if (it) {
                    showController()
                } else {
                    hideController()
                }

                val videoView =
                    requireView().findViewById<VLCVideoLayout>(R.id.preview_video_layout)
                        .findViewById<SurfaceView>(
                            R.id.surface_video
                        )
                videoView.scaleX = if (it) 1f else 0.45f
                videoView.scaleY = if (it) 1f else 0.45f
            } catch (t: Throwable) {
                MyUtils.log("errrrrr " + t.message)
            }

        })


        channelsActivity?.shortEpgs?.observe(viewLifecycleOwner, Observer {
            // Any failure here, such as a missing timestamp on the !! reads, is swallowed, so the
            // labels can be left partly updated.
            try {
                // Null or empty listings zero the seek bar without hiding it, hide the four labels
                // and stop the progress loop.
                if (it?.epg_listings?.isNotEmpty() != true) {
                    requireView().findViewById<ProgressBar>(R.id.seek_bar).max = 0
                    requireView().findViewById<ProgressBar>(R.id.seek_bar).progress = 0

                    requireView().findViewById<TextView>(R.id.tv_now_name).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tv_now_time).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tv_next_name).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tv_next_time).visibility =
                        View.INVISIBLE
                    handler?.removeCallbacksAndMessages(null)


                } else {

                    // A null context means the fragment is detached, so getString and
                    // requireContext below would fail.
                    if (context == null) {
                        return@Observer
                    }
                    requireView().findViewById<ProgressBar>(R.id.seek_bar).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_now_name).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_now_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_next_name).visibility =
                        if (it.epg_listings.size > 1) View.VISIBLE else View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tv_next_time).visibility =
                        if (it.epg_listings.size > 1) View.VISIBLE else View.INVISIBLE
                    // The current entry is always read; the next one only when the list has a
                    // second item, and with one item the next labels stay hidden.
                    val now = it.epg_listings[0]
                    val next = it.epg_listings.getOrNull(1)
                    // Titles are Base64 text, decoded as UTF-8 before they go into the program_now
                    // format string.
                    requireView().findViewById<TextView>(R.id.tv_now_name).text = getString(
                        R.string.program_now,
                        Base64.decode(now.title, Base64.DEFAULT).toString(charset("UTF-8"))
                    )
                    // Timestamps are in seconds. They are multiplied by 1000 to get the
                    // milliseconds getEpgDate expects.
                    var from = now.start_timestamp!! * 1000
                    var fromTime = MyUtils.getEpgDate(
                        from,
                        now.toBeSubtracted,
                        "hh:mm a",
                        requireContext()
                    )
                    var to = now.stop_timestamp!! * 1000
                    var toTime = MyUtils.getEpgDate(
                        to,
                        now.toBeSubtracted,
                        "hh:mm a",
                        requireContext()
                    )

                    requireView().findViewById<TextView>(R.id.tv_now_time).text =
                        "$fromTime-$toTime"

                    if (next != null) {
                        from = next.start_timestamp!! * 1000
                        fromTime = MyUtils.getEpgDate(
                            from,
                            now.toBeSubtracted,
                            "hh:mm a",
                            requireContext()
                        )
                        to = next.stop_timestamp!! * 1000
                        toTime = MyUtils.getEpgDate(
                            to,
                            now.toBeSubtracted,
                            "hh:mm a",
                            requireContext()
                        )

                        requireView().findViewById<TextView>(R.id.tv_next_name).text = getString(
                            R.string.program_next,
                            Base64.decode(next.title, Base64.DEFAULT).toString(charset("UTF-8"))
                        )

                        requireView().findViewById<TextView>(R.id.tv_next_time).text =
                            "$fromTime-$toTime"
                    }
                    // only one progress updater may run at a time
                    handler?.removeCallbacksAndMessages(null)
                    // The first update runs five seconds from now, and MyRunnable then reposts
                    // itself. A null toBeSubtracted becomes 0.
                    handler?.postDelayed(
                        MyRunnable(now.start_timestamp!!, now.stop_timestamp!!, now.toBeSubtracted ?: 0),
                        5000
                    )

                }
            } catch (t: Throwable) {

            }

        })
    }

    /**
     * Picture-in-picture exists only from API 24 (N), so earlier versions always report false.
     */
    fun isPip(): Boolean {

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return false;
        }

        if (channelsActivity?.isInPictureInPictureMode == true) {
            return true
        }
        return false

    }


    /**
     * Only fullscreen outside PiP shows the controller. Focus is requested in a post, after the
     * layout becomes visible, so key focus lands on play/pause.
     */
    fun showController() {
        if (channelsActivity?.isFullScreen?.value == true && !isPip()) {
            requireView().findViewById<FrameLayout>(R.id.expanded_controller)?.visibility =
                View.VISIBLE

            requireView().findViewById<FrameLayout>(R.id.expanded_controller)?.post {
                requireView().findViewById<ImageButton>(R.id.btn_toggle).requestFocus()
            }


        }
    }


    /**
     * Called on each Vout event. It posts at most one hide at a time, and the flag is cleared when
     * that hide runs.
     */
    private fun hideControllerOnTimeout() {
        if (!hidingAssigned) {
            handlerController?.postDelayed({
                hideController()
                hidingAssigned = false
            }, 12000L)
        }
        hidingAssigned = true
    }

    /**
     * Cancels the pending hide and clears the flag, so the next Vout event can start a fresh
     * 12-second countdown.
     */
    fun resetControllerTimeout() {
        handlerController?.removeCallbacksAndMessages(null)
        hidingAssigned = false
    }

    fun hideController() {
        requireView().findViewById<FrameLayout>(R.id.expanded_controller)?.visibility = View.GONE
    }

    fun isExpandedControllerVisible(): Boolean {
        return requireView().findViewById<FrameLayout>(R.id.expanded_controller)?.visibility == View.VISIBLE
    }


    /**
     * Holds one programme's bounds and refreshes the bar every five seconds until handler is
     * cleared. If updateProgress throws, the catch skips the repost and the loop stops.
     */
    inner class MyRunnable(var start: Long, var stop: Long, var toBeSubtracted: Int) : Runnable {
        override fun run() {
            try {
                updateProgress(start, stop, toBeSubtracted)
                handler?.postDelayed(this, 5000)
            } catch (t: Throwable) {

            }

        }
    }

    /**
     * Times are shifted by the hour offset from Prefs and by toBeSubtracted in milliseconds. For
     * example, start 1000 s, stop 4600 s, tbs 0 and diff 1 give from 4,600,000 ms and to 8,200,000
     * ms, so the bar max is 3600. Without a context it returns without throwing, so the loop keeps
     * running.
     */
    fun updateProgress(start: Long, stop: Long, toBeSubtracted: Int) {
        val diff = context?.let { Prefs.getDiff(it) } ?: return
        val tbs = toBeSubtracted.toLong();
        val to = (stop * 1000 - tbs + diff * 60 * 60 * 1000);
        val from = (start * 1000 - tbs + diff * 60 * 60 * 1000);
        val max = to - from
        val current = System.currentTimeMillis() - from
        requireView().findViewById<ProgressBar>(R.id.seek_bar).max = (max / 1000).toInt()
        requireView().findViewById<ProgressBar>(R.id.seek_bar).progress = (current / 1000).toInt()

        // Once the programme has ended, a refresh of the short EPG is requested. This repeats on
        // every tick until the shortEpgs observer replaces the runnable.
        if (current >= max) {
            channelsActivity?.sendBroadcast(Intent("com.app.refresh_shortepg"))
        }
    }


    /**
     * Order matters: clear the resolution badge, record the channel in TvCache, make sure a player
     * exists, resolve the user, build the URL, set the media and play, fill in the logo and name,
     * and log the watch time. After that it shows the controller, attaches the views and scales
     * the surface.
     */
    fun previewLiveTvStream(stream: LiveTvStream) {
        // Any failure is only logged, and the remaining steps are skipped.
        try {
            // Cleared so the next Vout event reads the width of the new stream's track.
            resolutionSet = false
            requireView().findViewById<ImageView>(R.id.tv_resolution)?.setImageResource(R.drawable.ic_minus)

            TvCache.playingNum = stream.num ?: -1
            TvCache.playingCategoryId = stream.category_id ?: "-30"
            if (mediaPlayer == null) {
                // A player released after the network was lost leaves its library behind.
                libVLC?.release()
                libVLC = LibVLC(context)
                mediaPlayer = MediaPlayer(libVLC)
                val agent = context?.let { Prefs.getAgent(it) }
                libVLC?.setUserAgent(
                    agent ?: "SkyMediaA1",
                    agent ?: "SkyMediaA1"
                )
                asignListener()

            }
            // With no context at all the method returns here, before any playback starts.
            user =
                context?.let { UserHelper.getCurrentUser(it) }
                    ?: UserHelper.getCurrentUser(context ?: return)


            if (user != null) {
                val url = RetrofitClient.getLiveStream(user!!, "${stream.stream_id}")
                MyUtils.log(url)
                // The local media reference is released as soon as the player has been handed it.
                val media = getMedia(url)
                mediaPlayer?.setMedia(media)
                media.release()
                mediaPlayer!!.play()
                asignListener()
            }

            stream.stream_icon?.let { logo ->
                MyUtils.loadGlide(
                    requireView().findViewById(R.id.iv_logo),
                    logo
                )
            }
            stream.name?.let { name ->
                requireView().findViewById<TextView>(R.id.tv_name).text =
                    "${stream.num} - $name"
            }
            // The watch-time write runs on the IO dispatcher, and the broadcast follows it so
            // listeners refresh after the write.
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseHandler.putWatchedTime(channelsActivity, stream)

                context?.sendBroadcast(Intent("com.app.refreshed_tv"))
            }

            showController()
            val vlcOut = mediaPlayer?.vlcVout

            // The views are attached only once per player. The last argument, false, keeps a
            // SurfaceView, which the scaling below looks up by surface_video.
            if (mediaPlayer != null && vlcOut != null && !vlcOut.areViewsAttached()) {
                mediaPlayer?.attachViews(
                    requireView().findViewById(R.id.preview_video_layout),
                    null,
                    true,
                    false
                )
            }

            // With no host or no value, the preview scale is used.
            val fullScreen = channelsActivity?.isFullScreen?.value ?: false

            val videoView =
                requireView().findViewById<VLCVideoLayout>(R.id.preview_video_layout)
                    .findViewById<SurfaceView>(
                        R.id.surface_video
                    )

            videoView.scaleX = if (fullScreen) 1f else 0.45f
            videoView.scaleY = if (fullScreen) 1f else 0.45f
        } catch (e: Throwable) {
            MyUtils.log("errr ${e.message}")
        }
    }


    /**
     * Cast variant: records the channel, fills in the overlay and logs the watch time like
     * previewLiveTvStream, but never touches the local player.
     */
    fun previewLiveTvStreamOnCast(stream: LiveTvStream) {
        try {

            TvCache.playingNum = stream.num ?: -1
            TvCache.playingCategoryId = stream.category_id ?: "-30"

            stream.stream_icon?.let { logo ->
                MyUtils.loadGlide(
                    requireView().findViewById(R.id.iv_logo),
                    logo
                )
            }
            stream.name?.let { name ->
                requireView().findViewById<TextView>(R.id.tv_name).text =
                    "${stream.num} - $name"
            }
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseHandler.putWatchedTime(channelsActivity, stream)

                context?.sendBroadcast(Intent("com.app.refreshed_tv"))
            }

            showController()

        } catch (e: Throwable) {
            MyUtils.log("errr ${e.message}")
        }
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Pauses rather than releases, so the player and its attached views can be reused.
     */
    override fun onStop() {
        super.onStop()
        try {
            mediaPlayer?.pause()
        } catch (t: Throwable) {

        }


    }


    /**
     * The library is released last because the player was created from it. Errors during release
     * are swallowed.
     */
    fun releaseMediaPlayer() {
        try {
            mediaPlayer?.pause()
            mediaPlayer?.media?.release()
            mediaPlayer?.release()
            libVLC?.release()
        } catch (t: Throwable) {

        }


    }

    /**
     * The hide timer is cancelled first so that no pending hideController runs after destroy.
     */
    override fun onDestroy() {
        handlerController?.removeCallbacksAndMessages(null)
        releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * setEventListener keeps a single listener, so calling this again replaces the previous one
     * instead of adding another.
     */
    private fun asignListener() {
        mediaPlayer?.setEventListener { event: MediaPlayer.Event ->

            when (event.type) {
                // On a stream error, a toast is shown and the player switches to the offline media
                // from MyUtils, then plays it.
                MediaPlayer.Event.EncounteredError -> {
                    MyUtils.showLongToast(context, getString(R.string.ch_offline))
                    val media = MyUtils.getMediaOffline(channelsActivity, libVLC)
                    mediaPlayer?.setMedia(media)
                    media?.release()
                    mediaPlayer!!.play()
                }
                // Starts the controller hide timer. The resolution badge is set once per stream;
                // while the width is null or 0 it stays unset, so a later Vout can retry.
                MediaPlayer.Event.Vout -> {
                    hideControllerOnTimeout()
                    if (!resolutionSet) {

                        val width = mediaPlayer?.currentVideoTrack?.width

                        if (width != null && width != 0) {
                            val res = MyUtils.getProperResLogo(width)
                            requireView().findViewById<ImageView>(R.id.tv_resolution)
                                ?.setImageResource(res)
                            resolutionSet = true
                        }

                    }
                }
                MediaPlayer.Event.Paused -> {
                    requireView().findViewById<ImageButton>(R.id.btn_toggle)
                        .setImageResource(R.drawable.ic_play)
                }
                MediaPlayer.Event.Playing -> {
                    requireView().findViewById<ImageButton>(R.id.btn_toggle)
                        .setImageResource(R.drawable.ic_pause)

                    if (!hasUpdatedAspectRatio) {
                        PlayerUtils.updateAspectRatio(context, mediaPlayer)
                        hasUpdatedAspectRatio = true
                    }

                }
                MediaPlayer.Event.Stopped -> {
                    requireView().findViewById<ImageButton>(R.id.btn_toggle)
                        .setImageResource(R.drawable.ic_play)
                }

            }
        }
    }

    /**
     * Reset for each new stream in previewLiveTvStream and set once the Vout handler has read a
     * real width.
     */
    var resolutionSet: Boolean = false

    /**
     * The media is tied to the current libVLC instance, which previewLiveTvStream creates before
     * calling this.
     */
    fun getMedia(url: String): Media {

        return Media(libVLC, Uri.parse(url))
    }


}

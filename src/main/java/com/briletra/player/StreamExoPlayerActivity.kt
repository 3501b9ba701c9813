/*
 * Plays a catch-up stream full screen with ExoPlayer. start packs the CatchupStream into intent
 * extras, and onCreate reads it back and wires the touch, key and seek controls. The player itself
 * is built in onStart or onResume, depending on API level. initializePlayer first resolves the
 * link through RetrofitClient and only then sets the media item. releasePlayer only pauses and
 * keeps the instance for the next start; onDestroy is where the player is released and cleared.
 */
package com.briletra.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import ccom.alliptv.player.repository.RetrofitClient
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.Util
import com.briletra.R
import com.briletra.home.enterFullScreen
import com.briletra.repository.models.epg.CatchupStream
import com.briletra.utils.MyUtils

class StreamExoPlayerActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the extras. It stays null when the extras hold no stream, and
     * initializePlayer then has no link to resolve.
     */
    var catchupStream: CatchupStream? = null
    private var exoPlayer: ExoPlayer? = null

    companion object {
        fun start(context: Context, catchupStream: CatchupStream) {
            val intent = Intent(context, StreamExoPlayerActivity::class.java)
            intent.putExtras(catchupStream.toBundle())
            context.startActivity(intent)
        }
    }

    private fun initializePlayer() {

        // The one instance is attached to both the PlayerView and the separate
        // StyledPlayerControlView. exoPlayer is assigned even when the link is null, because also
        // returns the player after the block exits early.
        exoPlayer = ExoPlayer.Builder(this).build().also { exoPlayer ->
            findViewById<PlayerView>(R.id.player_view).player = exoPlayer

            val playUrl: String?=catchupStream?.link
            MyUtils.log("initializePlayer link= $playUrl")
            findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).player=exoPlayer

            // Resolves the playable stream address before handing it to the player
            // Without a stream or its link there is nothing to play, and the player stays idle.
            RetrofitClient.getRealStreamUrl(playUrl ?: return@also) { realUrl ->
                exoPlayer.setMediaItem(MediaItem.fromUri(realUrl))
                // Play is requested before prepare, so playback starts as soon as the media is
                // ready, with no further call.
                exoPlayer.playWhenReady = true
                exoPlayer.prepare()
            }
            // The listener is added only when a link exists, because the elvis return@also above
            // leaves the block before this line.
            exoPlayer.addListener(object : Player.Listener {

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    findViewById<ProgressBar>(R.id.pb_buffering).visibility =
                        if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                    if (playWhenReady) {
                        if (playbackState == Player.STATE_READY) {
                            //we are loaded
                            if (!hasSetResolution) {
                                // A width of 0 means the video size is not known yet. It is
                                // skipped so that a later ready callback can try again.
                                exoPlayer.videoSize.width.takeIf { it != 0 }?.let { width ->
                                    MyUtils.getProperResLogo(width).also { resId ->
                                        findViewById<ImageView>(R.id.iv_resolution).setImageResource(
                                            resId
                                        )
                                        hasSetResolution = true
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    MyUtils.log("errrr $error")
                }
            })

        }
    }

    /**
     * This flag is never reset, so the resolution logo is set at most once per activity, even
     * though STATE_READY can arrive many times, for example after each seek.
     */
    var hasSetResolution = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_exo_player)
        // 12000 ms keeps the PlayerView's own controller up for 12 seconds.
        findViewById<PlayerView>(R.id.player_view).setControllerShowTimeoutMs(12000)

        val catchupStream: CatchupStream? = CatchupStream.fromBundle(intent.extras)
        // Without a stream, onCreate stops here and no touch, visibility or seek listeners are
        // attached. onStart still builds a player, which stays idle.
        if (catchupStream != null) {
            this.catchupStream = catchupStream
        }else{
            return
        }

        findViewById<PlayerView>(R.id.player_view).also {
            enterFullScreen(it)
        }
        // Returning true consumes every touch, and each ACTION_UP toggles the
        // StyledPlayerControlView between shown and hidden.
        findViewById<PlayerView>(R.id.player_view).setOnTouchListener { view, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                if (!findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).isFullyVisible) {
                    findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).show()
                } else {
                    findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).hide()
                }
            }
            true
        }

        // The rewind and forward buttons are visible only while the controller is fully visible.
        findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).addVisibilityListener {
            if (findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).isFullyVisible) {
                findViewById<ImageButton>(R.id.btn_rewind).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_forward).visibility = View.VISIBLE
            } else {
                findViewById<ImageButton>(R.id.btn_rewind).visibility = View.GONE
                findViewById<ImageButton>(R.id.btn_forward).visibility = View.GONE
            }
        }


        // The !! cannot fail here: ?. skips the whole call, argument included, when exoPlayer is
        // null, and runCatching swallows anything seekTo throws. For example, at 4000 ms the
        // target passed is -6000 ms.
        findViewById<ImageButton>(R.id.btn_rewind).setOnClickListener {
            kotlin.runCatching {
                exoPlayer?.seekTo(exoPlayer!!.currentPosition - 10000) /*for 10 sec*/
            }
        }
        findViewById<ImageButton>(R.id.btn_forward).setOnClickListener {
            kotlin.runCatching {
                exoPlayer?.seekTo(exoPlayer!!.currentPosition + 10000) /*for 10 sec*/
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            findViewById<PlayerView>(R.id.player_view).also {
                enterFullScreen(it)
            }
        }
    }

    /**
     * While the controller is not fully visible, DPAD_CENTER only shows it and is consumed. Every
     * other key, and DPAD_CENTER once the controller is visible, goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).isFullyVisible) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                findViewById<StyledPlayerControlView>(R.id.styled_player_control_view).show()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    public override fun onStart() {
        super.onStart()
        // On API 24+ the player is set up in onStart, and before that in onResume; the null check
        // covers a first start, and the instance kept by releasePlayer plays on.
        if (Util.SDK_INT >= 24 || exoPlayer == null) {
            if (exoPlayer == null) initializePlayer() else exoPlayer?.playWhenReady = true
        }
    }

    public override fun onResume() {
        super.onResume()
        // Below API 24 this either builds or resumes the player. On newer levels it acts only if
        // onStart left exoPlayer null.
        if (Util.SDK_INT < 24 || exoPlayer == null) {
            if (exoPlayer == null) initializePlayer() else exoPlayer?.playWhenReady = true
        }
    }

    public override fun onPause() {
        super.onPause()
        // From API 24 the pause waits until onStop, so playback continues while the activity is
        // visible but not focused.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    /**
     * Only playWhenReady is cleared; the instance and its media stay, so the next onStart or
     * onResume resumes the player instead of rebuilding it.
     */
    private fun releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer?.playWhenReady = false
        }
    }

    override fun onDestroy() {

        exoPlayer?.playWhenReady = false
        exoPlayer?.release()

        // Nulling the field makes later ?. calls, such as the seek buttons, do nothing.
        exoPlayer = null
        super.onDestroy()
    }
}

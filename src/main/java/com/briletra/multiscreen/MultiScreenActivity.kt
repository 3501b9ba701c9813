/*
 * Plays up to four live TV streams at once in one of five grid layouts. Each slot pairs an
 * ExoPlayer with a LiveTvStream and with the PlayerView whose id ends in the same digit. Tapping
 * an empty slot opens PickActivity with the slot number as request code; the chosen stream comes
 * back in onActivityResult, is stored in the slot, started by playAll and saved by persist.
 * Tapping a loaded slot whose view has focus opens the full-screen activity, and returning from it
 * reloads every slot. Players are built in onStart or onResume depending on API level, paused in
 * onStop or onPause, and released in onDestroy.
 */
package com.briletra.multiscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import ccom.alliptv.player.repository.RetrofitClient

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.briletra.common.Prefs
import com.briletra.player.R
import com.briletra.repository.models.LiveTvStream
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

class MultiScreenActivity : AppCompatActivity() {

    /**
     * Layout number chosen in onCreate; only 1 to 5 inflate a layout, and any other value finishes
     * the activity. showHideAddIcons also reads it to hide certain add icons.
     */
    private var layout = 0
    private var player1: ExoPlayer? = null
    private var player2: ExoPlayer? = null
    private var player3: ExoPlayer? = null
    private var player4: ExoPlayer? = null
    /**
     * channelN is the stream assigned to slot N; null marks the slot empty, which shows its add
     * icon and makes playAll skip it.
     */
    private var channel1: LiveTvStream? = null
    private var channel2: LiveTvStream? = null
    private var channel3: LiveTvStream? = null
    private var channel4: LiveTvStream? = null
    /**
     * Set from the "restore" intent extra; while true, each onResume reloads the saved channels.
     */
    private var restore = false
    /**
     * The view last clicked; onPlayerClicked opens full screen only when this view currently has
     * focus, and requests focus on it afterwards.
     */
    private  var focus: View? = null

    // Only the focused player is audible
    val focusChange: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            com.briletra.R.id.player_view_1 -> {
                player1?.volume = 1f
                player2?.volume = 0f
                player3?.volume = 0f
                player4?.volume = 0f
            }
            com.briletra.R.id.player_view_2 -> {
                player1?.volume = 0f
                player2?.volume = 1f
                player3?.volume = 0f
                player4?.volume = 0f
            }
            com.briletra.R.id.player_view_3 -> {
                player1?.volume = 0f
                player2?.volume = 0f
                player3?.volume = 1f
                player4?.volume = 0f
            }
            com.briletra.R.id.player_view_4 -> {
                player1?.volume = 0f
                player2?.volume = 0f
                player3?.volume = 0f
                player4?.volume = 1f
            }
        }
    }
    /**
     * Only missing players are built, so running this from both onStart and onResume never
     * replaces a live player; the views are rebound every time.
     */
    private fun initializePlayer() {
        if (player1 == null) {
            player1 = ExoPlayer.Builder(this)
                .build()
        }
        if (player2 == null) {
            player2 = ExoPlayer.Builder(this)
                .build()
        }
        if (player3 == null) {
            player3 = ExoPlayer.Builder(this)
                .build()
        }
        if (player4 == null) {
            player4 = ExoPlayer.Builder(this)
                .build()
        }
        setPlayerViews()
    }

    private fun setPlayerViews() {
        findViewById<PlayerView>(R.id.player_view_1).player = player1
        findViewById<PlayerView>(R.id.player_view_2).player = player2
        findViewById<PlayerView>(R.id.player_view_3).player = player3
        findViewById<PlayerView>(R.id.player_view_4).player = player4
    }

    /**
     * The layout is written on every call, but only non-null channels are written, so a slot that
     * is null in memory keeps whatever JSON was saved before.
     */
    private fun persist() {
        Prefs.put(this, "multi-layout", layout)
        channel1?.let { it.toJsonString()?.let { json -> Prefs.put(this, "channel1", json) } }
        channel2?.let { it.toJsonString()?.let { json -> Prefs.put(this, "channel2", json) } }
        channel3?.let { it.toJsonString()?.let { json -> Prefs.put(this, "channel3", json) } }
        channel4?.let { it.toJsonString()?.let { json -> Prefs.put(this, "channel4", json) } }
    }

    /**
     * An empty saved string counts as nothing stored and leaves that slot's current channel as it
     * is. The second playAll only acts on slots the first left without a media item, because
     * loaded players are skipped.
     */
    private fun restoreEverything() {
        MyUtils.log("restoreEverything")
        val json1 = Prefs.getString(this, "channel1")
        if (json1 != "") channel1 = LiveTvStream.fromString(json1)
        val json2 = Prefs.getString(this, "channel2")
        if (json2 != "") channel2 = LiveTvStream.fromString(json2)
        val json3 = Prefs.getString(this, "channel3")
        if (json3 != "") channel3 = LiveTvStream.fromString(json3)

        val json4 = Prefs.getString(this, "channel4")
        if (json4 != "") channel4 = LiveTvStream.fromString(json4)

        MyUtils.log("s1 $json1")
        MyUtils.log("s2 $json2")
        MyUtils.log("s3 $json3")
        MyUtils.log("s4 $json4")

        MyUtils.log("channel1 is empty = ${channel1 == null}")
        MyUtils.log("channel2 is empty = ${channel2 == null}")
        MyUtils.log("channel3 is empty = ${channel3 == null}")
        MyUtils.log("channel4 is empty = ${channel4 == null}")

        playAll()
        playAll()

        setPlayerViews()
    }

    /**
     * An empty player sends the slot to the channel picker; a loaded one opens full screen only if
     * the clicked view, stored in focus by its click listener, has focus. Example: a click on slot
     * 2 while player2 has a media item and player_view_2 holds focus starts full screen for
     * channel2.
     */
    private fun onPlayerClicked(playerNo: Int) {
        when (playerNo) {
        1 -> {
            if (player1?.currentMediaItem == null) {
                pickChannel(playerNo)
            } else if (focus?.hasFocus() == true) {
                goToFullScreen(playerNo)
            }
        }
        2 -> {
            if (player2?.currentMediaItem == null) {
                pickChannel(playerNo)
            } else if (focus?.hasFocus() == true) {
                goToFullScreen(playerNo)
            }
        }
        3 -> {
            if (player3?.currentMediaItem == null) {
                pickChannel(playerNo)
            } else if (focus?.hasFocus() == true) {
                goToFullScreen(playerNo)
            }
        }
        4 -> {
            if (player4?.currentMediaItem == null) {
                pickChannel(playerNo)
            } else if (focus?.hasFocus() == true) {
                goToFullScreen(playerNo)
            }
        }
        }
        focus?.requestFocus()
    }

    /**
     * A number outside 1 to 4, or an empty slot, gives no bundle, and nothing starts. Request code
     * 555 marks the full-screen return in onActivityResult.
     */
    private fun goToFullScreen(playerNo: Int) {
        val bundle = when(playerNo) {
            1 -> channel1?.toBundle()
            2 -> channel2?.toBundle()
            3 -> channel3?.toBundle()
            4 -> channel4?.toBundle()
            else -> null
        }
        if (bundle == null) {
            return
        }

        val intent = Intent(this, MultiScreenFullScreenActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 555)
    }

    // The player number is used as the request code
    private fun pickChannel(playerNo: Int) {
        val intent = Intent(this, PickActivity::class.java)
        // Codes 1 to 4 map back to channel1 through channel4 in onActivityResult and stay clear of
        // 555.
        startActivityForResult(intent, playerNo)
    }


    /**
     * Each add icon first shows when its slot has no channel; then layout rules hide some
     * regardless. Layout 2 hides icon 3, layout 3 hides icons 2 and 4, and layout 4 hides icons 3
     * and 4; layouts 1 and 5 keep the channel-based state. Example: layout 3 with only channel1
     * set leaves icon 3 as the only visible one.
     */
    private fun showHideAddIcons() {
        findViewById<ImageView>(R.id.iv_add_player1).visibility  = if (channel1 == null) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_add_player2).visibility  = if (channel2 == null) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_add_player3).visibility  = if (channel3 == null) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_add_player4).visibility  = if (channel4 == null) View.VISIBLE else View.GONE

        if (layout == 2) {
            findViewById<ImageView>(R.id.iv_add_player3).visibility = View.GONE
        }

        if (layout == 3) {
            findViewById<ImageView>(R.id.iv_add_player2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_add_player4).visibility = View.GONE
        }

        if (layout == 4) {
            findViewById<ImageView>(R.id.iv_add_player3).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_add_player4).visibility = View.GONE
        }
    }
    /**
     * A slot loads only when its player has no current media item and the slot has a channel.
     * Loaded players are left untouched, so a new channel takes effect only after the media item
     * is removed, as the full-screen return does. The URL comes from
     * RetrofitClient.getLiveStreamForRemote with the current user and the stream id as a string,
     * and playWhenReady starts playback once preparation completes.
     */
    private fun playAll() {
        showHideAddIcons()
        val user = UserHelper.getCurrentUser(this)
        if (player1?.currentMediaItem == null) {
            channel1?.let {
                val url =
                    RetrofitClient.getLiveStreamForRemote(user, it.stream_id.toString())
                player1?.setMediaItem(MediaItem.fromUri(url))
                player1?.prepare()
                player1?.playWhenReady = true
            }
        }

        if (player2?.currentMediaItem == null) {
            channel2?.let {
                val url =
                    RetrofitClient.getLiveStreamForRemote(user, it.stream_id.toString())
                player2?.setMediaItem(MediaItem.fromUri(url))
                player2?.prepare()
                player2?.playWhenReady = true
            }
        }
        if (player3?.currentMediaItem == null) {
            channel3?.let {
                val url =
                    RetrofitClient.getLiveStreamForRemote(user, it.stream_id.toString())
                player3?.setMediaItem(MediaItem.fromUri(url))
                player3?.prepare()
                player3?.playWhenReady = true
            }
        }
        if (player4?.currentMediaItem == null) {
            channel4?.let {
                val url =
                    RetrofitClient.getLiveStreamForRemote(user, it.stream_id.toString())
                player4?.setMediaItem(MediaItem.fromUri(url))
                player4?.prepare()
                player4?.playWhenReady = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Back from full screen: reload every player
        if (resultCode == RESULT_OK && requestCode == 555) {
            // Removing item 0 clears each player's current media item, so the playAll below loads
            // every slot again from its channel.
            player1?.removeMediaItem(0)
            player2?.removeMediaItem(0)
            player3?.removeMediaItem(0)
            player4?.removeMediaItem(0)

            playAll()
            setPlayerViews()
            return
        }

        // Any other OK result with extras is read as a picked stream. A null from fromBundle
        // assigns nothing and skips the rest. A request code outside 1 to 4 also assigns nothing,
        // but playAll, setPlayerViews and persist still run.
        val extras = data?.extras
        if (resultCode == RESULT_OK && extras != null) {
            val stream = LiveTvStream.fromBundle(extras)
            if (stream != null) {
                when (requestCode) {
                    1 -> channel1 = stream
                    2 -> channel2 = stream
                    3 -> channel3 = stream
                    4 -> channel4 = stream
                }
                playAll()
                setPlayerViews()
                persist()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved layout wins only when the restore extra is true and the saved value is
        // positive. Otherwise the "choice" extra decides, defaulting to 0, which finishes the
        // activity. Example: restore true, saved 0 and choice 3 give layout 3.
        layout = Prefs.get(this, "multi-layout")
        restore = intent.getBooleanExtra("restore", false)
        layout = if (restore && layout > 0) {
             layout
        } else {
            intent.getIntExtra("choice", 0)
        }

        when (layout) {
            1 -> setContentView(com.briletra.R.layout.multi_1)
            2 -> setContentView(com.briletra.R.layout.multi_2)
            3 -> setContentView(com.briletra.R.layout.multi_3)
            4 -> setContentView(com.briletra.R.layout.multi_4)
            5 -> setContentView(com.briletra.R.layout.multi_5)
            else -> {
                // The return stops listener setup, since no layout was inflated.
                finish()
                return
            }
        }

        // All four view ids are looked up for every layout, so each layout resource needs
        // player_view_1 through player_view_4, or findViewById returns null and these calls throw.
        findViewById<PlayerView>(R.id.player_view_1).setOnFocusChangeListener(focusChange)
        findViewById<PlayerView>(R.id.player_view_2).setOnFocusChangeListener(focusChange)
        findViewById<PlayerView>(R.id.player_view_3).setOnFocusChangeListener(focusChange)
        findViewById<PlayerView>(R.id.player_view_4).setOnFocusChangeListener(focusChange)

        findViewById<PlayerView>(R.id.player_view_1).requestFocus()

        // When MyUtils.notTouch returns true, clicks go to each PlayerView itself; otherwise they
        // go to its video surface view, and ?. skips a view whose videoSurfaceView is null. Each
        // listener stores its view in focus before onPlayerClicked reads it.
        if (MyUtils.notTouch(this)) {
            findViewById<PlayerView>(R.id.player_view_1).setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_1)
                onPlayerClicked(1)
            }
            findViewById<PlayerView>(R.id.player_view_2).setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_2)
                onPlayerClicked(2)
            }
            findViewById<PlayerView>(R.id.player_view_3).setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_3)
                onPlayerClicked(3)
            }
            findViewById<PlayerView>(R.id.player_view_4).setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_4)
                onPlayerClicked(4)
            }
        } else {
            findViewById<PlayerView>(R.id.player_view_1).videoSurfaceView?.setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_1)
                onPlayerClicked(1)
            }
            findViewById<PlayerView>(R.id.player_view_2).videoSurfaceView?.setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_2)
                onPlayerClicked(2)
            }
            findViewById<PlayerView>(R.id.player_view_3).videoSurfaceView?.setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_3)
                onPlayerClicked(3)
            }
            findViewById<PlayerView>(R.id.player_view_4).videoSurfaceView?.setOnClickListener {
                focus = findViewById<PlayerView>(R.id.player_view_4)
                onPlayerClicked(4)
            }
        }
    }


    /**
     * Called right after restoring, so no slot is audible until a focus change picks one.
     */
    private fun muteAll() {
        player1?.volume = 0f
        player2?.volume = 0f
        player3?.volume = 0f
        player4?.volume = 0f
    }

    /**
     * On API 24 and up, players are built here and paused in onStop; below 24, they are built in
     * onResume and paused in onPause.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check also builds the players here whenever onStart has not.
        if (Util.SDK_INT < 24 || player1 == null) {
            initializePlayer()
        }
        // restore is never cleared, so every resume reloads the saved channels and mutes all
        // players again.
        if (restore) {
            restoreEverything()
            muteAll()
        }

        playAll()
        // Players paused in onStop (or onPause) play on once the screen is back
        listOf(player1, player2, player3, player4).forEach { if (it?.currentMediaItem != null) it.play() }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            pausePlayers()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            pausePlayers()
        }
    }

    /**
     * pause keeps each media item, so the play() calls in onResume continue the same streams
     * without reloading them.
     */
    private fun pausePlayers() {
        player1?.pause()
        player2?.pause()
        player3?.pause()
        player4?.pause()
    }

    /**
     * Players are paused and released before super.onDestroy; the fields still point to the
     * released instances afterwards.
     */
    override fun onDestroy() {
        pausePlayers()
        player1?.release()
        player2?.release()
        player3?.release()
        player4?.release()
        super.onDestroy()
    }
}

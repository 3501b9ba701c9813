/*
 * Builds the player's option dialogs for a libVLC MediaPlayer and sends each choice back into that
 * player. The options sheet maps button ids to the track pickers and the aspect-ratio picker.
 * Every entry point does nothing unless the context is an AppCompatActivity, because the dialogs
 * are shown through its supportFragmentManager. The audio, video and subtitle pickers share one
 * pattern: read the track descriptions, fill an AudioTracksAdapter, wire its click to the matching
 * setter, then wrap the adapter in a TracksFrag. The aspect ratio is kept in Prefs as a label and
 * turned into a scale type by updateAspectRatio.
 */
package com.briletra.player

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.player.tracks.AudioTracksAdapter
import com.briletra.player.tracks.TracksFrag
import com.briletra.utils.MyUtils
import org.videolan.libvlc.MediaPlayer

class PlayerUtils {

    companion object {
        /**
         * This only opens the options sheet, and each button opens its own dialog on top of it.
         * Ids not listed in the when are ignored, and a null context fails the is-check.
         */
        fun showPlayerOptionsDialog(context: Context?, mediaPlayer: MediaPlayer?) {
            if (context is AppCompatActivity) {
                val playerOptionsFragment = OptionsFragment()
                playerOptionsFragment.click = View.OnClickListener {
                    when (it?.id) {
                        R.id.btn_audio_track -> {
                            showAudioTrackDialog(context, mediaPlayer)
                        }
                        R.id.btn_subtitle_track -> {
                            showSubtitlesTrackDialog(context, mediaPlayer)
                        }
                        R.id.btn_video_track -> {
                            showVideoTrackDialog(context, mediaPlayer)
                        }
                        R.id.btn_subtitle_font -> {
                            MyUtils.showToast(context, "TODO TODO TODO")
                        }
                        R.id.btn_display_setting -> {
                            showDisplayDialog(context, mediaPlayer)
                        }
                    }
                }
                // The options sheet and the three track pickers share the PlayerDialog60 style, so
                // changing it affects all four.
                playerOptionsFragment.setStyle(STYLE_NORMAL, R.style.PlayerDialog60)
                playerOptionsFragment.show(
                    context.supportFragmentManager,
                    context.getString(R.string.video_tracks)
                )
            }
        }

        /**
         * The picker opens on the stored aspect ratio. Its callback stores the chosen label, then
         * applies it through updateAspectRatio.
         */
        fun showDisplayDialog(context: Context?, mediaPlayer: MediaPlayer?) {
            // The callback runs only after the user picks a label, so the Prefs write and the
            // scale change happen together. With a null mediaPlayer the label is still stored.
            if (context is AppCompatActivity) {
                val aspectRatioFragment = AspectRatioFrag(
                    Prefs.getAspectRatio(context)
                ) {
                    Prefs.putAspectRatio(context, it)
                    updateAspectRatio(context, mediaPlayer)
                }

                aspectRatioFragment.show(context.supportFragmentManager, "")
            }
        }

        /**
         * Picking a row calls setAudioTrack with the index the adapter reports. With a null
         * mediaPlayer the list gets null descriptions, and clicks do nothing because every player
         * access goes through ?.
         */
        fun showAudioTrackDialog(context: Context?, mediaPlayer: MediaPlayer?) {
            if (context is AppCompatActivity) {

                val descriptions: Array<out MediaPlayer.TrackDescription?>? = mediaPlayer?.audioTracks
                val audioTracksAdapter = AudioTracksAdapter()

                val media = mediaPlayer?.media
                // The adapter gets the current Media as well as the descriptions; the two log
                // lines only record whether it is null.
                audioTracksAdapter.media = media
                MyUtils.log("mediaNull=" + (media == null))
                MyUtils.log("media " + media)

                audioTracksAdapter.setList(descriptions)
                audioTracksAdapter.setClickListener { _, index ->
                    mediaPlayer?.setAudioTrack(index)
                }

                // The adapter must exist first because TracksFrag takes it in its constructor.
                // setDialog can only be called afterwards, since it is passed the built fragment.
                val audioTracksFragment = TracksFrag(audioTracksAdapter)
                audioTracksAdapter.setDialog(audioTracksFragment)

                audioTracksFragment.setStyle(STYLE_NORMAL, R.style.PlayerDialog60)
                audioTracksFragment.show(
                    context.supportFragmentManager,
                    context.getString(R.string.audio_tracks)
                )
            }
        }


        /**
         * Same steps as showAudioTrackDialog, but it reads videoTracks and applies the pick with
         * setVideoTrack, reusing the audio adapter type.
         */
        fun showVideoTrackDialog(context: Context?, mediaPlayer: MediaPlayer?) {
            if (context is AppCompatActivity) {

                val descriptions: Array<out MediaPlayer.TrackDescription?>? = mediaPlayer?.videoTracks
                val audioTracksAdapter = AudioTracksAdapter()

                val media = mediaPlayer?.media
                audioTracksAdapter.media = media
                MyUtils.log("mediaNull=" + (media == null))
                MyUtils.log("media " + media)

                audioTracksAdapter.setList(descriptions)
                audioTracksAdapter.setClickListener { _, index ->
                    mediaPlayer?.setVideoTrack(index)
                }

                val videoTracksFragment = TracksFrag(audioTracksAdapter)
                audioTracksAdapter.setDialog(videoTracksFragment)

                videoTracksFragment.setStyle(STYLE_NORMAL, R.style.PlayerDialog60)
                videoTracksFragment.show(
                    context.supportFragmentManager,
                    context.getString(R.string.video_tracks)
                )
            }
        }

        /**
         * Same steps again for spuTracks, applied with setSpuTrack and tagged with the
         * subtitle_tracks string.
         */
        fun showSubtitlesTrackDialog(context: Context?, mediaPlayer: MediaPlayer?) {
            if (context is AppCompatActivity) {

                val descriptions: Array<out MediaPlayer.TrackDescription?>? = mediaPlayer?.spuTracks
                val audioTracksAdapter = AudioTracksAdapter()
                val media = mediaPlayer?.media
                audioTracksAdapter.media = media
                MyUtils.log("mediaNull=" + (media == null))
                MyUtils.log("media $media")

                audioTracksAdapter.setList(descriptions)
                audioTracksAdapter.setClickListener { _, index ->
                    mediaPlayer?.setSpuTrack(index)
                }

                val subtitlesTracksFragment = TracksFrag(audioTracksAdapter)
                audioTracksAdapter.setDialog(subtitlesTracksFragment)

                subtitlesTracksFragment.setStyle(STYLE_NORMAL, R.style.PlayerDialog60)
                subtitlesTracksFragment.show(
                    context.supportFragmentManager,
                    context.getString(R.string.subtitle_tracks)
                )

            }
        }

        /**
         * Maps the label stored in Prefs to a libVLC scale type. The match is exact, so a label
         * outside the five cases, including one with different casing, leaves the current scale
         * unchanged. For example, a stored "4:3" selects SURFACE_4_3. A null context returns
         * before Prefs is read.
         */
        fun updateAspectRatio(context: Context?, mediaPlayer: MediaPlayer?) {
            if (context == null)
                return

            when (Prefs.getAspectRatio(context)) {
                "Original" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_ORIGINAL)
                }
                "16:9" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9)
                }
                "4:3" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_4_3)
                }
                "Best Fit" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
                }
                "Default" -> {
                    // The "Default" label is applied as SURFACE_FILL.
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL)
                }
            }


        }

    }

}

package com.briletra.repository.models.seriesInfo

import android.content.Context
import android.net.Uri
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.settings.UserHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

/**
 * One episode of a season in get_series_info. Its stream is /series/U/P/<id>.<container_extension>.
 */
data class Episode(
    val id: String? = null,
    val title: String? = null,
    val container_extension: String? = null,
    val info: EpisodeInfo? = null
) {

    /**
     * The episode as a Cast device loads it: its stream URL from the current playlist, its title
     * and its picture, or defaultThumb when it has none.
     */
    fun toMediaInfo(context: Context, defaultThumb: String): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        val image = info?.movie_image
        metadata.addImage(WebImage(Uri.parse(if (image.isNullOrEmpty()) defaultThumb else image)))
        val url = RetrofitClient.getEpisodeStream(
            UserHelper.getCurrentUser(context), id ?: "", container_extension ?: ""
        )
        return MediaInfo.Builder(url)
            .setContentUrl(url)
            .setContentType("video/$container_extension")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setStreamDuration((info?.duration_secs ?: 0) * 1000L)
            .setMetadata(metadata)
            .build()
    }
}

/**
 * The "info" object of an episode; panels send [] when they have none.
 */
data class EpisodeInfo(
    val plot: String? = null,
    // e.g. "00:45:00"
    val duration: String? = null,
    val duration_secs: Int? = null,
    val releasedate: String? = null,
    val movie_image: String? = null,
    // Out of 10
    val rating: String? = null
)

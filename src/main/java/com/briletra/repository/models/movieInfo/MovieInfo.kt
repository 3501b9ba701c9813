package com.briletra.repository.models.movieInfo

import com.google.gson.annotations.SerializedName

/**
 * The panel's get_vod_info reply: {"info": {...}, "movie_data": {...}}; only info is read.
 */
data class MovieInfo(
    @SerializedName("info") val mInfo: Info
)

package com.briletra.repository.models.movieInfo

/**
 * The "info" part of get_vod_info. Panels send numbers as text or as numbers; Gson reads both
 * into these Strings. genre is a String or a list of Strings, depending on the panel.
 */
data class Info(
    val tmdb_id: String? = null,
    val movie_image: String? = null,
    val backdrop_path: List<String>? = null,
    val director: String? = null,
    val releasedate: String? = null,
    val duration: String? = null,
    val duration_secs: Int? = null,
    val cast: String? = null,
    val rating: String? = null,
    val genre: Any? = null,
    val plot: String? = null,
    val youtube_trailer: String? = null
)

package com.briletra.repository.models.seriesInfo

/**
 * The panel's get_series_info reply: the series' details and its episodes by season number, in
 * the reply's order.
 */
data class SeriesInfo(
    val info: Info = Info(),
    val episodes: Map<String, ArrayList<Episode>> = LinkedHashMap()
)

/**
 * The "info" object of get_series_info. The series API writes releaseDate in camel case.
 */
data class Info(
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    // Out of 10
    val rating: String? = null,
    val youtube_trailer: String? = null,
    val backdrop_path: List<String>? = null
)

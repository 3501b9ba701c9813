package com.briletra.repository.models.epg

/**
 * One entry of the panel's get_short_epg or get_simple_data_table reply. title and description
 * are Base64 text; start and end read "YYYY-MM-DD HH:MM:SS"; the timestamps are epoch seconds,
 * sent as strings by most panels.
 */
data class Epg_listings(
    val id: String? = null,
    val epg_id: String? = null,
    val title: String? = null,
    val lang: String? = null,
    val start: String? = null,
    val end: String? = null,
    val description: String? = null,
    val channel_id: String? = null,
    val start_timestamp: Long? = null,
    val stop_timestamp: Long? = null,
    val now_playing: Int? = null,
    val has_archive: Int? = null
) {
    /**
     * The panel's time zone offset in milliseconds, set by the screens after parsing; not part of
     * the reply.
     */
    var toBeSubtracted: Int? = null
}

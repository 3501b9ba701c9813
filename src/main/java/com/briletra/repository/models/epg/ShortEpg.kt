package com.briletra.repository.models.epg

/**
 * The panel's EPG reply: {"epg_listings": [...]}.
 */
data class ShortEpg(
    val epg_listings: List<Epg_listings> = emptyList()
)

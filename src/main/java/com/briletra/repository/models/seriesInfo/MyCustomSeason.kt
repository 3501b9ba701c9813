package com.briletra.repository.models.seriesInfo

/**
 * A season as the seasons list shows it: its key in SeriesInfo.episodes and its label.
 */
data class MyCustomSeason(val key: String, val name: String)

package com.briletra.sportsGuide

/**
 * One sport of the guide: its localized label, its icon, and a fixed lowercase key that picks the
 * screen of its games.
 */
data class SportsCategory(
    val name: String,
    val icon: Int,
    val key: String
)

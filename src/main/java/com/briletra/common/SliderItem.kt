package com.briletra.common

/**
 * One picture of the backdrop slider: its address and a caption ("" for none).
 */
data class SliderItem(
    val imageUrl: String,
    val description: String
)

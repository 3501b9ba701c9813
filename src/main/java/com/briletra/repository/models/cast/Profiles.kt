package com.briletra.repository.models.cast

/**
 * One picture of a person; file_path begins with "/", e.g. "/p700001.jpg".
 */
data class Profiles(
    val file_path: String? = null
)

package com.briletra.repository.models.cast

/**
 * TMDB's person pictures reply (3/person/{id}/images).
 */
data class TMImages(
    val id: String? = null,
    val profiles: ArrayList<Profiles>? = null
)

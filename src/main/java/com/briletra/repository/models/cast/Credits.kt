package com.briletra.repository.models.cast

/**
 * TMDB's credits reply for a movie (3/movie/{id}/credits) or a series (3/tv/{id}/credits).
 */
data class Credits(
    val id: String? = null,
    val cast: ArrayList<Cast>? = null
)

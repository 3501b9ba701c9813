package com.briletra.repository.models.cast

/**
 * TMDB's person reply (3/person/{id}). gender is TMDB's number as text: "0" not set, "1" female,
 * "2" male, "3" non-binary.
 */
data class TmPerson(
    val id: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val place_of_birth: String? = null,
    val gender: String? = null,
    val known_for_department: String? = null,
    val biography: String? = null,
    val profile_path: String? = null
)

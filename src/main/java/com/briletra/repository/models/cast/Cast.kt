package com.briletra.repository.models.cast

import android.os.Bundle
import com.google.gson.Gson

/**
 * One cast entry of a TMDB credits reply. TMDB sends the id as a number; Gson keeps it as text,
 * which is what the person requests take.
 */
data class Cast(
    val id: String? = null,
    val name: String? = null,
    val character: String? = null,
    val profile_path: String? = null
) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(this))
        return bundle
    }

    companion object {
        private const val BUNDLE_KEY = "cast"

        /**
         * Null when the bundle carries no cast entry.
         */
        fun fromBundle(bundle: Bundle?): Cast? {
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            return try {
                Gson().fromJson(json, Cast::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

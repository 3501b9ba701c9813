package com.briletra.repository.models.epg

import android.os.Bundle
import com.google.gson.Gson

/**
 * A recorded programme to play: its decoded title and the panel's timeshift link.
 */
data class CatchupStream(
    val title: String? = null,
    val link: String? = null
) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(this))
        return bundle
    }

    companion object {
        private const val BUNDLE_KEY = "catchup_stream"

        /**
         * Null when the bundle carries no programme.
         */
        fun fromBundle(bundle: Bundle?): CatchupStream? {
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            return try {
                Gson().fromJson(json, CatchupStream::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

package com.briletra.repository.models.seriesInfo

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Carries a season's episodes between screens, as one JSON text in a Bundle.
 */
object Episodes {
    private const val BUNDLE_KEY = "episodes"

    fun toBundle(list: ArrayList<Episode>?): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(list ?: ArrayList<Episode>()))
        return bundle
    }

    /**
     * Null when the bundle carries no episodes.
     */
    fun fromBundle(bundle: Bundle?): ArrayList<Episode>? {
        val json = bundle?.getString(BUNDLE_KEY) ?: return null
        return try {
            Gson().fromJson(json, object : TypeToken<ArrayList<Episode>>() {}.type)
        } catch (e: Throwable) {
            null
        }
    }
}

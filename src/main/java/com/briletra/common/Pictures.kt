package com.briletra.common

import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletra.repository.models.cast.Profiles

/**
 * Carries a person's pictures to the full image screen.
 */
object Pictures {
    private const val BUNDLE_KEY = "pictures"

    fun toBundle(list: ArrayList<Profiles>): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(list))
        return bundle
    }

    /**
     * Null when the bundle carries no pictures.
     */
    fun fromBundle(bundle: Bundle?): ArrayList<Profiles>? {
        val json = bundle?.getString(BUNDLE_KEY) ?: return null
        return try {
            Gson().fromJson(json, object : TypeToken<ArrayList<Profiles>>() {}.type)
        } catch (e: Throwable) {
            null
        }
    }
}

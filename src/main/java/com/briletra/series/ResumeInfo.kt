package com.briletra.series

import com.google.gson.Gson

/**
 * Where a series was left: the season shown, the episode's name, the seconds played and the
 * episode's index in that season. Saved per series id as the text toString gives.
 */
class ResumeInfo(
    val season_no: String,
    val episode_name: String?,
    val progress: Int?,
    val position: Int
) {

    /**
     * JSON, the form fromString reads back.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Null for null, empty or unreadable text.
         */
        fun fromString(s: String?): ResumeInfo? {
            return try {
                Gson().fromJson(s, ResumeInfo::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

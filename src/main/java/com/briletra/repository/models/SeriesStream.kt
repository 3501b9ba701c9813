/*
 * Maps one series between three forms: a table row, a Bundle passed between screens, and the
 * object itself. toContentValues writes each field under its column name from sqlStructure,
 * turning backdrop_path into JSON text, and fromCursor reads the rows back, parsing that text
 * again. toBundle and fromBundle carry the whole object as one Gson JSON string under one key.
 * isFavourite and watchedTime are var, so a screen can change them on the copy it holds.
 */
package com.briletra.repository.models

import android.content.ContentValues
import android.database.Cursor
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One series of the panel's get_series list, with the local favourite and watched state.
 */
data class SeriesStream(
    val num: Int? = null,
    val name: String? = null,
    val series_id: Int? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    // Epoch seconds; panels send it as a string
    val last_modified: String? = null,
    val rating: String? = null,
    val rating_5based: String? = null,
    // A JSON array in the panel's reply, kept as JSON text in the table
    val backdrop_path: List<String>? = null,
    val youtube_trailer: String? = null,
    val episode_run_time: String? = null,
    val category_id: String? = null,
    var isFavourite: Int = 0,
    // Time of the last watch, in units of ten seconds; 0 means never watched
    var watchedTime: Long = 0
) {

    /**
     * Keys match the column names in sqlStructure. A null field is put as null, so its column
     * stores NULL.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("num", num)
        values.put("name", name)
        values.put("series_id", series_id)
        values.put("cover", cover)
        values.put("plot", plot)
        values.put("cast", cast)
        values.put("director", director)
        values.put("genre", genre)
        values.put("releaseDate", releaseDate)
        // last_modified is a String here but an INTEGER column. SQLite's type affinity stores
        // numeric text such as "1700000000" as the number 1700000000, which is what lets the
        // recently added queries compare it.
        values.put("last_modified", last_modified)
        values.put("rating", rating)
        values.put("rating_5based", rating_5based)
        // A list such as ["a.jpg","b.jpg"] is stored as that JSON text. A null list stays NULL
        // instead of becoming the text "null".
        values.put("backdrop_path", backdrop_path?.let { Gson().toJson(it) })
        values.put("youtube_trailer", youtube_trailer)
        values.put("episode_run_time", episode_run_time)
        values.put("category_id", category_id)
        values.put("isFavourite", isFavourite)
        values.put("watchedTime", watchedTime)
        return values
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The whole object, favourite and watched state included, goes in as one JSON string.
        // fromBundle reads it back with the same key.
        bundle.putString(BUNDLE_KEY, Gson().toJson(this))
        return bundle
    }

    companion object {
        /**
         * last_modified is INTEGER so the recently added queries compare and order numbers.
         */
        const val sqlStructure =
            "num INTEGER, name TEXT, series_id INTEGER UNIQUE, cover TEXT, plot TEXT, cast TEXT, " +
                    "director TEXT, genre TEXT, releaseDate TEXT, last_modified INTEGER, rating TEXT, " +
                    "rating_5based TEXT, backdrop_path TEXT, youtube_trailer TEXT, " +
                    "episode_run_time TEXT, category_id TEXT, " +
                    "isFavourite INTEGER DEFAULT 0, watchedTime INTEGER DEFAULT 0"
        /**
         * toBundle and fromBundle share this key, so a Bundle made by one is read by the other.
         */
        private const val BUNDLE_KEY = "series_stream"

        /**
         * Reads from the cursor's current position with moveToNext, so a fresh cursor gives every
         * row. The cursor is not closed here.
         */
        fun fromCursor(cursor: Cursor): ArrayList<SeriesStream> {
            val list = ArrayList<SeriesStream>(cursor.count)
            // The TypeToken keeps the element type, so Gson returns a List<String> and not an
            // untyped list.
            val backdropType = object : TypeToken<List<String>>() {}.type
            while (cursor.moveToNext()) {
                // Text that is not a JSON string array leaves that row's backdrop_path null, so
                // one bad row does not stop the rest of the list.
                val backdrops: List<String>? = try {
                    cursor.stringOf("backdrop_path")?.let { Gson().fromJson(it, backdropType) }
                } catch (e: Throwable) {
                    null
                }
                list.add(
                    SeriesStream(
                        num = cursor.intOf("num"),
                        name = cursor.stringOf("name"),
                        series_id = cursor.intOf("series_id"),
                        cover = cursor.stringOf("cover"),
                        plot = cursor.stringOf("plot"),
                        cast = cursor.stringOf("cast"),
                        director = cursor.stringOf("director"),
                        genre = cursor.stringOf("genre"),
                        releaseDate = cursor.stringOf("releaseDate"),
                        last_modified = cursor.stringOf("last_modified"),
                        rating = cursor.stringOf("rating"),
                        rating_5based = cursor.stringOf("rating_5based"),
                        backdrop_path = backdrops,
                        youtube_trailer = cursor.stringOf("youtube_trailer"),
                        episode_run_time = cursor.stringOf("episode_run_time"),
                        category_id = cursor.stringOf("category_id"),
                        isFavourite = cursor.intOf("isFavourite") ?: 0,
                        watchedTime = cursor.longOf("watchedTime") ?: 0
                    )
                )
            }
            return list
        }

        /**
         * Null when the bundle carries no series.
         */
        fun fromBundle(bundle: Bundle?): SeriesStream? {
            // A null bundle, or one without the key, returns null before Gson runs.
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            // JSON that Gson cannot read also gives null instead of throwing.
            return try {
                Gson().fromJson(json, SeriesStream::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

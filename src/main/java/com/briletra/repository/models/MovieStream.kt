/*
 * Holds one movie of a playlist and moves it between the panel's JSON, the SQLite movie table,
 * intent bundles and cast requests. toContentValues and sqlStructure use the same column names
 * that fromCursor reads back by name. toBundle and fromBundle round-trip the whole object as Gson
 * JSON under a single key. toMediaInfo builds the playback address from the current playlist, so
 * its result depends on which playlist is current when it is called.
 */
package com.briletra.repository.models

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.settings.UserHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson

/**
 * One movie of the panel's get_vod_streams list, with the local favourite and watched state.
 */
data class MovieStream(
    val num: Int? = null,
    val name: String? = null,
    val stream_type: String? = null,
    val stream_id: Int? = null,
    val stream_icon: String? = null,
    // Panels send the ratings as numbers or as strings
    val rating: String? = null,
    val rating_5based: String? = null,
    // Epoch seconds; panels send it as a string
    val added: String? = null,
    val category_id: String? = null,
    val container_extension: String? = null,
    val custom_sid: String? = null,
    val direct_source: String? = null,
    var isFavourite: Int = 0,
    // Time of the last watch, in units of ten seconds; 0 means never watched
    var watchedTime: Long = 0
) {

    /**
     * Every column of sqlStructure is written, including the local isFavourite and watchedTime, so
     * an object freshly parsed from the panel writes 0 for both; null fields become SQL NULL.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("num", num)
        values.put("name", name)
        values.put("stream_type", stream_type)
        values.put("stream_id", stream_id)
        values.put("stream_icon", stream_icon)
        values.put("rating", rating)
        values.put("rating_5based", rating_5based)
        values.put("added", added)
        values.put("category_id", category_id)
        values.put("container_extension", container_extension)
        values.put("custom_sid", custom_sid)
        values.put("direct_source", direct_source)
        values.put("isFavourite", isFavourite)
        values.put("watchedTime", watchedTime)
        return values
    }

    /**
     * Gson leaves null fields out of the JSON, and fromBundle reads them back as null.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(this))
        return bundle
    }

    /**
     * The movie as a cast device loads it: the current playlist's movie URL, the name and the
     * poster.
     */
    fun toMediaInfo(context: Context): MediaInfo {
        // A missing extension falls back to mp4 both here and in the content type:
        // container_extension "mkv" gives video/mkv, and null gives video/mp4.
        val url = RetrofitClient.getMovieStream(
            UserHelper.getCurrentUser(context), stream_id.toString(), container_extension ?: "mp4"
        )
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, name)
        // An empty icon is skipped, so no image is added with a blank address.
        if (!stream_icon.isNullOrEmpty()) metadata.addImage(WebImage(Uri.parse(stream_icon)))
        // The stream is BUFFERED because a movie has a fixed length, unlike the LIVE channels.
        return MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/" + (container_extension ?: "mp4"))
            .setMetadata(metadata)
            .build()
    }

    companion object {
        /**
         * added is INTEGER so the recently added queries compare and order numbers.
         */
        const val sqlStructure =
            "num INTEGER, name TEXT, stream_type TEXT, stream_id INTEGER UNIQUE, stream_icon TEXT, " +
                    "rating TEXT, rating_5based TEXT, added INTEGER, category_id TEXT, " +
                    "container_extension TEXT, custom_sid TEXT, direct_source TEXT, " +
                    "isFavourite INTEGER DEFAULT 0, watchedTime INTEGER DEFAULT 0"
        /**
         * Each model uses its own key, so fromBundle on a bundle made by another model finds no
         * string and returns null.
         */
        private const val BUNDLE_KEY = "movie_stream"

        /**
         * Reads from the cursor's current position onward, so rows a cursor has already moved past
         * are skipped. Columns are looked up by name, so a query may select any subset in any
         * order. Columns it did not select come back null, and the two local fields come back 0.
         */
        fun fromCursor(cursor: Cursor): ArrayList<MovieStream> {
            val list = ArrayList<MovieStream>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    MovieStream(
                        num = cursor.intOf("num"),
                        name = cursor.stringOf("name"),
                        stream_type = cursor.stringOf("stream_type"),
                        stream_id = cursor.intOf("stream_id"),
                        stream_icon = cursor.stringOf("stream_icon"),
                        rating = cursor.stringOf("rating"),
                        rating_5based = cursor.stringOf("rating_5based"),
                        added = cursor.stringOf("added"),
                        category_id = cursor.stringOf("category_id"),
                        container_extension = cursor.stringOf("container_extension"),
                        custom_sid = cursor.stringOf("custom_sid"),
                        direct_source = cursor.stringOf("direct_source"),
                        isFavourite = cursor.intOf("isFavourite") ?: 0,
                        watchedTime = cursor.longOf("watchedTime") ?: 0
                    )
                )
            }
            return list
        }

        /**
         * Null when the bundle carries no movie.
         */
        fun fromBundle(bundle: Bundle?): MovieStream? {
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            // JSON that Gson cannot read also gives null instead of an exception.
            return try {
                Gson().fromJson(json, MovieStream::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

package com.briletra.repository.models

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson

/**
 * One channel of the panel's get_live_streams list. Field names are the panel's JSON names;
 * isFavourite and watchedTime are local state kept across refreshes.
 */
data class LiveTvStream(
    val num: Int? = null,
    val name: String? = null,
    val stream_type: String? = null,
    val stream_id: Int? = null,
    val stream_icon: String? = null,
    val epg_channel_id: String? = null,
    // Epoch seconds; panels send it as a string
    val added: String? = null,
    val category_id: String? = null,
    val custom_sid: String? = null,
    val tv_archive: Int? = null,
    val direct_source: String? = null,
    val tv_archive_duration: String? = null,
    var isFavourite: Int = 0,
    // Time of the last watch, in units of ten seconds; 0 means never watched
    var watchedTime: Long = 0
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("num", num)
        values.put("name", name)
        values.put("stream_type", stream_type)
        values.put("stream_id", stream_id)
        values.put("stream_icon", stream_icon)
        values.put("epg_channel_id", epg_channel_id)
        values.put("added", added)
        values.put("category_id", category_id)
        values.put("custom_sid", custom_sid)
        values.put("tv_archive", tv_archive)
        values.put("direct_source", direct_source)
        values.put("tv_archive_duration", tv_archive_duration)
        values.put("isFavourite", isFavourite)
        values.put("watchedTime", watchedTime)
        return values
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, toJsonString())
        return bundle
    }

    /**
     * What a cast device loads for this channel: the live HLS stream at url, titled with the
     * channel's name and showing its logo.
     */
    fun toMediaInfo(url: String): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        metadata.putString(MediaMetadata.KEY_TITLE, name)
        stream_icon?.let { metadata.addImage(WebImage(Uri.parse(it))) }
        return MediaInfo.Builder(url)
            .setContentUrl(url)
            .setContentType("application/x-mpegURL")
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setMetadata(metadata)
            .build()
    }

    fun toJsonString(): String? {
        return try {
            Gson().toJson(this)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        /**
         * added and tv_archive are INTEGER so that ORDER BY added and tv_archive!=0 compare
         * numbers; stream_id is the key that CONFLICT_REPLACE works on.
         */
        const val sqlStructure =
            "num INTEGER, name TEXT, stream_type TEXT, stream_id INTEGER UNIQUE, stream_icon TEXT, " +
                    "epg_channel_id TEXT, added INTEGER, category_id TEXT, custom_sid TEXT, " +
                    "tv_archive INTEGER, direct_source TEXT, tv_archive_duration TEXT, " +
                    "isFavourite INTEGER DEFAULT 0, watchedTime INTEGER DEFAULT 0"
        private const val BUNDLE_KEY = "live_tv_stream"

        fun fromCursor(cursor: Cursor): ArrayList<LiveTvStream> {
            val list = ArrayList<LiveTvStream>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    LiveTvStream(
                        num = cursor.intOf("num"),
                        name = cursor.stringOf("name"),
                        stream_type = cursor.stringOf("stream_type"),
                        stream_id = cursor.intOf("stream_id"),
                        stream_icon = cursor.stringOf("stream_icon"),
                        epg_channel_id = cursor.stringOf("epg_channel_id"),
                        added = cursor.stringOf("added"),
                        category_id = cursor.stringOf("category_id"),
                        custom_sid = cursor.stringOf("custom_sid"),
                        tv_archive = cursor.intOf("tv_archive"),
                        direct_source = cursor.stringOf("direct_source"),
                        tv_archive_duration = cursor.stringOf("tv_archive_duration"),
                        isFavourite = cursor.intOf("isFavourite") ?: 0,
                        watchedTime = cursor.longOf("watchedTime") ?: 0
                    )
                )
            }
            return list
        }

        /**
         * Null when the bundle carries no channel.
         */
        fun fromBundle(bundle: Bundle?): LiveTvStream? {
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            return fromString(json)
        }

        fun fromString(json: String): LiveTvStream? {
            return try {
                Gson().fromJson(json, LiveTvStream::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

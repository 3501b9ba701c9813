package com.briletra.repository.models

import android.content.ContentValues
import android.database.Cursor

/**
 * One <programme> of the panel's XMLTV guide. start and stop are kept as XMLTV writes them, e.g.
 * "20240101120000 +0200"; the live screens read the panel's time zone from the last token.
 */
data class Programme(
    val start: String? = null,
    val stop: String? = null,
    val channel: String? = null,
    val title: String? = null,
    val desc: String? = null
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("start", start)
        values.put("stop", stop)
        values.put("channel", channel)
        values.put("title", title)
        values.put("description", desc)
        return values
    }

    companion object {
        /**
         * The table is never dropped, so (channel, start) is the key that lets a later refresh
         * replace a programme instead of adding it again. DESC is an SQL keyword, hence the
         * column name description.
         */
        const val sqlStructure =
            "start TEXT, stop TEXT, channel TEXT, title TEXT, description TEXT, UNIQUE(channel, start)"

        fun fromCursor(cursor: Cursor): ArrayList<Programme> {
            val list = ArrayList<Programme>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    Programme(
                        start = cursor.stringOf("start"),
                        stop = cursor.stringOf("stop"),
                        channel = cursor.stringOf("channel"),
                        title = cursor.stringOf("title"),
                        desc = cursor.stringOf("description")
                    )
                )
            }
            return list
        }
    }
}

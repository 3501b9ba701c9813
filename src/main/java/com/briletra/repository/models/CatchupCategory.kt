package com.briletra.repository.models

import android.database.Cursor

/**
 * A category that holds channels with an archive, and how many. It has no table of its own: it is
 * read from the live tables.
 */
data class CatchupCategory(
    val category_id: String? = null,
    val epg_channel_id: String? = null,
    val category_name: String? = null,
    val count: String? = null
) {

    companion object {
        /**
         * The query selects (category name subquery), category_id, epg_channel_id, COUNT(...) in
         * that order, so the columns are read by position. The name is null for a category missing
         * from the category table.
         */
        fun fromCursor(cursor: Cursor): ArrayList<CatchupCategory> {
            val list = ArrayList<CatchupCategory>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    CatchupCategory(
                        category_id = if (cursor.isNull(1)) null else cursor.getString(1),
                        epg_channel_id = if (cursor.isNull(2)) null else cursor.getString(2),
                        category_name = if (cursor.isNull(0)) null else cursor.getString(0),
                        count = if (cursor.isNull(3)) null else cursor.getString(3)
                    )
                )
            }
            return list
        }
    }
}

package com.briletra.repository.models

import android.content.ContentValues
import android.database.Cursor

/**
 * A live, movie or series category as the panel's get_*_categories lists it, plus the local
 * count and parental lock. Pseudo categories use negative ids: -5 recently watched, -10 recently
 * added, -20 favourites, -30 all.
 */
class Category(
    val category_id: String? = null,
    var category_name: String? = null,
    val parent_id: Int = 0,
    var count: Int = 0,
    var isLocked: Int = 0
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("category_id", category_id)
        values.put("category_name", category_name)
        values.put("parent_id", parent_id)
        values.put("isLocked", isLocked)
        return values
    }

    /**
     * Two categories are the same when their ids match, whatever their names and counts, so a
     * freshly built Category("-30", ...) finds the stored "All" entry in a list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Category && other.category_id == category_id
    }

    override fun hashCode(): Int {
        return category_id?.hashCode() ?: 0
    }

    companion object {
        const val sqlStructure =
            "category_id TEXT PRIMARY KEY, category_name TEXT, parent_id INTEGER, isLocked INTEGER NOT NULL DEFAULT 0"

        /**
         * Every caller selects (count subquery), category_id, category_name, parent_id, isLocked in
         * that order. The count column has no usable name, so all five are read by position.
         */
        fun fromCursor(cursor: Cursor): ArrayList<Category> {
            val list = ArrayList<Category>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    Category(
                        category_id = if (cursor.isNull(1)) null else cursor.getString(1),
                        category_name = if (cursor.isNull(2)) null else cursor.getString(2),
                        parent_id = cursor.getInt(3),
                        count = cursor.getInt(0),
                        isLocked = cursor.getInt(4)
                    )
                )
            }
            return list
        }
    }
}

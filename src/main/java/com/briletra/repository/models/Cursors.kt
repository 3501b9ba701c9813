package com.briletra.repository.models

import android.database.Cursor

/**
 * Column reads by name for the model fromCursor functions. A column the query did not select, or
 * a NULL value, gives null.
 */
internal fun Cursor.stringOf(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}

internal fun Cursor.intOf(column: String): Int? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getInt(index)
}

internal fun Cursor.longOf(column: String): Long? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}

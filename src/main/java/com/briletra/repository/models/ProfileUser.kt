package com.briletra.repository.models

import android.content.ContentValues
import android.database.Cursor
import android.os.Bundle
import com.google.gson.Gson

/**
 * One playlist: a panel address with its account. Gson builds it from the portal's playlist array
 * and from the JSON that Prefs keeps for the current playlist.
 */
data class ProfileUser(
    val id: Int = 0,
    val name: String? = null,
    val hostUrl: String? = null,
    val userName: String? = null,
    val password: String? = null
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        // An id of 0 marks a new playlist. It is left out so SQLite assigns the next id; written
        // as 0, replace would keep overwriting row 0 and report it as row id 0.
        if (id != 0) values.put("id", id)
        values.put("name", name)
        values.put("hostUrl", hostUrl)
        values.put("userName", userName)
        values.put("password", password)
        return values
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY, Gson().toJson(this))
        return bundle
    }

    companion object {
        const val tableName = "users"
        const val sqlStructure =
            "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, hostUrl TEXT, userName TEXT, password TEXT"
        private const val BUNDLE_KEY = "profile_user"

        /**
         * Reads every row of a "Select *" on the users table, starting before the first row.
         */
        fun fromCursor(cursor: Cursor): ArrayList<ProfileUser> {
            val list = ArrayList<ProfileUser>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    ProfileUser(
                        id = cursor.intOf("id") ?: 0,
                        name = cursor.stringOf("name"),
                        hostUrl = cursor.stringOf("hostUrl"),
                        userName = cursor.stringOf("userName"),
                        password = cursor.stringOf("password")
                    )
                )
            }
            return list
        }

        /**
         * Null when the bundle carries no playlist, which callers take as "create a new one".
         */
        fun fromBundle(bundle: Bundle?): ProfileUser? {
            val json = bundle?.getString(BUNDLE_KEY) ?: return null
            return try {
                Gson().fromJson(json, ProfileUser::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

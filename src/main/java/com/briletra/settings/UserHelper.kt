package com.briletra.settings

import android.content.Context
import com.briletra.common.Prefs
import com.briletra.repository.models.ProfileUser
import com.google.gson.Gson

class UserHelper {
    companion object {
        /**
         * The playlist stored by Prefs.putCurrentUser. With none stored, or one that cannot be
         * read, a blank ProfileUser: empty host, user and password, and an id that matches no
         * row, so the screens send the user to the playlists.
         */
        fun getCurrentUser(context: Context): ProfileUser {
            val json = Prefs.getString(context, Prefs.CURRENT_USER)
            if (json.isEmpty()) return ProfileUser()
            return try {
                Gson().fromJson(json, ProfileUser::class.java) ?: ProfileUser()
            } catch (e: Throwable) {
                ProfileUser()
            }
        }
    }
}

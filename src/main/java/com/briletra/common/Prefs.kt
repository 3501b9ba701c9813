package com.briletra.common

import android.content.Context
import android.content.SharedPreferences
import com.briletra.R
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.seriesInfo.Episode
import com.google.gson.Gson
import java.util.UUID

/**
 * Every setting and small saved state of the app, in one SharedPreferences file. A get and its put
 * share one key. Spinner settings are stored as the chosen entry's text; the Int getters parse it.
 */
class Prefs {
    companion object {
        private const val FILE_NAME = "app_prefs"

        /**
         * Key of the current playlist, stored as Gson JSON and read back by UserHelper.
         */
        const val CURRENT_USER = "current_user"

        private const val SETUP = "setup"
        private const val ACTIVATION = "activation"
        private const val ACTIVATION_YEARLY = "activation_yearly"
        private const val ACTIVATION_ONE_TIME = "activation_one_time"
        private const val NEXT_BILLING = "next_billing"
        private const val AUTO_RENEW_BILLING = "auto_renew_billing"
        private const val MAC = "mac"
        private const val TV_REFRESH = "tv_refresh"
        private const val MOVIES_REFRESH = "movies_refresh"
        private const val SERIES_REFRESH = "series_refresh"
        private const val REF_TYPE = "ref_type"
        private const val REF_NO = "ref_no"
        private const val DELAY_SECS = "delay_secs"
        private const val RECENT_WATCHED_NUMBER = "recent_watched_number"
        private const val RECENT_ADDED_NUMBER = "recent_added_number"
        private const val RECENT_ADDED_TIME = "recent_added_time"
        private const val RECENT_BY_TIME = "recent_by_time"
        private const val PARENT_CODE = "parent_code"
        private const val LANGUAGE = "language"
        private const val ASPECT_RATIO = "aspect_ratio"
        private const val AUTO_START = "auto_start"
        private const val FULL_EPG = "full_epg"
        private const val AUTO_PLAY = "auto_play"
        private const val AGENT = "agent"
        private const val AUTO_UPDATE_EPG = "auto_update_epg"
        private const val AUTO_CLEAR_CACHE = "auto_clear_cache"
        private const val AUTO_PLAY_NEXT_EPISODE = "auto_play_next_episode"
        private const val AUTO_PLAY_FIRST_CHANNEL = "auto_play_first_channel"
        private const val DECODER = "decoder"
        private const val OPEN_SL = "open_sl"
        private const val OPEN_GL = "open_gl"
        private const val ACTIVE_SUBTITLE = "active_subtitle"
        private const val DOWNLOAD_SUBTITLE = "download_subtitle"
        private const val SUB_LANG_1 = "sub_lang_1"
        private const val SUB_LANG_2 = "sub_lang_2"
        private const val STREAM_FORMAT = "stream_format"
        private const val DIFF = "diff"
        private const val EXTERNAL_EPG = "external_epg"
        private const val TIME_FORMAT = "time_format"
        private const val DATE_FORMAT = "date_format"
        private const val VPN = "vpn"

        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        private fun putBoolean(context: Context, key: String, value: Boolean) {
            getPrefs(context).edit().putBoolean(key, value).apply()
        }

        private fun putString(context: Context, key: String, value: String?) {
            getPrefs(context).edit().putString(key, value).apply()
        }

        private fun putLong(context: Context, key: String, value: Long) {
            getPrefs(context).edit().putLong(key, value).apply()
        }

        private fun putInt(context: Context, key: String, value: Int) {
            getPrefs(context).edit().putInt(key, value).apply()
        }

        /**
         * Reads a spinner entry stored as text, e.g. "15", as a number.
         */
        private fun getNumber(context: Context, key: String, default: Int): Int {
            return getPrefs(context).getString(key, null)?.toIntOrNull() ?: default
        }

        // Free keys: "multi-layout" and the saved playing positions in seconds. 0 when nothing
        // was saved.
        fun get(context: Context, key: String): Int {
            return getPrefs(context).getInt(key, 0)
        }

        /**
         * Seconds played of an episode, saved by the player under its title followed by its id.
         */
        fun getProgress(context: Context, episode: Episode): Int = get(context, episode.title + episode.id)

        fun put(context: Context, key: String, value: Int) {
            putInt(context, key, value)
        }

        /**
         * Kept as an Int, so get reads back what was put.
         */
        fun put(context: Context, key: String, value: Long) {
            putInt(context, key, value.toInt())
        }

        fun put(context: Context, key: String, value: String) {
            putString(context, key, value)
        }

        /**
         * "" when nothing was saved under the key.
         */
        fun getString(context: Context, key: String): String {
            return getPrefs(context).getString(key, "") ?: ""
        }

        // Terms accepted
        fun getSetup(context: Context): Boolean = getPrefs(context).getBoolean(SETUP, false)
        fun putSetup(context: Context, value: Boolean) = putBoolean(context, SETUP, value)

        fun getActivation(context: Context): Boolean = getPrefs(context).getBoolean(ACTIVATION, false)
        fun putActivation(context: Context, value: Boolean) = putBoolean(context, ACTIVATION, value)

        fun getActivationYearly(context: Context): Boolean =
            getPrefs(context).getBoolean(ACTIVATION_YEARLY, false)

        fun putActivationYearly(context: Context, value: Boolean) =
            putBoolean(context, ACTIVATION_YEARLY, value)

        fun getActivationOneTime(context: Context): Boolean =
            getPrefs(context).getBoolean(ACTIVATION_ONE_TIME, false)

        /**
         * The purchase time of the yearly subscription in milliseconds; -1 when none is known.
         */
        fun getNextBilling(context: Context): Long = getPrefs(context).getLong(NEXT_BILLING, -1L)
        fun putNextBilling(context: Context, value: Long) = putLong(context, NEXT_BILLING, value)

        fun getAutoRenewBilling(context: Context): Boolean =
            getPrefs(context).getBoolean(AUTO_RENEW_BILLING, false)

        fun putAutoRenewBilling(context: Context, value: Boolean) =
            putBoolean(context, AUTO_RENEW_BILLING, value)

        /**
         * The device code shown to the portal. It is made once, in the form of a MAC address, and
         * kept, so the device keeps one code.
         */
        fun getMAC(context: Context): String {
            getPrefs(context).getString(MAC, null)?.let { return it }
            val hex = UUID.randomUUID().toString().replace("-", "").substring(0, 12).uppercase()
            val mac = hex.chunked(2).joinToString(":")
            putString(context, MAC, mac)
            return mac
        }

        // Last refresh times in milliseconds; -1 means never refreshed
        fun getTvRefresh(context: Context): Long = getPrefs(context).getLong(TV_REFRESH, -1L)
        fun putTvRefresh(context: Context, value: Long) = putLong(context, TV_REFRESH, value)

        fun getMoviesRefresh(context: Context): Long = getPrefs(context).getLong(MOVIES_REFRESH, -1L)
        fun putMoviesRefresh(context: Context, value: Long) = putLong(context, MOVIES_REFRESH, value)

        fun getSeriesRefresh(context: Context): Long = getPrefs(context).getLong(SERIES_REFRESH, -1L)
        fun putSeriesRefresh(context: Context, value: Long) = putLong(context, SERIES_REFRESH, value)

        // Automatic refresh unit: 1 days, 2 weeks, 3 months
        fun getRefType(context: Context): Int = getPrefs(context).getInt(REF_TYPE, 1)
        fun putRefType(context: Context, value: Int) = putInt(context, REF_TYPE, value)

        // How many units between automatic refreshes, an entry of R.array.one_to_30
        fun getRefNo(context: Context): Int = getNumber(context, REF_NO, 1)
        fun putRefNo(context: Context, value: String) = putString(context, REF_NO, value)

        // Seconds before the next episode starts, an entry of R.array.one_to_30
        fun getDelaySecs(context: Context): Int = getNumber(context, DELAY_SECS, 5)
        fun putDelaySecs(context: Context, value: String) = putString(context, DELAY_SECS, value)

        // An entry of R.array.one_to_60
        fun getRecentWatchedNumber(context: Context): Int = getNumber(context, RECENT_WATCHED_NUMBER, 15)
        fun putRecentWatchedNumber(context: Context, value: String) =
            putString(context, RECENT_WATCHED_NUMBER, value)

        /**
         * An entry of R.array.recent_added_numbers, digits only: the queries put it in a LIMIT.
         */
        fun getRecentAddedNumber(context: Context): String {
            return getPrefs(context).getString(RECENT_ADDED_NUMBER, null)
                ?: context.resources.getStringArray(R.array.recent_added_numbers)[1]
        }

        fun putRecentAddedNumber(context: Context, value: String) =
            putString(context, RECENT_ADDED_NUMBER, value)

        /**
         * An entry of R.array.recent_added_times, e.g. "1 week", read by MyUtils.getUsableTime.
         */
        fun getRecentAddedTime(context: Context): String {
            return getPrefs(context).getString(RECENT_ADDED_TIME, null)
                ?: context.resources.getStringArray(R.array.recent_added_times)[2]
        }

        fun putRecentAddedTime(context: Context, value: String) =
            putString(context, RECENT_ADDED_TIME, value)

        // Recently added by time (true) or by number (false)
        fun getRecentByTime(context: Context): Boolean = getPrefs(context).getBoolean(RECENT_BY_TIME, false)
        fun putRecentByTime(context: Context, value: Boolean) = putBoolean(context, RECENT_BY_TIME, value)

        /**
         * The playlist in use; null clears it.
         */
        fun putCurrentUser(context: Context, user: ProfileUser?) {
            if (user == null) {
                getPrefs(context).edit().remove(CURRENT_USER).apply()
            } else {
                putString(context, CURRENT_USER, Gson().toJson(user))
            }
        }

        // null until a parental code is set
        fun getParentCode(context: Context): String? = getPrefs(context).getString(PARENT_CODE, null)
        fun putParentCode(context: Context, value: String) = putString(context, PARENT_CODE, value)

        // A language tag such as "en"
        fun getLanguage(context: Context): String = getPrefs(context).getString(LANGUAGE, "en") ?: "en"
        fun putLanguage(context: Context, value: String) = putString(context, LANGUAGE, value)

        // One of "Original", "16:9", "4:3", "Best Fit", "Default"
        fun getAspectRatio(context: Context): String =
            getPrefs(context).getString(ASPECT_RATIO, "Default") ?: "Default"

        fun putAspectRatio(context: Context, value: String) = putString(context, ASPECT_RATIO, value)

        fun getAutoStart(context: Context): Boolean = getPrefs(context).getBoolean(AUTO_START, false)
        fun putAutoStart(context: Context, value: Boolean) = putBoolean(context, AUTO_START, value)

        fun getFullEpg(context: Context): Boolean = getPrefs(context).getBoolean(FULL_EPG, false)
        fun putFullEpg(context: Context, value: Boolean) = putBoolean(context, FULL_EPG, value)

        fun getAutoPlay(context: Context): Boolean = getPrefs(context).getBoolean(AUTO_PLAY, false)
        fun putAutoPlay(context: Context, value: Boolean) = putBoolean(context, AUTO_PLAY, value)

        // The player's user agent; null when none is set, and the players then use their own
        fun getAgent(context: Context): String? = getPrefs(context).getString(AGENT, null)
        fun putAgent(context: Context, value: String) = putString(context, AGENT, value)

        fun getAutoUpdateEpg(context: Context): Boolean = getPrefs(context).getBoolean(AUTO_UPDATE_EPG, false)
        fun putAutoUpdateEpg(context: Context, value: Boolean) = putBoolean(context, AUTO_UPDATE_EPG, value)

        fun getAutoClearCache(context: Context): Boolean = getPrefs(context).getBoolean(AUTO_CLEAR_CACHE, false)
        fun putAutoClearCache(context: Context, value: Boolean) = putBoolean(context, AUTO_CLEAR_CACHE, value)

        fun getAutoPlayNextEpisode(context: Context): Boolean =
            getPrefs(context).getBoolean(AUTO_PLAY_NEXT_EPISODE, false)

        fun putAutoPlayNextEpisode(context: Context, value: Boolean) =
            putBoolean(context, AUTO_PLAY_NEXT_EPISODE, value)

        fun getAutoPlayFirstChannel(context: Context): Boolean =
            getPrefs(context).getBoolean(AUTO_PLAY_FIRST_CHANNEL, false)

        fun putAutoPlayFirstChannel(context: Context, value: Boolean) =
            putBoolean(context, AUTO_PLAY_FIRST_CHANNEL, value)

        // 1 native, 2 hardware, 3 software
        fun getDecoder(context: Context): Int = getPrefs(context).getInt(DECODER, 1)
        fun putDecoder(context: Context, value: Int) = putInt(context, DECODER, value)

        fun getOpenSL(context: Context): Boolean = getPrefs(context).getBoolean(OPEN_SL, false)
        fun putOpenSL(context: Context, value: Boolean) = putBoolean(context, OPEN_SL, value)

        fun getOpenGL(context: Context): Boolean = getPrefs(context).getBoolean(OPEN_GL, false)
        fun putOpenGL(context: Context, value: Boolean) = putBoolean(context, OPEN_GL, value)

        fun getActiveSubtitle(context: Context): Boolean = getPrefs(context).getBoolean(ACTIVE_SUBTITLE, false)
        fun putActiveSubtitle(context: Context, value: Boolean) = putBoolean(context, ACTIVE_SUBTITLE, value)

        fun getDownloadSubtitle(context: Context): Boolean =
            getPrefs(context).getBoolean(DOWNLOAD_SUBTITLE, false)

        fun putDownloadSubtitle(context: Context, value: Boolean) =
            putBoolean(context, DOWNLOAD_SUBTITLE, value)

        // Entries of R.array.languages
        fun getSubLang1(context: Context): String = getPrefs(context).getString(SUB_LANG_1, "English") ?: "English"
        fun putSubLang1(context: Context, value: String) = putString(context, SUB_LANG_1, value)

        fun getSubLang2(context: Context): String = getPrefs(context).getString(SUB_LANG_2, "English") ?: "English"
        fun putSubLang2(context: Context, value: String) = putString(context, SUB_LANG_2, value)

        // 1 default, 2 TS, 3 HLS
        fun getStreamFormat(context: Context): Int = getPrefs(context).getInt(STREAM_FORMAT, 1)
        fun putStreamFormat(context: Context, value: Int) = putInt(context, STREAM_FORMAT, value)

        // Hours added to the guide times
        fun getDiff(context: Context): Int = getPrefs(context).getInt(DIFF, 0)
        fun putDiff(context: Context, value: Int) = putInt(context, DIFF, value)

        fun getExternalEPG(context: Context): String? = getPrefs(context).getString(EXTERNAL_EPG, null)
        fun putExternalEPG(context: Context, value: String) = putString(context, EXTERNAL_EPG, value)

        // Patterns valid for both TextClock and SimpleDateFormat, entries of MyArrays
        fun getTimeFormat(context: Context): String = getPrefs(context).getString(TIME_FORMAT, "HH:mm") ?: "HH:mm"
        fun putTimeFormat(context: Context, value: String) = putString(context, TIME_FORMAT, value)

        fun getDateFormat(context: Context): String =
            getPrefs(context).getString(DATE_FORMAT, "dd/MM/yyyy") ?: "dd/MM/yyyy"

        fun putDateFormat(context: Context, value: String) = putString(context, DATE_FORMAT, value)

        /**
         * Date and time together, in the chosen formats.
         */
        fun getFormats(context: Context): String = getDateFormat(context) + " " + getTimeFormat(context)

        // A configuration URL or document URI; null when none is stored
        fun getVPN(context: Context): String? = getPrefs(context).getString(VPN, null)
        fun putVPN(context: Context, value: String) = putString(context, VPN, value)
    }
}

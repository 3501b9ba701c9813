package com.briletra.common

import android.text.format.DateUtils

class TimeAgo {
    companion object {
        /**
         * How long ago a time in milliseconds was, e.g. "5 minutes ago", in the device language.
         * "" for -1 or any other value that is not a real time, meaning nothing to show.
         */
        fun get(time: Long): String {
            if (time <= 0) return ""
            return DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            ).toString()
        }
    }
}

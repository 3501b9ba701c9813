package com.briletra.settings

/**
 * The clock and date formats offered on the time format screen. Each is a pattern that both
 * TextClock and SimpleDateFormat read; the first of each is the default Prefs gives.
 */
class MyArrays {
    companion object {
        val timeFormats = arrayOf("HH:mm", "hh:mm a", "HH:mm:ss", "hh:mm:ss a")
        val dateFormats = arrayOf("dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd-MM-yyyy")
    }
}

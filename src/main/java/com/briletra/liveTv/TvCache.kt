package com.briletra.liveTv

/**
 * The channel playing now, kept while the app runs so the lists can mark and scroll to it: its
 * number, its category and its row in that category's list.
 */
object TvCache {
    var playingNum: Int? = null
    var playingCategoryId: String? = null
    var playingPosition: Int = 0
}

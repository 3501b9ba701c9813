package com.briletra.movie

/**
 * The resume positions (seconds) of the movies played since the app started, by stream id.
 */
object MovieCache {
    private val resumeInfo = HashMap<Int?, Int>()

    fun setResumeInfo(streamId: Int?, seconds: Int) {
        resumeInfo[streamId] = seconds
    }
}

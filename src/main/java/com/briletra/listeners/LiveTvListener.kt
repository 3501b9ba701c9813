package com.briletra.listeners

import com.briletra.repository.models.LiveTvStream

/**
 * Channel list clicks: a channel picked, and the playing channel clicked again (lists that only
 * pick a channel leave the second as it is).
 */
interface LiveTvListener {
    fun onStreamSelected(liveTvStream: LiveTvStream)
    fun onStreamTwiceClicked(liveTvStream: LiveTvStream) {}
}

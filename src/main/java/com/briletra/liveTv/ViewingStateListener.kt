package com.briletra.liveTv

import android.view.View

/**
 * What the preview asks of the channel screen: switch between preview and full screen, hide the
 * system bars, and move to the next or previous channel.
 */
interface ViewingStateListener {
    fun changeViewingState(view: View?)
    fun enterFullScreen()
    fun nextChannel()
    fun previousChannel()
}

package com.briletra.common

import android.view.MotionEvent
import android.view.View

/**
 * Swipes on the full image: to the left shows the next picture, to the right the previous one.
 * A tap is left to the view, so its click still zooms.
 */
class FullImageTouchListener(private val activity: FullImageActivity) : View.OnTouchListener {
    private var downX = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                // A swipe is a move of at least 80dp across
                val distance = event.x - downX
                val minDistance = 80 * v.resources.displayMetrics.density
                if (distance <= -minDistance) {
                    activity.nextPicture()
                    return true
                }
                if (distance >= minDistance) {
                    activity.previousPicture()
                    return true
                }
            }
        }
        return false
    }
}

/*
 * Provides small Android helpers for screens: toasts, showing and hiding the soft keyboard,
 * sending a broadcast, switching edge-to-edge full screen on and off, and updating a RecyclerView
 * adapter from a list diff. Each helper is a stateless extension or a plain wrapper around one,
 * and none depends on another except through those wrappers.
 */
package com.briletra.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun Activity.toast(msg: String?) {
    msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
}

fun Fragment.showKeyboard() {
    // Without an attached context there is no input manager, so both keyboard calls then do
    // nothing.
    val im = this.context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
    im?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Fragment.closeKeyboard() {
    val im = this.context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
    // Uses the fragment view's window token; before the view exists the token is null.
    im?.hideSoftInputFromWindow(this.view?.windowToken, 0)
}

fun Activity.closeKeyboard() {
    val im = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    // Uses the token of the focused view in the activity.
    im?.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
}

/**
 * The extension compiles to a static method with the same JVM signature as this function, so the
 * different JVM name avoids a declaration clash.
 */
@JvmName("closeKeyboardOf")
fun closeKeyboard(activity: Activity) {
    activity.closeKeyboard()
}

fun Context.sendBro(action: String) {
    this.sendBroadcast(Intent(action))
}

fun Activity.enterFullScreen(mainContainer: View) {
    // Passing false lets content draw behind the system bars instead of being inset by them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, mainContainer).let { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Bars hidden this way come back briefly after a swipe and then hide again, without
        // leaving full screen.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.exitFullScreen(mainContainer: View) {
    // Restores the normal layout in which content is inset by the system bars.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    WindowInsetsControllerCompat(window, mainContainer).let { controller ->
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

// Plain forms of the two above, for callers that pass the activity
@JvmName("enterFullScreenOf")
fun enterFullScreen(activity: Activity, mainContainer: View) {
    activity.enterFullScreen(mainContainer)
}

@JvmName("exitFullScreenOf")
fun exitFullScreen(activity: Activity, mainContainer: View) {
    activity.exitFullScreen(mainContainer)
}

fun Fragment.toast(msg: String?) {
    msg?.let {
        // A null message or a detached fragment shows nothing.
        context?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Tells the adapter what changed between two lists: same tells whether two entries are the same
 * item, and equal items count as unchanged.
 */
fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, same: (T, T) -> Boolean) {
    // The diff runs on the calling thread. For example, with old [A,B] and new [B,C], matched by
    // same, the result is a removal of A and an insertion of C.
    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            same(old[oldItemPosition], new[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition] == new[newItemPosition]
    })
    // The notifications describe a change already made, so the adapter should already hold new
    // when this runs.
    diff.dispatchUpdatesTo(this)
}

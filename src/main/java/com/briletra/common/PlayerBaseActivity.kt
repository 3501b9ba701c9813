/*
 * Base activity that turns five player commands (rewind, previous, toggle, next, forward) into
 * broadcast PendingIntents and routes each broadcast back to an overridable hook. onCreate builds
 * the intents and registers one receiver for all five actions, and onDestroy unregisters it.
 * Subclasses hand the PendingIntent fields to whatever shows the buttons and override the hooks to
 * act on them.
 */
package com.briletra.common

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.briletra.utils.MyUtils

open class PlayerBaseActivity : AppCompatActivity() {

    /**
     * Set only in onCreate, so reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pRew: PendingIntent
    lateinit var pPrev: PendingIntent
    lateinit var pToggle: PendingIntent
    lateinit var pNext: PendingIntent
    lateinit var pffw: PendingIntent


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request codes 1 to 5 and distinct actions keep the system from merging these into one
        // PendingIntent.
        pRew = PendingIntent.getBroadcast(this, 1, Intent(ACTION_REWIND), MyUtils.immutable)
        pPrev = PendingIntent.getBroadcast(this, 2, Intent(ACTION_PREVIOUS), MyUtils.immutable)
        pToggle = PendingIntent.getBroadcast(this, 3, Intent(ACTION_TOGGLE), MyUtils.immutable)
        pNext = PendingIntent.getBroadcast(this, 4, Intent(ACTION_NEXT), MyUtils.immutable)
        pffw = PendingIntent.getBroadcast(this, 5, Intent(ACTION_FORWARD), MyUtils.immutable)

        val filter = IntentFilter()
        filter.addAction(ACTION_REWIND)
        filter.addAction(ACTION_PREVIOUS)
        filter.addAction(ACTION_TOGGLE)
        filter.addAction(ACTION_NEXT)
        filter.addAction(ACTION_FORWARD)
        // Registered once, and unregistered in onDestroy; the PiP actions arrive while paused.
        // From API 33 the receiver has to say whether others may send to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(receiver)
        } catch (e: Throwable) {
            // receiver may not be registered
        }
    }

    /**
     * The hooks do nothing by default, so a subclass that overrides only some of them leaves the
     * other buttons inert.
     */
    open fun toggle() {

    }

    open fun previous() {

    }

    open fun next() {

    }

    open fun rewind() {

    }

    open fun forward() {

    }

    /**
     * Created with the activity, so onCreate can register it; a null or unlisted action matches no
     * branch and is ignored.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            MyUtils.log("onReceive " + intent?.action)
            when (intent?.action) {
                ACTION_REWIND -> rewind()
                ACTION_PREVIOUS -> previous()
                ACTION_TOGGLE -> toggle()
                ACTION_NEXT -> next()
                ACTION_FORWARD -> forward()
            }
        }
    }

    companion object {
        /**
         * Each string serves as both the intent action and the filter action, so a button is
         * dropped if the two ever differ.
         */
        const val ACTION_REWIND = "com.briletra.rewind"
        const val ACTION_PREVIOUS = "com.briletra.previous"
        const val ACTION_TOGGLE = "com.briletra.toggle"
        const val ACTION_NEXT = "com.briletra.next"
        const val ACTION_FORWARD = "com.briletra.forward"
    }
}

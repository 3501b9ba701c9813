package com.briletra.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A receiver registered in code that hands every broadcast to the given callback.
 */
class MyReceiver(private val callback: (Context?, Intent?) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        callback(context, intent)
    }
}

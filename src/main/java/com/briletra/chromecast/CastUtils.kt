/*
 * Decides whether Google Cast can be used on this device and reads the state of the current cast
 * session. setupCast passes the shared CastContext to its callback only if three checks pass: the
 * device is not a TV, Play services report success, and the cast context loads without throwing.
 * The state helpers each accept a nullable CastContext, so callers can pass what setupCast gave
 * them, or null if it never ran.
 */
package com.briletra.chromecast

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.briletra.utils.MyUtils

class CastUtils {

    companion object {
        fun setupCast(context: Context, onSuccess: (CastContext) -> Unit) {

            if (isCastApiAvailable(context = context)) {
                onSuccess(CastContext.getSharedInstance(context))
            }
        }

        fun isConnecting(castContext : CastContext?) : Boolean {
            // A null at any step in the chain makes the comparison with true fail, so a missing
            // context, manager or session counts as false rather than throwing.
            return castContext?.sessionManager?.currentCastSession?.isConnecting == true
        }

        fun isConnected(castContext : CastContext?) : Boolean {
            return castContext?.sessionManager?.currentCastSession?.isConnected == true
        }

        fun isPlayingConnected(castContext : CastContext?) : Boolean {
            return castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.isPlaying == true
        }

        private fun isCastApiAvailable(context: Context): Boolean {
            //if is a TV we disable cast
            val available = !isTv(context) &&
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

            //We check that cast subsystem is loaded correctly
            return try {
                // This runs even when available is already false, and a throw here makes the
                // result false whatever the earlier checks said.
                CastContext.getSharedInstance(context)
                available
            } catch (e: Exception) {
                false
            }

        }

        fun isTv(context : Context) : Boolean {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

            return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                MyUtils.log("Running on a TV Device")
                true
            } else {
                MyUtils.log("Running on a non-TV Device")
                false
            }
        }
    }
}

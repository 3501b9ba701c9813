/*
 * Splash screen. It opens the database, then waits three seconds on the main looper before
 * choosing the next screen and finishing. The route depends on stored prefs. Setup not yet done
 * opens the disclaimer. Setup done and activated opens Home. Otherwise it opens Activate.
 * onDestroy removes the pending callback, so the route is only taken while the splash is still
 * alive.
 */
package com.briletra.home

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.briletra.base.BaseActivity
import com.briletra.chromecast.CastUtils
import com.briletra.common.Prefs
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.settings.DisclaimerActivity
import com.briletra.utils.MyUtils

class SplashActivity : BaseActivity() {
    lateinit var prefs: SharedPreferences
    lateinit var databaseHandler: DatabaseHandler
    /**
     * Bound to the main looper so the delayed launch runs on the UI thread and can start
     * activities. It is kept as a field so onDestroy can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = Prefs.getPrefs(this)

        databaseHandler = DatabaseHandler(this)
        // Reading writableDatabase opens the database up front; the returned value is not kept.
        databaseHandler.writableDatabase


        handler.postDelayed({
            // An exception from launchNow is shown as a toast, and the splash then stays open
            // because finish is not reached.
            try {
                launchNow()
            } catch (e: Throwable) {
                MyUtils.showToast(this, "errrrr ${e.message}")
            }

        }, 3000)

    }

    override fun onDestroy() {
        // A splash left before the delay ends opens nothing
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun launchNow() {
        val configuration = resources.configuration
        // On a device with no touchscreen that CastUtils.isTv does not flag, uiMode is set to the
        // television type and pushed into the resources before the next screen starts.
        if (configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
            if (!CastUtils.isTv(this)) {
                MyUtils.log("is running on TV")
                configuration.uiMode = Configuration.UI_MODE_TYPE_TELEVISION
                this@SplashActivity.resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        if (!Prefs.getSetup(this)) {
            startAct(DisclaimerActivity::class.java)
        } else {
            if (Prefs.getActivation(this)) {
                startAct(HomeActivity::class.java)
            } else {
                startAct(ActivateActivity::class.java)
            }
        }
        // Finishing after every route keeps Back from returning to the splash.
        finish()

    }


}

/*
 * Shows the lifetime activation status from three stored flags, or forwards to
 * YearlyActivationStatus. All checks run only when the general activation flag is set. A yearly
 * plan without the one-time flag opens the yearly screen and closes this one. A one-time plan
 * fills in the lifetime label and the active state. If neither plan flag is set, the activation
 * flag is cleared.
 */
package com.briletra.home

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.startAct

class LifetimeActivationStatus : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lifetime_activation_status)
        val one = Prefs.getActivationOneTime(this)
        val activation = Prefs.getActivation(this)
        val yearly = Prefs.getActivationYearly(this)
        // With activation false, nothing is changed and the layout keeps its default texts.
        if (activation) {
            if (!one && yearly) {
                startAct(YearlyActivationStatus::class.java)
                finish()
                // Returning after finish keeps the code below from touching this screen's views.
                return
            }
            if (one) {
                findViewById<TextView>(R.id.tv_activation).text =
                    getString(R.string.life_time_activation)
                findViewById<TextView>(R.id.tv_status).text =
                    getString(if (one) R.string.active else R.string.not_active)
            } else {
                if (yearly) {
                    startAct(YearlyActivationStatus::class.java)
                    finish()
                    return
                } else {
                    // Activation is set but neither plan is. Clearing the flag makes
                    // SplashActivity route to ActivateActivity on the next launch.
                    Prefs.putActivation(this, false)
                }

            }
        }
    }
}

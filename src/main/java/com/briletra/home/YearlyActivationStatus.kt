/*
 * Shows yearly-plan billing details from prefs. It reads the next billing time in milliseconds; -1
 * means none is stored, and the layout keeps its defaults. Otherwise it shows that date, a date
 * one year later in the stored format, and yes or no for auto-renew.
 */
package com.briletra.home

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.utils.MyUtils

class YearlyActivationStatus : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yearly_activation_status)
        val isActive = Prefs.getActivation(this)
        val nextBillingLong = Prefs.getNextBilling(this)
        // One year in milliseconds
        val nextLong = nextBillingLong + 31556926000
        val isChecked = Prefs.getAutoRenewBilling(this)

        // The sum above is computed before this check but only displayed after it.
        if (nextBillingLong == -1L) {
            return
        }
        findViewById<TextView>(R.id.tv_next_billing).text = MyUtils.getDate(nextBillingLong, Prefs.getFormats(this))
        findViewById<TextView>(R.id.tv_is_trial).text = MyUtils.getDate(nextLong, Prefs.getFormats(this))
        findViewById<TextView>(R.id.tv_expiry).text = getString(if (isChecked) R.string.yes else R.string.no)
    }
}

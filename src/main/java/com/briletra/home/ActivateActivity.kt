/*
 * Runs the yearly subscription purchase screen through the billing helper MyBillingUtility, which
 * reports back through the MyInappBillingListener callbacks below. On each resume it connects to
 * the store. When the connection is ready, it checks existing purchases and requests the yearly
 * product's details. The details fill yearlyDetails and the price text, and the button then
 * launches the purchase flow. Purchase updates are acknowledged if needed. A confirmed yearly
 * purchase sets the activation flag in Prefs and opens ActivateSuccessActivity.
 */
package com.briletra.home

import android.os.Bundle
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.briletra.R
import com.briletra.base.BaseActivity
import com.briletra.common.Prefs
import com.briletra.inAppBilling.MyBillingUtility
import com.briletra.inAppBilling.MyInappBillingListener
import com.briletra.repository.startAct
import com.briletra.settings.ActivateSuccessActivity
import com.briletra.utils.MyUtils.Companion.log
import com.briletra.utils.MyUtils.Companion.popup
import com.briletra.utils.MyUtils.Companion.showLongToast
import com.briletra.utils.MyUtils.Companion.showToast

class ActivateActivity : BaseActivity(), MyInappBillingListener {

    lateinit var myBillingUtility: MyBillingUtility
    /**
     * Stays null until onSkuDetailsResponse receives the yearly product; the buy button treats
     * null as "details not loaded yet".
     */
    private var yearlyDetails: SkuDetails?=null
    /**
     * Read from the launching intent; 1 switches the hint to the renewal text, and any other value
     * (default 0) keeps the activation hint.
     */
    var expired = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate)

        expired = intent.getIntExtra("expired", 0)

        findViewById<TextView>(com.briletra.player.R.id.btn_yearly).setOnClickListener {
            // With no product details yet, a tap only asks the store again; the purchase can only
            // start after a later tap.
            if (yearlyDetails == null) {
                showToast(this, getString(R.string.connecting_store))
                refresh()
            } else {
                // Only the launch result is checked here; the outcome of the purchase itself
                // arrives later in onPurchasesUpdated.
                val br = myBillingUtility.launchBillingFlow(this, yearlyDetails)
                if (br != BillingClient.BillingResponseCode.OK) {
                    showLongToast(this, getString(R.string.an_error_try_later))
                }
            }
        }
        // Set after the click handler is installed, but the handler can only run once onCreate has
        // returned, so the lateinit field is ready by then.
        myBillingUtility = MyBillingUtility.getInstance(this)
        myBillingUtility.setMyInappBillingListener(this)
    }

    fun refresh() {
        myBillingUtility.querySkuDetailsAsync(MyBillingUtility.getYearlyProduct())
    }

    fun showPrice() {
        val symbol = yearlyDetails?.iconUrl
        val price = yearlyDetails?.price
        log("price $price     symbol $symbol")
        val hint_activate = getString(R.string.hint_activate, price)
        if (expired == 1) {
            // post queues the text change on the view's UI thread, so this also works when the
            // details callback arrives off the main thread.
            findViewById<TextView>(com.briletra.player.R.id.tv_hint_activate).post {
                var hint = getString(R.string.expired_renew)
                // With a price of "$9.99", the hint becomes the renewal text, then a tab, then
                // "$9.99".
                hint += "\t$price"
                findViewById<TextView>(com.briletra.player.R.id.tv_hint_activate).text = hint
            }
        } else {
            findViewById<TextView>(com.briletra.player.R.id.tv_hint_activate).post {
                findViewById<TextView>(com.briletra.player.R.id.tv_hint_activate).text = hint_activate
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showToast(this, getString(R.string.connecting_store))
        myBillingUtility.startConnection()
        // If the helper is already connected, purchases are queried at once; otherwise
        // onConnectionReady runs the same query once the connection completes.
        if (myBillingUtility.isConnected) {
            myBillingUtility.queryPurchasesYearlyAsync()
        }
    }

    override fun onConnectionReady() {
        log("onConnectionReady")
        myBillingUtility.queryPurchasesYearlyAsync()
        // Runs alongside the purchase query so that the price is shown even when nothing is owned.
        refresh()
    }


    override fun onConnectionAborted() {
        log("onConnectionAborted")
        findViewById<TextView>(com.briletra.player.R.id.tv_notice).text = getString(R.string.dis_f_google_play)
        // Disabling the button stops taps from reaching refresh or launchBillingFlow while the
        // store is unreachable.
        findViewById<TextView>(com.briletra.player.R.id.btn_yearly).isEnabled = false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult?, purhcases: MutableList<Purchase>?) {
        log("onPurchasesUpdated")

        if (purhcases != null && purhcases.isNotEmpty()) {
            purhcases.forEach { purchase ->
                purchase.skus.forEach { sku ->
                    if (sku == "com.briletra.yearly                                               ".trim() && purchase.purchaseState == 1) {
                        // An unacknowledged purchase waits for onAcknowledgePurchaseResponse
                        // before success is shown; an already acknowledged one succeeds at once.
                        if (!purchase.isAcknowledged) {
                            myBillingUtility.acknowledgePurchase(purchase)
                        } else {
                            onPurchaseSuccessful()
                        }
                        // Stored in both branches, so activation is recorded even while
                        // acknowledgement is still in flight.
                        Prefs.putActivationYearly(this, true)
                    } else if (sku == "com.briletra.yearly                                               ".trim() && purchase.purchaseState == 2) {
                        onPurhcasePending()
                    }
                }
            }
        } else {
            log("onPurchasesUpdated list is empty")
        }

    }

    private fun onPurchaseSuccessful() {
        log("onPurchaseSuccessful")
        startAct(this, ActivateSuccessActivity::class.java)
        finish()
    }

    private fun onPurhcasePending() {
        // OK only closes the dialog; exit closes this screen.
        popup(this, getString(R.string.payment_pending), null, getString(R.string.ok), getString(R.string.exit), {}, { finish() })
    }

    private fun onPurchaseFailure(code: Int) {
        log("onPurchaseFailure")
        // Codes not listed, and DEVELOPER_ERROR, leave the message empty, so the toast shows no
        // text.
        var msg = ""
        when (code) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                msg = "Service timeout. Please check your internet connection."
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                msg = "Your device does not support this feature"
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                msg = "Service disconnected, try later."
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                msg = "You cancelled the operation"
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                msg = "Billing unavailable"
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                msg = "Item unavailable"
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                msg = ""
            }
            BillingClient.BillingResponseCode.ERROR -> {
                msg = "Some error"
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                msg = "You do not own this item"
            }
        }
        showLongToast(this, msg)
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult?, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            // The query asks only for the yearly product, so the first entry is taken as its
            // details.
            yearlyDetails = skuDetailsList.get(0)
            showPrice()
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val code = billingResult.responseCode

        // ITEM_ALREADY_OWNED is treated as success, as if the acknowledgement had just gone
        // through.
        if (code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            onPurchaseSuccessful()
            if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                log("item already owned")
            }
        } else {
            onPurchaseFailure(code)
        }
    }
}

/*
 * Wraps one BillingClient for the whole app. getInstance builds it once on the application
 * context, and startConnection opens the link to the store. The query, launch and acknowledge
 * calls then run against that client. Every asynchronous answer, and the store's own purchase
 * updates, goes to the single MyInappBillingListener held at that moment. A screen therefore has
 * to set itself as listener before it calls startConnection or a query, or the answer is dropped.
 */
package com.briletra.inAppBilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The Google Play billing client for the yearly subscription, shared by the screens that check or
 * sell it. Results go to the listener last set.
 */
class MyBillingUtility private constructor(context: Context) : PurchasesUpdatedListener {

    companion object {
        private var instance: MyBillingUtility? = null

        fun getInstance(context: Context): MyBillingUtility {
            // The application context keeps the shared instance from holding on to the activity
            // that asked for it first.
            return instance ?: MyBillingUtility(context.applicationContext).also { instance = it }
        }

        fun getYearlyProduct(): String {
            return "com.briletra.yearly"
        }
    }

    /**
     * Setting a new listener replaces the old one; while none is set, results are dropped.
     */
    private var listener: MyInappBillingListener? = null

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    val isConnected: Boolean
        get() = billingClient.isReady

    fun setMyInappBillingListener(myInappBillingListener: MyInappBillingListener) {
        listener = myInappBillingListener
    }

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any code other than OK, such as BILLING_UNAVAILABLE, is reported as aborted, and
                // nothing here retries.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener?.onConnectionReady()
                } else {
                    listener?.onConnectionAborted()
                }
            }

            override fun onBillingServiceDisconnected() {
                listener?.onConnectionAborted()
            }
        })
    }

    /**
     * Owned subscriptions come back through the same onPurchasesUpdated callback as a finished
     * purchase flow.
     */
    fun queryPurchasesYearlyAsync() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            listener?.onPurchasesUpdated(billingResult, purchases)
        }
    }

    fun querySkuDetailsAsync(sku: String) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            listener?.onSkuDetailsResponse(billingResult, skuDetailsList)
        }
    }

    /**
     * Opens the store's purchase screen; the purchase itself comes back through
     * onPurchasesUpdated. Returns the store's response code.
     */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails?): Int {
        // skuDetails must not be null: the !! throws NullPointerException before the flow opens.
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build()
        return billingClient.launchBillingFlow(activity, params).responseCode
    }

    fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            listener?.onAcknowledgePurchaseResponse(billingResult)
        }
    }

    /**
     * The billing client calls this for purchases made in a flow, because setListener(this)
     * registered this object.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        listener?.onPurchasesUpdated(billingResult, purchases)
    }
}

package com.briletra.inAppBilling

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * What MyBillingUtility reports to the screen that uses it. Every call arrives on the main thread.
 */
interface MyInappBillingListener {
    fun onSkuDetailsResponse(billingResult: BillingResult?, skuDetailsList: MutableList<SkuDetails>?)

    /**
     * The owned subscriptions after queryPurchasesYearlyAsync, and the purchases after a purchase
     * flow.
     */
    fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?)

    fun onConnectionReady()

    /**
     * The store could not be reached (no store on the device, billing unavailable) or the
     * connection dropped.
     */
    fun onConnectionAborted()

    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

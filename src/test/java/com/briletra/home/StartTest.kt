/*
 * Follows the app from its launcher entry through the splash, the terms and the purchase gate to
 * Home. It also checks how Home and the activation status screens read and change the stored
 * setup, activation and billing values. Each test stores only what it needs, so behindTheGate is
 * called explicitly wherever a test must reach Home. Billing is driven by calling
 * onPurchasesUpdated with hand-built results.
 */
package com.briletra.home

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.host.Host
import com.briletra.host.PanelStub
import com.briletra.repository.models.ProfileUser
import com.briletra.settings.ActivateSuccessActivity
import com.briletra.settings.DisclaimerActivity
import com.briletra.utils.MyUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first start (terms, the purchase gate) and the activation status, with the gate's rules. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = Host()
    /**
     * The package's launcher intent, read again on each access.
     */
    private val launcher: Intent get() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    /**
     * Setup, activation and a current user are what let the splash go on to Home.
     */
    private fun behindTheGate() {
        Prefs.putSetup(context, true)
        Prefs.putActivation(context, true)
        Prefs.putCurrentUser(context, ProfileUser(1, "Demo", PanelStub.url, "demo", "demo1234"))
    }

    @Test
    fun firstStartShowsTheTermsThenThePurchaseGateWhichHolds() {
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        host.start(launcher)
        // 3100 ms lets the splash's wait run out before the next screen is checked.
        host.pass(3100)
        assertTrue(host.top is DisclaimerActivity)
        assertTrue(text("et_name").startsWith("LICENSE AGREEMENT"))
        host.click("btn_positive")
        assertTrue(Prefs.getSetup(context))
        assertTrue(host.top is ActivateActivity)
        assertEquals(context.getString(R.string.dis_f_google_play), text("tv_notice"))
        // The yearly button is disabled, so clicking it neither leaves the gate nor stores
        // activation.
        assertFalse(host.find("btn_yearly")!!.isEnabled)
        host.click("btn_yearly")
        host.pass(500)
        assertTrue(host.top is ActivateActivity)
        assertFalse(Prefs.getActivation(context))
    }

    @Test
    fun laterStartsGoStraightToTheGateAndWithTheActivationStoredToHome() {
        Prefs.putSetup(context, true)
        host.start(launcher)
        host.pass(3100)
        assertTrue(host.top is ActivateActivity)
        behindTheGate()
        host.start(launcher)
        host.pass(3100)
        assertTrue(host.top is HomeActivity)
    }

    @Test
    fun homeClosesTheGateUnlessTheStoreKnowsAPurchasedYearlySubscription() {
        // Builds a store purchase from JSON in which only the product id and purchaseState vary;
        // purchaseTime is the value later expected as the next billing time.
        fun purchase(sku: String, state: Int) = Purchase(
            """{"productId":"$sku","purchaseState":$state,"purchaseTime":1700000000000,"autoRenewing":true,"acknowledged":true,"purchaseToken":"t"}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // The refused cases are no list, an empty list, the yearly product in state 4, and another
        // product in state 0.
        val refused = listOf(null, mutableListOf<Purchase>(), mutableListOf(purchase("com.briletra.yearly", 4)), mutableListOf(purchase("other", 0)))
        for (purchases in refused) {
            behindTheGate()
            val home = host.start(Intent(context, HomeActivity::class.java)) as HomeActivity
            home.onPurchasesUpdated(ok, purchases)
            host.settle()
            assertFalse(Prefs.getActivation(context))
            // Each refusal clears activation and puts a screen on top whose intent carries expired
            // set to 1.
            assertEquals(1, host.top!!.intent.getIntExtra("expired", 0))
        }
        behindTheGate()
        val home = host.start(Intent(context, HomeActivity::class.java)) as HomeActivity
        // An unavailable store answer followed by a purchased yearly one leaves activation stored
        // and Home on top.
        home.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_UNAVAILABLE).build(), null)
        home.onPurchasesUpdated(ok, mutableListOf(purchase("com.briletra.yearly", 0)))
        host.settle()
        assertTrue(Prefs.getActivation(context))
        assertTrue(host.top is HomeActivity)
        // The next billing time is taken from purchaseTime, and auto-renew from autoRenewing.
        assertEquals(1700000000000, Prefs.getNextBilling(context))
        assertTrue(Prefs.getAutoRenewBilling(context))
    }

    @Test
    fun confirmingTheActivationOpensHomeWhereBackAsksBeforeLeavingTheApp() {
        Prefs.putCurrentUser(context, ProfileUser(1, "Demo", PanelStub.url, "demo", "demo1234"))
        host.start(Intent(context, ActivateSuccessActivity::class.java))
        host.click("btn_positive")
        assertTrue(Prefs.getActivation(context))
        assertTrue(host.top is HomeActivity)
        host.back() // the cast introduction goes first
        host.back()
        assertEquals(context.getString(R.string.exit_confirm), text("tv_title"))
        // Declining the exit question keeps Home; confirming it later closes the last activity.
        host.click("btn_negative")
        assertTrue(host.top is HomeActivity)
        host.back()
        host.click("btn_positive")
        assertNull(host.top)
    }

    @Test
    fun activationStatusScreensShowWhatIsStored() {
        host.start(Intent(context, YearlyActivationStatus::class.java))
        // With nothing stored, the next billing field is blank.
        assertEquals("", text("tv_next_billing"))
        val bought = 1_700_000_000_000L
        Prefs.putNextBilling(context, bought)
        Prefs.putAutoRenewBilling(context, true)
        Prefs.putActivation(context, true)
        Prefs.putActivationYearly(context, true)
        // With the yearly flag stored, the lifetime screen hands over to the yearly one.
        host.start(Intent(context, LifetimeActivationStatus::class.java))
        assertTrue(host.top is YearlyActivationStatus)
        val format = Prefs.getFormats(context)
        assertEquals(MyUtils.getDate(bought, format), text("tv_next_billing"))
        // tv_is_trial shows the billing time plus the fixed span the screen adds, and tv_expiry
        // reads yes with auto-renew and activation stored.
        assertEquals(MyUtils.getDate(bought + 31_556_926_000L, format), text("tv_is_trial"))
        assertEquals(context.getString(R.string.yes), text("tv_expiry"))
        // Opening the lifetime screen without the yearly flag clears the stored activation.
        Prefs.putActivationYearly(context, false)
        host.start(Intent(context, LifetimeActivationStatus::class.java))
        assertFalse(Prefs.getActivation(context))
    }
}

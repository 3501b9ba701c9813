/*
 * Home screen that sends the user to the catalog screens, queues background refresh jobs on
 * MyRefreshService and keeps "updated ago" labels current. Labels are rebuilt from the refresh
 * timestamps in Prefs whenever a refreshing LiveData flag turns false or a refreshed broadcast
 * arrives. On every resume it re-attaches the cast listener and starts a full refresh if the
 * configured interval has passed. It also redirects to the playlist screen when any credential is
 * empty and updates the network icon. At creation it connects the billing utility, and purchase
 * results decide whether activation is revoked. The broadcast receiver is registered in onStart
 * and unregistered in onStop.
 */
package com.briletra.home

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.IntroductoryOverlay
import androidx.mediarouter.app.MediaRouteButton
import com.briletra.R
import com.briletra.base.BaseActivity
import com.briletra.catchup.CatchupCategoriesActivity
import com.briletra.chromecast.CastUtils
import com.briletra.common.MyReceiver
import com.briletra.common.Prefs
import com.briletra.common.TimeAgo
import com.briletra.inAppBilling.MyBillingUtility
import com.briletra.inAppBilling.MyInappBillingListener
import com.briletra.liveTv.CategoriesActivity
import com.briletra.movie.MoviesActivity
import com.briletra.multiscreen.ChooseMultiScreenActivity
import com.briletra.multiscreen.MultiScreenActivity
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.series.SeriesActivity
import com.briletra.settings.MyPlaylists
import com.briletra.settings.SettingsHomeActivity
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

class HomeActivity : BaseActivity(), View.OnClickListener, MyInappBillingListener {

    /**
     * Holds the cast overlay while it is on screen and is cleared when the overlay is dismissed,
     * so onBackPressed can tell whether Back should close the overlay or ask to exit.
     */
    private var mIntroductoryOverlay: IntroductoryOverlay? = null
    private var mCastContext: CastContext? = null
    /**
     * Kept so the same listener instance can be removed in onPause and before a new one is added
     * in setUpCast; otherwise repeated resumes would stack listeners.
     */
    private var mCastStateListener: CastStateListener? = null
    lateinit var databaseHandler: DatabaseHandler
    lateinit var myBillingUtility: MyBillingUtility
    /**
     * Built once in onStart and reused on later starts, so the instance that onStop unregisters is
     * the one that was registered.
     */
    private var receiver: MyReceiver? = null
    /**
     * A single animation object is shared by all three refresh icons.
     */
    lateinit var spinAnim: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<ImageView>(R.id.btn_settings).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_live_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_movies).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_series).setOnClickListener(this)
        findViewById<View>(R.id.btn_catchup).setOnClickListener(this)
        findViewById<View>(R.id.btn_playlist_provider).setOnClickListener(this)
        findViewById<View>(R.id.btn_app_activation_status).setOnClickListener(this)
        findViewById<View>(R.id.btn_refresh).setOnClickListener(this)
        databaseHandler = DatabaseHandler(this)
        findViewById<ImageView>(R.id.btn_refresh_live_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_refresh_movies).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_refresh_series).setOnClickListener(this)
        findViewById<View>(R.id.btn_sports).setOnClickListener { startAct(this, com.briletra.sportsGuide.CategoriesActivity::class.java) }

        findViewById<View>(R.id.btn_multiscreen).setOnClickListener {
            val savedLayout = Prefs.get(this, "multi-layout")
            // Only a saved layout number from 1 to 5 offers the restore prompt; any other value
            // goes straight to the layout chooser, and answering No also opens the chooser.
            if (savedLayout in 1..5) {
                MyUtils.popup(this, "Restore the previously chosen layout and channels ?", null, getString(R.string.yes), getString(R.string.no), {
                    val intent = Intent(this, MultiScreenActivity::class.java)
                    intent.putExtra("restore", true)
                    startActivity(intent)
                }, { startAct(this, ChooseMultiScreenActivity::class.java) })
            } else startAct(this, ChooseMultiScreenActivity::class.java)
        }

        spinAnim = AnimationUtils.loadAnimation(this, R.anim.spin)
        // A true flag starts the spin on the live TV icon; false stops it and rebuilds the labels
        // at once, so the new timestamp shows as soon as the job ends. Observing with this
        // activity as owner stops delivery once it is destroyed.
        MyRefreshService.tvRefreshing.observe(this, {
            if (it) findViewById<ImageView>(R.id.btn_refresh_live_tv).startAnimation(spinAnim) else {
                findViewById<ImageView>(R.id.btn_refresh_live_tv).clearAnimation()
                setAgos()
            }
        })

        MyRefreshService.moviesRefreshing.observe(this, {
            if (it) findViewById<ImageView>(R.id.btn_refresh_movies).startAnimation(spinAnim) else {
                findViewById<ImageView>(R.id.btn_refresh_movies).clearAnimation()
                setAgos()
            }
        })

        MyRefreshService.seriesRefreshing.observe(this, {
            if (it) findViewById<ImageView>(R.id.btn_refresh_series).startAnimation(spinAnim) else {
                findViewById<ImageView>(R.id.btn_refresh_series).clearAnimation()
                setAgos()
            }
        })

        // A launch carrying a refresh_all extra reuses the Refresh all click path, which queues
        // all three jobs.
        if (intent != null && intent.hasExtra("refresh_all")) onClick(findViewById(R.id.btn_refresh))

        // The billing connection starts here; checkAppActivation registers this activity as the
        // listener before connecting, so the callbacks below receive the results.
        myBillingUtility = MyBillingUtility.getInstance(this)
        checkAppActivation()
        MyUtils.copyWebSite(this)
        setUpCast()
    }

    private fun setUpCast() {
        CastUtils.setupCast(this) { mCastContext ->
            this.mCastContext = mCastContext
            // The route button is made visible only inside the setup callback.
            findViewById<MediaRouteButton>(R.id.media_route_button).visibility = View.VISIBLE
            // The listener shows the cast overlay on every state change except
            // NO_DEVICES_AVAILABLE. The one added by an earlier call (onCreate, then onResume) is
            // removed first.
            mCastStateListener?.let { mCastContext.removeCastStateListener(it) }
            mCastStateListener = CastStateListener { newState -> if (newState != CastState.NO_DEVICES_AVAILABLE) showIntroductoryOverlay() }.apply { mCastContext!!.addCastStateListener(this) }
            CastButtonFactory.setUpMediaRouteButton(this@HomeActivity, findViewById<MediaRouteButton>(R.id.media_route_button))
        }
    }

    private fun showIntroductoryOverlay() {
        mIntroductoryOverlay?.remove()
        // Any earlier overlay is removed first, and a new one is built only while the route button
        // is visible. The build is posted to the button so it runs after layout has placed it.
        if (findViewById<MediaRouteButton>(R.id.media_route_button).visibility == View.VISIBLE) {
            findViewById<MediaRouteButton>(R.id.media_route_button).post {
                // setSingleTime limits the overlay to a single showing, and the dismiss listener
                // clears the field so Back falls back to the exit prompt.
                mIntroductoryOverlay = IntroductoryOverlay.Builder(this, findViewById<MediaRouteButton>(R.id.media_route_button)).setTitleText(getString(R.string.intro_cast)).setSingleTime().setOnOverlayDismissedListener { mIntroductoryOverlay = null }.build()
                mIntroductoryOverlay?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setUpCast()
        checkAutoUpdate()
        val currentUser = UserHelper.getCurrentUser(this)
        // If the host URL, user name or password is empty, the user is sent to the playlist list
        // and the whole task is finished; the clock and network setup below still run in this
        // call.
        if (TextUtils.isEmpty(currentUser.hostUrl) || TextUtils.isEmpty(currentUser.userName) || TextUtils.isEmpty(currentUser.password)) {
            startAct(this, MyPlaylists::class.java)
            finishAffinity()
        } else setAgos()
        val clock = findViewById<TextClock>(R.id.clock)
        MyUtils.setupClock(clock)

        // Each connection code picks its icon; a value not listed leaves the icon unchanged.
        when (MyUtils.checkConnection(this)) {
            -2 -> findViewById<ImageView>(R.id.btn_network).setImageResource(R.drawable.ic_empty)
            -1 -> findViewById<ImageView>(R.id.btn_network).setImageResource(R.drawable.ic_disconnected)
            1 -> findViewById<ImageView>(R.id.btn_network).setImageResource(R.drawable.ic_cellular)
            2 -> findViewById<ImageView>(R.id.btn_network).setImageResource(R.drawable.ic_wifi)
            3 -> findViewById<ImageView>(R.id.btn_network).setImageResource(R.drawable.ic_ethernet)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here stops overlays from appearing while paused; onResume adds a
        // fresh one through setUpCast.
        if (mCastStateListener != null && mCastContext != null) mCastContext!!.removeCastStateListener(
            mCastStateListener!!
        )
    }

    override fun onStart() {
        super.onStart()
        if (receiver == null) {
            receiver =
                MyReceiver { _, intent ->
                    try {
                        // All three actions just rebuild the labels, and any exception is
                        // swallowed so a failed label update cannot crash the receiver.
                        when (intent?.action) {
                            "com.app.refreshed_tv" -> setAgos()
                            "com.app.refreshed_movie" -> setAgos()
                            "com.app.refreshed_series" -> setAgos()
                        }
                    } catch (t: Throwable) {
                    }
                }
        }
        val filter = IntentFilter()
        filter.addAction("com.app.refreshed_tv")
        filter.addAction("com.app.refreshed_movie")
        filter.addAction("com.app.refreshed_series")
        // On Android 13 and later the receiver is registered as not exported, so other apps cannot
        // deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
    }

    /**
     * Each per-catalog refresh button queues one job and shows a toast. Refresh all queues the TV,
     * movie and series jobs in that order, and ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_refresh_live_tv -> {
                MyRefreshService.enqueueWork(this, "com.app.refresh_tv")
                MyUtils.showToast(this, getString(R.string.tv_refreshing))
            }
            R.id.btn_refresh_movies -> {
                MyRefreshService.enqueueWork(this, "com.app.refresh_movie")
                MyUtils.showToast(this, getString(R.string.movies_refreshing))
            }
            R.id.btn_refresh_series -> {
                MyRefreshService.enqueueWork(this, "com.app.refresh_series")
                MyUtils.showToast(this, getString(R.string.series_refreshing))
            }
            R.id.btn_live_tv -> {
                val intent = Intent(this, CategoriesActivity::class.java)
                intent.putExtra("categories_type", 1)
                startActivity(intent)
            }
            R.id.btn_movies -> {
                startActivity(Intent(this, MoviesActivity::class.java))
            }
            R.id.btn_series -> {
                startActivity(Intent(this, SeriesActivity::class.java))
            }
            R.id.btn_settings -> startActivity(Intent(this, SettingsHomeActivity::class.java))
            R.id.btn_playlist_provider -> startActivity(Intent(this, IptvProviderActivity::class.java))
            R.id.btn_refresh -> {
                MyRefreshService.enqueueWork(this, "com.app.refresh_tv")
                MyRefreshService.enqueueWork(this, "com.app.refresh_movie")
                MyRefreshService.enqueueWork(this, "com.app.refresh_series")
                MyUtils.showToast(this, getString(R.string.all_refreshing))
            }
            R.id.btn_catchup -> startActivity(Intent(this, CatchupCategoriesActivity::class.java))
            R.id.btn_app_activation_status -> startAct(this, YearlyActivationStatus::class.java)
        }
    }

    /**
     * Each label is overwritten only when TimeAgo returns non-empty text for its stored timestamp;
     * an empty result leaves the previous text in place.
     */
    fun setAgos() {
        val tvAgo = TimeAgo.get(Prefs.getTvRefresh(this))
        if (!TextUtils.isEmpty(tvAgo)) findViewById<TextView>(R.id.tv_update_live_tv).text = getString(R.string.updated_10_mins_ago, tvAgo)
        val moviesAgo = TimeAgo.get(Prefs.getMoviesRefresh(this))
        if (!TextUtils.isEmpty(moviesAgo)) findViewById<TextView>(R.id.tv_update_movies).text = getString(R.string.updated_10_mins_ago, moviesAgo)
        val seriesAgo = TimeAgo.get(Prefs.getSeriesRefresh(this))
        if (!TextUtils.isEmpty(seriesAgo)) findViewById<TextView>(R.id.tv_update_series).text = getString(R.string.updated_10_mins_ago, seriesAgo)
    }

    /**
     * The interval is the unit hours times the stored count. For example, type 2 with count 3
     * gives 168 × 3 = 504 hours, and if more than that has passed since the last TV refresh, all
     * three catalogs are refreshed. Any type other than 2 or 3 keeps the 24-hour unit.
     */
    private fun checkAutoUpdate() {
        // refresh interval unit in hours: day, week (2) or month (3)
        var hours = 24
        when (Prefs.getRefType(this)) {
            2 -> hours = 168
            3 -> hours = 720
        }
        val no = Prefs.getRefNo(this)
        val millis = MyUtils.millisInHour(hours * no)
        // Only the TV timestamp is checked, even though a full refresh also queues movies and
        // series.
        val lastRefreshTime = Prefs.getTvRefresh(this)
        // A stored value of -1 skips the automatic refresh entirely.
        if (lastRefreshTime == -1L) return
        val current = System.currentTimeMillis()
        val elapsed = current - lastRefreshTime
        if (elapsed > millis) onClick(findViewById(R.id.btn_refresh))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so the receiver is active only while the screen
        // is started.
        unregisterReceiver(receiver)
    }

    /**
     * Back first closes a showing cast overlay; only when none is showing does it ask the user to
     * confirm exit.
     */
    override fun onBackPressed() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay?.remove()
            mIntroductoryOverlay = null
        } else MyUtils.popup(this, getString(R.string.exit_confirm), null, getString(R.string.yes), getString(R.string.no), { finish() }, {})
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The settings key is consumed and opens settings; all other keys keep the default
        // handling.
        return when (keyCode) {
            // Settings key
            KeyEvent.KEYCODE_SETTINGS -> {
                startAct(this, SettingsHomeActivity::class.java)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun checkAppActivation() {
        myBillingUtility.setMyInappBillingListener(this)
        myBillingUtility.startConnection()
    }

    /**
     * Both activation flags are cleared before the activation screen opens with expired set to 1.
     * finishAffinity then closes every activity in the task, so Back cannot return to the home
     * screen.
     */
    fun disAllowUser() {
        Prefs.putActivation(this, false)
        Prefs.putActivationYearly(this, false)
        val intent = Intent(this, ActivateActivity::class.java)
        intent.putExtra("expired", 1)
        startActivity(intent)
        finishAffinity()
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult?, skuDetailsList: MutableList<SkuDetails>?) {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        // Only an OK result is acted on; any other response code, or a null result, leaves
        // activation as it was. With OK, a null purchase list revokes activation.
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                disAllowUser()
            } else {
                var valid = false
                // Purchased items are acknowledged if needed, and only the yearly SKU marks the
                // user as valid. A pending or unspecified purchase revokes activation at once and
                // returns, even if an earlier item was valid. For example, a yearly purchase
                // followed by a pending one ends revoked, and an empty list leaves valid false and
                // also revokes.
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        //if item is purchased
                        if (!purchase.isAcknowledged) myBillingUtility.acknowledgePurchase(purchase)
                        for (sku in purchase.skus) {
                            when (sku) {
                                "com.briletra.yearly" -> {
                                    valid = true
                                    // The purchase time is what gets stored as the next billing
                                    // value, together with the auto-renew flag.
                                    Prefs.putNextBilling(this, purchase.purchaseTime)
                                    Prefs.putAutoRenewBilling(this, purchase.isAutoRenewing)
                                }
                            }
                        }
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING || purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        //if purchase is pending or unknown
                        disAllowUser()
                        return
                    }
                }
                if (!valid) disAllowUser()
            }
        }
    }

    override fun onConnectionReady() {
        // The yearly purchase query starts only once the billing connection reports ready.
        myBillingUtility.queryPurchasesYearlyAsync()
    }

    override fun onConnectionAborted() {
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }
}

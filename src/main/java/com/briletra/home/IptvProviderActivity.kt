/*
 * Shows an IPTV account's status by calling the provider's player_api.php with the stored user's
 * host and credentials, then filling the status layout from the JSON reply. onCreate loads the
 * current user, shows a loading dialog that cannot be cancelled, and calls refresh; the refresh
 * button calls it again. refresh runs a blocking Retrofit call on the IO dispatcher, parses the
 * body into IptvUser with Gson, and switches to Main to set the views. Any failure dismisses the
 * dialog and hands the activity to updateUser.
 */
package com.briletra.home

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ccom.alliptv.player.repository.RetrofitClient

import com.google.gson.Gson
import com.briletra.R
import com.briletra.profiles.IptvUser
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.updateUser
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IptvProviderActivity : AppCompatActivity() {
    /**
     * Loading dialog, shown once in onCreate and dismissed on success, on failure, by its negative
     * button, or in onDestroy.
     */
    lateinit var pd: Dialog
    lateinit var user: ProfileUser
    /**
     * Set to false after the first successful load, so only later refreshes show the "refreshed"
     * toast.
     */
    var isFirstTime = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iptv_provider_status_new)
        user = UserHelper.getCurrentUser(this)
        pd = Dialog(this)

        val v = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        v.findViewById<View>(R.id.btn_negative).setOnClickListener {
            pd.dismiss()
            finish()
        }
        pd.setContentView(v)
        // Back cannot dismiss the dialog; only btn_negative, which also closes the screen, or a
        // finished request removes it.
        pd.setCancelable(false)
        pd.create()
        pd.show()
        refresh()
        // The dialog is not shown again here, so later refreshes run without a loading indicator.
        findViewById<TextView>(R.id.btn_refresh).setOnClickListener { refresh() }
    }

    fun refresh() {
        // Each call builds a new scope, so every tap starts its own request; execute() blocks,
        // which is why it runs on Dispatchers.IO.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Uri.encode escapes the credentials, e.g. "a b&c" becomes "a%20b%26c", so they
                // cannot break the query; hostUrl is inserted as stored.
                val url = "${user.hostUrl}/player_api.php?username=${Uri.encode(user.userName)}&password=${Uri.encode(user.password)}"
                val response = RetrofitClient.api.getString(url).execute()
                if (response.isSuccessful) {
                    val body = response.body()
                    val iptvUser: IptvUser = Gson().fromJson(body, IptvUser::class.java)
                    // Views may only be touched on the main thread, so all UI work happens inside
                    // this block.
                    withContext(Dispatchers.Main) {
                        pd.dismiss()
                        val userInfo = iptvUser.user_info
                        val serverInfo = iptvUser.server_info
                        findViewById<TextView>(R.id.tv_name).text = this@IptvProviderActivity.user.name
                        findViewById<TextView>(R.id.tv_username).text = userInfo.username
                        findViewById<TextView>(R.id.tv_playlist_status).text = userInfo.status
                        // The comparison ignores case, so "Active" keeps the default background;
                        // any other status turns it red.
                        if (!userInfo.status.equals("active", true)) {
                            findViewById<TextView>(R.id.tv_playlist_status).setBackgroundColor(android.graphics.Color.RED)
                        }

                        // Timestamps arrive in seconds
                        findViewById<TextView>(R.id.tv_expiry).text =
                            MyUtils.getDate(userInfo.exp_date?.toLong()?.times(1000), "MMM dd, yyyy")
                        findViewById<TextView>(R.id.tv_is_trial).text =
                            if (userInfo.is_trial == "0") "No" else "Yes"
                        findViewById<TextView>(R.id.tv_action_cons).text = userInfo.active_cons

                        // The same seconds-to-milliseconds step as the expiry: "1700000000"
                        // becomes 1700000000000. A null field stays null, and a non-numeric one
                        // throws and lands in the catch below.
                        findViewById<TextView>(R.id.tv_created_on).text = MyUtils.getDate(
                            userInfo.created_at?.toLong()?.times(1000),
                            "MMM dd, yyyy"
                        )
                        findViewById<TextView>(R.id.tv_max_cons).text = userInfo.max_connections
                        findViewById<ScrollView>(R.id.scroll_view).visibility = View.VISIBLE
                        if (!isFirstTime) {
                            MyUtils.showToast(
                                this@IptvProviderActivity,
                                getString(R.string.refreshed)
                            )
                        }

                        isFirstTime = false
                    }
                } else {
                    // Reached on a non-2xx HTTP reply.
                    MyUtils.log("response not successfull")
                    withContext(Dispatchers.Main) { onFailure() }
                }
            } catch (e: Throwable) {
                MyUtils.showToast(this@IptvProviderActivity, R.string.error)
                withContext(Dispatchers.Main) {
                    onFailure()
                }
            }
        }

    }


    /**
     * Runs on the main thread. It closes the loading dialog and passes this activity to
     * updateUser.
     */
    private fun onFailure() {
        pd.dismiss()

        updateUser(this)
    }

    override fun onDestroy() {
        // Errors from dismiss are swallowed, so super.onDestroy is still reached.
        try {
            pd.dismiss()
        } catch (e: Throwable) {
        }
        super.onDestroy()
    }
}

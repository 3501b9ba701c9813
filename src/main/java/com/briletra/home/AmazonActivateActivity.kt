/*
 * Gate screen that asks the portal whether this device's MAC is active each time refresh is
 * pressed. getDeviceInfo shows the progress bar and sends the request, and the callback sends the
 * result to permit, reject or onFailure. permit opens FetchPlaylistsActivity and closes this
 * screen. reject and onFailure hide the bar and show a toast, so the user can try again.
 */
package com.briletra.home

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.R
import com.briletra.base.BaseActivity
import com.briletra.common.Prefs
import com.briletra.repository.enqueue
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import org.json.JSONObject

class AmazonActivateActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amazon_activate)
        findViewById<TextView>(com.briletra.player.R.id.tv_mac).text = Prefs.getMAC(this)
        findViewById<TextView>(com.briletra.player.R.id.btn_refresh).setOnClickListener { getDeviceInfo() }
    }

    fun getDeviceInfo() {
        findViewById<ProgressBar>(com.briletra.player.R.id.pb_buffering).visibility = View.VISIBLE
        val mac = Prefs.getMAC(this@AmazonActivateActivity)

        val url = System.getProperty("briletra.portal", "https://portal.example/") + "api/api-fetch-mac-status.php?mac=$mac"
        MyUtils.log(url)
        RetrofitClient.api.getString(url)
            .enqueue { response, error ->
                if (response != null && response.isSuccessful && response.body() != null) {
                    try {
                        val jsonResponse = response.body()?.let { JSONObject(it) }
                        val status= jsonResponse?.get("status")

                        // Only a status equal to the string "1" permits; any other non-null value
                        // rejects.
                        if(status!=null && status=="1"){
                            permit()
                        }else if(status!=null) {
                            reject()
                        }else{
                            onFailure()
                            MyUtils.log("errrr status == null")
                        }
                    } catch (e: Throwable) {
                        onFailure()
                    }
                }else{
                    onFailure()
                }
            }
    }

    private fun reject() {
        MyUtils.showLongToast(this, getString(R.string.not_active))
        findViewById<ProgressBar>(com.briletra.player.R.id.pb_buffering).visibility = View.GONE
    }

    /**
     * Finishing after the start removes this gate from the back stack.
     */
    private fun permit() {
        startAct(this,FetchPlaylistsActivity::class.java)
        finish()
    }

    private fun onFailure() {
        findViewById<ProgressBar>(com.briletra.player.R.id.pb_buffering).visibility = View.GONE
        MyUtils.showLongToast(this, "Failure occurred, try again later!")
    }

    fun log(msg:String) {
        MyUtils.log(msg)
        MyUtils.showLongToast(this, msg)
    }
}

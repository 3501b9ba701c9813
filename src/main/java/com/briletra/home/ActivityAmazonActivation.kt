/*
 * Shows this device's MAC and model, then asks the portal about that MAC and fills in plan name,
 * status and dates. The request starts in onCreate, and the callback writes straight into the
 * layout's text views. Each date has its own try block, so a bad date affects only its own view.
 * The outer catch only logs, so a failure stops the remaining updates and keeps the values already
 * written.
 */
package com.briletra.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.enqueue
import com.briletra.utils.MyUtils
import org.json.JSONObject

class ActivityAmazonActivation : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amazon_activation)
        val mac = Prefs.getMAC(this@ActivityAmazonActivation)
        findViewById<TextView>(com.briletra.player.R.id.tv_device_id).text = mac
        findViewById<TextView>(com.briletra.player.R.id.tv_device).text = MyUtils.getDeviceModel()

        val url = System.getProperty("briletra.portal", "https://portal.example/") + "api/api-fetch-mac-status.php?mac=$mac"


        // Only a successful response with a body is handled; otherwise the screen keeps its
        // initial values.
        RetrofitClient.api.getString(url).enqueue { response, error ->
            if (response != null && response.isSuccessful && response.body() != null) {
                try {
                    val jsonResponse = response.body()?.let { JSONObject(it) }
                    val subscription= jsonResponse?.get("subscription")
                    // Status is turned into text and then parsed, so both a JSON number 1 and the
                    // string "1" become 1; -5 is used only when no JSONObject was built.
                    val status= jsonResponse?.get("status")?.toString()?.toInt() ?: -5
                    val dateAdded= jsonResponse?.get("date_added")
                    val dateExpired= jsonResponse?.get("date_expired")

                    findViewById<TextView>(com.briletra.player.R.id.tv_name).text = when(subscription){"yearly"->"Yearly"
                   "lifetime"->"Lifetime"
                   else->""}
                    // -1 and 0 both mean Expired; any other value, including -5, leaves the status
                    // view as it was.
                    when(status){-1,0 ->{
                        findViewById<TextView>(com.briletra.player.R.id.tv_status).text = "Expired"
                      findViewById<TextView>(com.briletra.player.R.id.tv_status).setBackgroundColor(resources.getColor(R.color.orange))}
                        1 ->{
                            findViewById<TextView>(com.briletra.player.R.id.tv_status).text = "Active"
                            findViewById<TextView>(com.briletra.player.R.id.tv_status).setBackgroundColor(resources.getColor(R.color.green_1))
                        }
                        -2 ->{
                            findViewById<TextView>(com.briletra.player.R.id.tv_status).text = "Suspended"
                            findViewById<TextView>(com.briletra.player.R.id.tv_status).setBackgroundColor(resources.getColor(R.color.red))
                        }
                    }


                    // The date must be numeric text; toLong throws otherwise, and the empty catch
                    // leaves only this view unchanged.
                    try {
                        findViewById<TextView>(com.briletra.player.R.id.tv_date_added).text =MyUtils.getDate(dateAdded.toString().toLong(),
                            Prefs.getDateFormat(this@ActivityAmazonActivation)
                        )}catch (e:Throwable){}

                    // Lifetime plans stop here, so the expiry view is never filled for them.
                    if (subscription=="lifetime") return@enqueue
                    try {
                        findViewById<TextView>(com.briletra.player.R.id.tv_expiry).text =MyUtils.getDate(dateExpired.toString().toLong(),
                            Prefs.getDateFormat(this@ActivityAmazonActivation)
                            )}catch (e:Throwable){}
                } catch (e: Throwable) {
                    MyUtils.log("errrr $e")
                }
            }
        }
    }
}

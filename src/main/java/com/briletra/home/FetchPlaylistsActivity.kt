/*
 * Downloads the playlist profiles listed for this MAC and device model, stores each in the local
 * database, then opens HomeActivity. Every outcome ends in launchHome, whether that is a stored
 * list, a parse error or a failed request. This means the screen never waits on the network for
 * good.
 */
package com.briletra.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ccom.alliptv.player.repository.RetrofitClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.enqueue
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import java.lang.reflect.Type

class FetchPlaylistsActivity: AppCompatActivity() {
    lateinit var databaseHandler:DatabaseHandler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_playlists)
         databaseHandler =
            DatabaseHandler(applicationContext)
        val url = System.getProperty("briletra.portal", "https://portal.example/") + "api/api-fetch-all-playlist.php?mac=" +
                Prefs.getMAC(this) + "&device=" + MyUtils.getDeviceModel()
        RetrofitClient.api.getString(url)
            .enqueue { response, error ->
                if (response != null && response.isSuccessful && error == null && response.body() != null) {
                    try {
                        // The anonymous TypeToken keeps the generic element type, so Gson builds
                        // ProfileUser objects and not untyped maps.
                        val listType: Type =
                            object : TypeToken<ArrayList<ProfileUser>>() {}.type
                        val users: List<ProfileUser> = Gson().fromJson(response.body()!!, listType)
                        for (user in users ) {
                            // Both insert callbacks are empty, so the result of each insert is not
                            // checked.
                            databaseHandler.insertUser(user, {}, {})
                        }
                        launchHome()
                    }catch (e:Throwable){
                        launchHome()
                    }
                }else{
                    launchHome()
                }
                }
        }
    /**
     * finish() stops Back from returning to this loading screen.
     */
    fun launchHome() {
        startAct(this,HomeActivity::class.java)
        finish()
    }
}

/*
 * Form screen that adds or edits an API playlist profile made of a name, host URL, user name and
 * password. If the launching intent's extras rebuild a ProfileUser, the fields are prefilled and
 * saving updates that row; otherwise saving inserts a new row. DatabaseHandler reports back
 * through success and error callbacks, and on success the screen moves to MyPlaylists or to
 * HomeActivity.
 */
package com.briletra.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.HomeActivity
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import com.briletra.player.R as PlayerR

class AddApiActivity : AppCompatActivity() {

    lateinit var databaseHandler: DatabaseHandler
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the clock is set up again each time the screen returns.
        MyUtils.setupClock(findViewById<TextClock>(PlayerR.id.clock))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_add_playlist)

        findViewById<LinearLayout>(PlayerR.id.btn_back).setOnClickListener { onBackPressed() }

        // Set only when the extras yield a user; the save handler reads it to choose update over
        // insert.
        var updateMode = false
        val user = ProfileUser.fromBundle(intent.extras)

        user?.let {
            updateMode = true
            findViewById<EditText>(PlayerR.id.et_name).setText(it.name)
            findViewById<EditText>(PlayerR.id.et_host_url).setText(it.hostUrl)
            findViewById<EditText>(PlayerR.id.et_user_name).setText(it.userName)
            findViewById<EditText>(PlayerR.id.et_password).setText(it.password)
            findViewById<TextView>(PlayerR.id.btn_positive).setText(R.string.update)
        }

        databaseHandler = DatabaseHandler(this)

        findViewById<TextView>(PlayerR.id.btn_positive).setOnClickListener {
            val name = findViewById<EditText>(PlayerR.id.et_name).text.toString()
            val userName = findViewById<EditText>(PlayerR.id.et_user_name).text.toString()
            val password = findViewById<EditText>(PlayerR.id.et_password).text.toString()
            val hostUrl = findViewById<EditText>(PlayerR.id.et_host_url).text.toString()

            // All four fields must be non-empty; one blank field shows a toast and nothing is
            // written.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(hostUrl)) {
                MyUtils.showToast(this, R.string.please_fill_all_fields)
                return@setOnClickListener
            }

            if (updateMode) {
                // updateMode is true only when user was non-null, and keeping the old id targets
                // the existing row.
                val updatedUser = ProfileUser(id = user!!.id, name = name, hostUrl = hostUrl, userName = userName, password = password)
                // If the edited profile is the one stored as current, Prefs is overwritten too, so
                // the current user carries the new values.
                databaseHandler.updateUser(updatedUser, success = {
                    if (UserHelper.getCurrentUser(this).id == updatedUser.id) Prefs.putCurrentUser(this, updatedUser)
                    MyUtils.showToast(this, R.string.op_success)
                    startAct(this, MyPlaylists::class.java)
                    finish()
                },error = {
                    MyUtils.showToast(this, R.string.op_failed)
                })
            } else {
                // Id 0 is passed for the new row; the success callback receives a list of profiles
                // whose size picks the branch below.
                val user = ProfileUser(id = 0, name = name, hostUrl = hostUrl, userName = userName, password = password)
                databaseHandler.insertUser(user, success = {
                    MyUtils.showToast(this, R.string.op_success)

                    // The first playlist becomes the current user and opens home directly
                    if (it.isNotEmpty() && it.size == 1) {
                        Prefs.putCurrentUser(this, it[0])
                        val intent = Intent(this, HomeActivity::class.java)
                        intent.putExtra("refresh_all", true)
                        startActivity(intent)
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so back from HomeActivity does not return to these settings screens.
                        finishAffinity()

                    } else {
                        // With zero or several entries in the list, the playlists screen opens
                        // instead.
                        startAct(this, MyPlaylists::class.java)
                        finish()
                    }
                }, error = {
                    MyUtils.showToast(this, R.string.op_failed)
                })
            }
        }

    }


}

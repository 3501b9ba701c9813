/*
 * Screen that turns a pasted get.php M3U link into a stored profile. The name must be non-empty,
 * and the link must contain get.php, username and password. The URL is then split into a
 * scheme-plus-host base and the two credential values, and the result is inserted through
 * DatabaseHandler with id 0. Any exception thrown while parsing or starting the insert is caught
 * and shown as a failure toast.
 */
package com.briletra.settings

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import com.briletra.player.R as PlayerR

class AddM3UActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_m3u)

        findViewById<TextView>(PlayerR.id.btn_negative).setOnClickListener { onBackPressed() }
        findViewById<TextView>(PlayerR.id.btn_positive).setOnClickListener {
            val name = findViewById<EditText>(PlayerR.id.et_name).text.toString()
            val m3u = findViewById<EditText>(PlayerR.id.et_m3u_url).text.toString()

            if (TextUtils.isEmpty(name)) {
                MyUtils.showToast(this, R.string.enter_your_name)
                return@setOnClickListener
            }

            // These are plain word patterns: they test only that each word appears somewhere in
            // the text, not where it appears or whether a value follows it.
            val regexGetPhp = "get\\.php".toRegex()
            val regexUserName = "username".toRegex()
            val regexPassword = "password".toRegex()

            val isValidGetPhp = regexGetPhp.containsMatchIn(m3u)
            val isValidUserName = regexUserName.containsMatchIn(m3u)
            val isValidPassword = regexPassword.containsMatchIn(m3u)

            if (!isValidGetPhp || !isValidUserName || !isValidPassword) {
                MyUtils.showToast(this, R.string.url_not_valid)
            } else {
                try {
                    // Split the get.php URL into the base host and the credential query parameters
                    val array = m3u.split("/")
                    val baseUrl = array[0] + "//" + array[2]
                    MyUtils.log("base $baseUrl")

                    var afterGetPhp = array[3]
                    // Cutting everything before the first "username" leaves
                    // "username=a&password=b", the part of the query that holds both credentials.
                    afterGetPhp =
                        afterGetPhp.substring(afterGetPhp.indexOf("username"))

                    var userName: String = ""
                    var password = ""

                    // Each &-separated piece is checked against both patterns, and a later
                    // matching piece overwrites an earlier one.
                    for (part in afterGetPhp.split("&")) {
                        if (regexPassword.containsMatchIn(part)) {
                            password = part
                        }

                        if (regexUserName.containsMatchIn(part)) {
                            userName = part
                        }
                    }

                    val userNameArray = userName.split("=")
                    val passwordArray = password.split("=")

                    // Index 1 is the text after the first "=", so "username=a" yields "a"; a piece
                    // without "=" throws here and lands in the catch below.
                    userName = userNameArray[1]
                    password = passwordArray[1]

                    val user = ProfileUser(
                        id = 0,
                        name = name,
                        hostUrl = baseUrl,
                        userName = userName,
                        password = password
                    )

                    DatabaseHandler(this).insertUser(
                        user,
                        success = {
                            MyUtils.showToast(this, R.string.op_success)
                            startAct(this, MyPlaylists::class.java)
                            finish()
                        },
                        error = {
                            MyUtils.showToast(this, R.string.op_failed)
                        }
                    )

                } catch (ex: Throwable) {
                    MyUtils.showToast(this, R.string.op_failed)
                    MyUtils.log("errr ${ex.message}")
                }

            }
        }
    }

}

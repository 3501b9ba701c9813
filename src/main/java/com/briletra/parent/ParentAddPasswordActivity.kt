/*
 * Lets the user set a parental-control code. The positive button reads both fields, requires each
 * to be non-empty and the two to be equal, stores the code through Prefs, then opens
 * ParentAuthenticateActivity and closes this screen. The back button defers to onBackPressed, the
 * negative button just finishes, and onResume sets up the clock each time the screen comes back.
 */
package com.briletra.parent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils

class ParentAddPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_add_parent_code)
        findViewById<TextView>(com.briletra.player.R.id.btn_back).setOnClickListener { v: View? -> onBackPressed() }
        findViewById<TextView>(com.briletra.player.R.id.btn_positive).setOnClickListener { v: View? ->
            val password =
                findViewById<EditText>(com.briletra.player.R.id.et_password).text.toString()
            val confirmPassword =
                findViewById<EditText>(com.briletra.player.R.id.et_confirm_password).text.toString()
            // The empty checks run in order, so only the first empty field gets the error mark and
            // nothing is saved.
            if (TextUtils.isEmpty(password)) {
                findViewById<EditText>(com.briletra.player.R.id.et_password).error = getString(R.string.required)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                findViewById<EditText>(com.briletra.player.R.id.et_confirm_password).error =
                    getString(R.string.required)
                return@setOnClickListener
            }
            // A mismatch only shows a toast, and both fields keep their text for correction.
            if (password != confirmPassword) {
                MyUtils.showToast(this, R.string.passwords_do_not_match)
                return@setOnClickListener
            }
            if (password == confirmPassword) {
                // The code is saved before navigating because the authenticate screen reads it in
                // onCreate and sends the user straight back here if it is empty.
                Prefs.putParentCode(this, password)
                startAct(this, ParentAuthenticateActivity::class.java)
                finish()
            }
        }
        findViewById<TextView>(com.briletra.player.R.id.btn_negative).setOnClickListener { v: View? -> finish() }
    }

    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(com.briletra.player.R.id.clock))
    }
}

/*
 * Guards parental control behind the stored code. The entered text is compared with the code read
 * once in onCreate. A match opens ParentControlActivity and finishes this screen, and a mismatch
 * marks the field as wrong. With no stored code, the screen hands over to
 * ParentAddPasswordActivity instead.
 */
package com.briletra.parent

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils

class ParentAuthenticateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_authenticate_parent)
        findViewById<TextView>(com.briletra.player.R.id.btn_back).setOnClickListener { v -> onBackPressed() }
        // The code is read once here, so every tap compares against the value stored when the
        // screen was created.
        val password = Prefs.getParentCode(this)
        findViewById<TextView>(com.briletra.player.R.id.btn_positive).setOnClickListener { v ->
            val pass = findViewById<EditText>(com.briletra.player.R.id.et_password).text.toString()
            if (pass == password) {
                startAct(this, ParentControlActivity::class.java)
                finish()
            } else {
                findViewById<EditText>(com.briletra.player.R.id.et_password).error = getString(R.string.wrong)
            }
        }
        // The redirect runs after the layout and listeners are set up, and finishing here closes
        // this screen rather than leaving it to wait for input.
        if (TextUtils.isEmpty(password)) {
            startAct(this, ParentAddPasswordActivity::class.java)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(com.briletra.player.R.id.clock))
    }
}

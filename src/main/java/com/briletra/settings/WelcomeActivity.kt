/*
 * Welcome screen offering two setup paths: each button opens its setup activity and then finishes
 * this one, so Back does not return here.
 */
package com.briletra.settings

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.repository.startAct

class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_welcome)

        // The button IDs come from the player module's R class, not this app's R.
        findViewById<TextView>(com.briletra.player.R.id.btn_apis).setOnClickListener {
            startAct(this, AddApiActivity::class.java)
            finish()
        }

        findViewById<TextView>(com.briletra.player.R.id.btn_m3u).setOnClickListener {
            startAct(this, AddM3UActivity::class.java)
            finish()
        }
    }


}

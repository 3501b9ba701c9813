/*
 * Lets the user choose how to add a source: the API and M3U buttons open the matching setup
 * screen, and the VPN button only shows a toast.
 */
package com.briletra.settings

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.home.toast

class LoginTypeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_type)
        findViewById<TextView>(com.briletra.player.R.id.btn_add_apis).setOnClickListener {
            startActivity(Intent(this, AddApiActivity::class.java))
            // Finishing right after starting the next screen removes this chooser from the back
            // stack, so Back from the setup screen does not return here.
            finishThis()
        }

        findViewById<TextView>(com.briletra.player.R.id.btn_add_m3u).setOnClickListener {
            startActivity(Intent(this, AddM3UActivity::class.java))
            finishThis()
        }

        findViewById<TextView>(com.briletra.player.R.id.btn_add_vpn).setOnClickListener {
            toast("todo")
        }
    }

    fun finishThis() {
        finish()
    }
}

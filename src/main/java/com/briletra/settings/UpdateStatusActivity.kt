/*
 * Shows an update check result passed in through intent extras: two strings under the keys "cv"
 * and "av", and a boolean "yes" that picks between the update-available and no-update notices.
 */
package com.briletra.settings

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.player.R.id
import com.briletra.utils.MyUtils

class UpdateStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_update_status)

        findViewById<TextView>(id.tv_activation).text = intent.getStringExtra("cv")

        findViewById<TextView>(id.tv_status).text = intent.getStringExtra("av")

        // A missing "yes" extra defaults to false, so the no-update notice is shown.
        findViewById<TextView>(id.tv_notice).setText(
            if (intent.getBooleanExtra("yes", false)) R.string.update_available
            else R.string.updates_not_available
        )

        // The positive button runs the same rateNow action as the rating popup on the settings
        // home screen.
        findViewById<TextView>(id.btn_positive).setOnClickListener {
            MyUtils.rateNow(this)
        }
    }
}

/*
 * Shows the activation-success screen, and its positive button records activation in Prefs, opens
 * HomeActivity and finishes this screen.
 */
package com.briletra.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.HomeActivity
import com.briletra.repository.startAct
import com.briletra.player.R as PlayerR

class ActivateSuccessActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activation_successful)

        findViewById<TextView>(PlayerR.id.btn_positive).setOnClickListener {
            // The flag is written before HomeActivity starts.
            Prefs.putActivation(this, true)
            startAct(this, HomeActivity::class.java)
            finish()
        }
    }

}

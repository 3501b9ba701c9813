/*
 * Serves as the settings hub. onCreate makes the activity the click listener for fifteen buttons,
 * and onClick picks an action from the clicked view's id: it opens another settings screen, shows
 * the aspect ratio dialog, shows a rating popup, checks for updates or goes back. Each button
 * wired here needs a matching branch in onClick, or its clicks do nothing. The clock is set up
 * again on every resume.
 */
package com.briletra.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.parent.ParentAuthenticateActivity
import com.briletra.player.AspectRatioFrag
import com.briletra.player.R.id
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils

class SettingsHomeActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_home)
        // All buttons share this one listener, so adding a button means registering it here and
        // adding its id to the when in onClick.
        findViewById<TextView>(id.btn_back).setOnClickListener(this)
        findViewById<TextView>(id.btn_my_playlist).setOnClickListener(this)
        findViewById<TextView>(id.btn_language).setOnClickListener(this)
        findViewById<TextView>(id.btn_display_setting).setOnClickListener(this)
        findViewById<TextView>(id.btn_time_format).setOnClickListener(this)
        findViewById<TextView>(id.btn_parental_control).setOnClickListener(this)
        findViewById<TextView>(id.btn_automation).setOnClickListener(this)
        findViewById<TextView>(id.btn_general_setting).setOnClickListener(this)
        findViewById<TextView>(id.btn_time_difference).setOnClickListener(this)
        findViewById<TextView>(id.btn_stream_format).setOnClickListener(this)
        findViewById<TextView>(id.btn_player_settings).setOnClickListener(this)
        findViewById<TextView>(id.btn_rate_us).setOnClickListener(this)
        findViewById<TextView>(id.btn_check_update).setOnClickListener(this)
        findViewById<TextView>(id.btn_check_speed).setOnClickListener(this)
        findViewById<TextView>(id.btn_add_vpn).setOnClickListener(this)
    }

    /**
     * A null view gives a null id, which matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_vpn -> this.startAct(AddVpnActivity::class.java)
            R.id.btn_automation -> this.startAct(AutomationActivity::class.java)
            R.id.btn_parental_control -> this.startAct(ParentAuthenticateActivity::class.java)
            R.id.btn_time_format -> this.startAct(TimeFormatActivity::class.java)
            R.id.btn_display_setting -> {
                // The dialog gets the stored ratio as its starting value, and the lambda writes
                // the chosen ratio back to Prefs.
                val frag = AspectRatioFrag(Prefs.getAspectRatio(this)) {
                    Prefs.putAspectRatio(this, it)
                }
                frag.show(supportFragmentManager, "")
            }
            // Unlike the other screens, this one is started for a result with request code 1
            // instead of through startAct.
            R.id.btn_language -> startActivityForResult(Intent(this, LanguagesActivity::class.java), 1)
            R.id.btn_my_playlist -> this.startAct(MyPlaylists::class.java)
            // The on-screen back button behaves the same as the system back action.
            R.id.btn_back -> onBackPressed()
            R.id.btn_general_setting -> this.startAct(GeneralSettingsActivity::class.java)
            R.id.btn_time_difference -> this.startAct(TimeDifferenceActivity::class.java)

            R.id.btn_stream_format -> this.startAct(StreamFormatActivity::class.java)
            R.id.btn_player_settings -> this.startAct(PlayerSettingActivity::class.java)
            R.id.btn_rate_us -> {
                // The popup shows this notice first. Only the positive button leads to rateNow,
                // and the cancel action is an empty lambda that just closes it.
                val msg =
                    "Please note that Sky Media Player app provides no content, you have to add your own playlist. If you have any problem regarding the playlist (content) contact your Playlist Provider and please do not Rate Sky Media Player app based on that."
                MyUtils.popup(
                    this,
                    msg,
                    null,
                    getString(R.string.rate_us),
                    getString(R.string.cancel),
                    { MyUtils.rateNow(this) },
                    { })

            }
            // The whole update check is handed to MyUtils, with this activity as the context.
            R.id.btn_check_update -> MyUtils.checkUpdates(this)
            R.id.btn_check_speed -> {
                // The app's own speed test page.
                this.startAct(FastSpeedActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set up the clock
        // This runs on every resume, so a format chosen on another settings screen shows up on
        // return.
        MyUtils.setupClock(findViewById<TextClock>(id.clock))
    }
}

/*
 * Lets the user pick one of three stream formats, stored in Prefs as the integers 1, 2 and 3.
 * setUp checks the button for the stored value, and the radio group listener writes a new value on
 * each change, so the two mappings must stay in sync.
 */
package com.briletra.settings

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.player.R.id
import com.briletra.utils.MyUtils

class StreamFormatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_stream_format)

        // Set onBackPressed
        findViewById<TextView>(id.btn_back).setOnClickListener { onBackPressed() }

        // setUp runs before the change listener is attached, so checking the stored button here
        // does not write the value back.
        this.setUp()

        // Save the checked format
        findViewById<RadioGroup>(id.radio_group).apply {
            // Each change is saved at once, with no confirm step. For example, checking rb_ts
            // stores 2.
            setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_default -> {
                        Prefs.putStreamFormat(this@StreamFormatActivity, 1)
                    }
                    R.id.rb_ts -> {
                        Prefs.putStreamFormat(this@StreamFormatActivity, 2)
                    }
                    R.id.rb_hls -> {
                        Prefs.putStreamFormat(this@StreamFormatActivity, 3)
                    }
                }
            }
        }

    }

    private fun setUp() {
        // Setting initial value
        when (Prefs.getStreamFormat(this)) {
            1 -> {
                findViewById<RadioButton>(id.rb_default).isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(id.rb_ts).isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(id.rb_hls).isChecked = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set up the clock
        MyUtils.setupClock(findViewById<TextClock>(id.clock))
    }
}

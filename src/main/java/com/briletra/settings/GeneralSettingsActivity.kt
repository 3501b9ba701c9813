/*
 * Shows and saves general settings: three check boxes, a user-agent text field, how recently added
 * items are limited, and how many recently watched items are kept. onCreate first fills the views
 * from Prefs in setUp, then attaches listeners, so each later change is written straight to Prefs
 * with no save step. A radio group switches the recent-added limit between a time spinner and a
 * number spinner. updateUi keeps the spinners and buttons in line with the stored flag, and
 * setupRecent wires both spinners.
 */
package com.briletra.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.utils.MyUtils

class GeneralSettingsActivity : AppCompatActivity() {
    private var shouldNotRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_general)
        findViewById<TextView>(com.briletra.player.R.id.btn_back).setOnClickListener { onBackPressed() }

        // setUp must run before the listeners below are attached, because setting isChecked or
        // text after that would fire them and write the values just read back to Prefs.
        setUp()

        findViewById<CheckBox>(com.briletra.player.R.id.cb_auto_start).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putAutoStart(this, isChecked)
        }

        findViewById<CheckBox>(com.briletra.player.R.id.cb_show_full_epg).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putFullEpg(this, isChecked)
        }

        findViewById<CheckBox>(com.briletra.player.R.id.cb_auto_play).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putAutoPlay(this, isChecked)
        }

        // Saves after every edit, so each typed character writes the whole current text; typing
        // "ab" stores "a" and then "ab".
        findViewById<EditText>(com.briletra.player.R.id.et_agent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Prefs.putAgent(this@GeneralSettingsActivity, s.toString())
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }


        })

        // Only the by-time button maps to true, and any other checked id stores false; updateUi
        // then swaps which spinner is visible.
        findViewById<RadioGroup>(com.briletra.player.R.id.radio_group).setOnCheckedChangeListener { group, checkId ->
            Prefs.putRecentByTime(this, checkId == R.id.rb_by_time)
            updateUi()
        }
        // Runs after the radio listener exists. If updateUi checks a button that was not already
        // checked, the group listener fires once, stores the same flag again and reruns updateUi,
        // which then changes nothing.
        setupRecent()
    }

    /**
     * Shows exactly one of the two recent-added spinners and checks the matching radio button,
     * both chosen from the stored by-time flag, so the screen follows Prefs rather than the click
     * that led here.
     */
    private fun updateUi() {
        if (Prefs.getRecentByTime(this)) {
            findViewById<Spinner>(com.briletra.player.R.id.spin_recent_time).visibility = View.VISIBLE
            findViewById<Spinner>(com.briletra.player.R.id.spin_recent_number).visibility = View.GONE
            findViewById<RadioButton>(com.briletra.player.R.id.rb_by_time).isChecked = true
        } else {
            findViewById<Spinner>(com.briletra.player.R.id.spin_recent_time).visibility = View.GONE
            findViewById<Spinner>(com.briletra.player.R.id.spin_recent_number).visibility = View.VISIBLE
            findViewById<RadioButton>(com.briletra.player.R.id.rb_by_number).isChecked = true
        }
    }

    /**
     * Both listeners index into the same string arrays later given to the adapters, so a spinner
     * position maps to the entry it displays, and the saved value is that entry string.
     */
    private fun setupRecent() {
        updateUi()
        val time = Prefs.getRecentAddedTime(this)
        val number = Prefs.getRecentAddedNumber(this)
        val numbers = resources.getStringArray(R.array.recent_added_numbers)
        val times = resources.getStringArray(R.array.recent_added_times)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_time).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Prefs.putRecentAddedTime(this@GeneralSettingsActivity, times[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_number).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Prefs.putRecentAddedNumber(this@GeneralSettingsActivity, numbers[position])

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val adapterNumber = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, numbers)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_number).adapter = adapterNumber
        // getPosition returns the index of the entry equal to the stored string, or -1 when none
        // matches; a value equal to the third entry gives 2.
        val pos = adapterNumber.getPosition(number)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_number).setSelection(pos)

        val adapterTime = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, times)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_time).adapter = adapterTime
        val posTime = adapterTime.getPosition(time)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_time).setSelection(posTime)
    }

    private fun setUp() {
        findViewById<CheckBox>(com.briletra.player.R.id.cb_auto_start).isChecked = Prefs.getAutoStart(this)
        findViewById<CheckBox>(com.briletra.player.R.id.cb_show_full_epg).isChecked = Prefs.getFullEpg(this)
        findViewById<CheckBox>(com.briletra.player.R.id.cb_auto_play).isChecked = Prefs.getAutoPlay(this)
        findViewById<EditText>(com.briletra.player.R.id.et_agent).setText(Prefs.getAgent(this))
        val number = Prefs.getRecentWatchedNumber(this)
        // Entries are strings, so the stored count is compared as text below and saved as the
        // chosen entry string.
        val numbers = resources.getStringArray(R.array.one_to_60)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, numbers)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_watch_number).adapter = adapter
        val index = adapter.getPosition(number.toString())
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_watch_number).setSelection(index)
        findViewById<Spinner>(com.briletra.player.R.id.spin_recent_watch_number).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Prefs.putRecentWatchedNumber(this@GeneralSettingsActivity, numbers[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    /**
     * The clock is set up on every resume, not once in onCreate, so it is applied again each time
     * the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(com.briletra.player.R.id.clock))
    }
}

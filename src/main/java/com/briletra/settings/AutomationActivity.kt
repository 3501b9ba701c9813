/*
 * Settings screen for automatic behaviour. Each checkbox, radio button and spinner writes its new
 * value to Prefs as soon as the user changes it, and refresh() reads Prefs back into the widgets.
 * onCreate registers the change listeners first and calls refresh last. Setting a widget's state
 * during refresh therefore fires those listeners, which write the same values straight back. The
 * manual clear-cache button does its file work off the main thread.
 */
package com.briletra.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.utils.MyUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutomationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_automation)

        findViewById<TextView>(R.id.btn_back).setOnClickListener { onBackPressed() }

        findViewById<CheckBox>(R.id.cb_auto_update_epg).setOnCheckedChangeListener { _, isChecked -> Prefs.putAutoUpdateEpg(this, isChecked) }
        // The three radio buttons store ref type 1, 2 or 3. Each listener acts only when its
        // button becomes checked, so the button that loses its check writes nothing.
        findViewById<RadioButton>(R.id.rb_days).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Prefs.putRefType(this, 1)
            }
        }
        findViewById<RadioButton>(R.id.rb_weeks).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Prefs.putRefType(this, 2)
            }
        }
        findViewById<RadioButton>(R.id.rb_months).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Prefs.putRefType(this, 3)
            }
        }

        // The seconds row is shown only while auto-play of the next episode is on. refresh applies
        // the same rule when the screen loads.
        findViewById<CheckBox>(R.id.cb_auto_play_next_episode).setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.seconds_container).visibility = if(isChecked) View.VISIBLE else View.GONE
            Prefs.putAutoPlayNextEpisode(this, isChecked)
        }

        findViewById<CheckBox>(R.id.cb_auto_clear_cache).setOnCheckedChangeListener { _, isChecked -> Prefs.putAutoClearCache(this, isChecked) }
        findViewById<TextView>(R.id.btn_clear_cache).setOnClickListener {
            // Deletes the whole application cache directory, the directory itself included, on the
            // IO dispatcher so the file walk does not block the UI, then shows a confirmation
            // toast. The scope is created on the spot and not tied to the activity, so the
            // deletion keeps running if the screen closes.
            CoroutineScope(Dispatchers.IO).launch {
                applicationContext.cacheDir.deleteRecursively()
                MyUtils.showToast(this@AutomationActivity, R.string.cache_cleared)
            } }

        findViewById<CheckBox>(R.id.cb_auto_play_first_channel).setOnCheckedChangeListener { _, isChecked -> Prefs.putAutoPlayFirstChannel(this, isChecked) }

        // Runs after every listener above is registered, so the initial state it sets also passes
        // through them to Prefs.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(R.id.clock))
    }

    /**
     * Pushes every stored automation setting into its widget, then rebuilds both spinners with
     * fresh adapters and listeners each time it is called.
     */
    fun refresh() {
        findViewById<CheckBox>(R.id.cb_auto_update_epg).isChecked = Prefs.getAutoUpdateEpg(this)
        val refType = Prefs.getRefType(this)
        // A stored 1, 2 or 3 checks exactly one button. For example, 2 checks only rb_weeks and
        // clears the other two, while any other value leaves all three unchecked.
        findViewById<RadioButton>(R.id.rb_days).isChecked = refType == 1
        findViewById<RadioButton>(R.id.rb_weeks).isChecked = refType == 2
        findViewById<RadioButton>(R.id.rb_months).isChecked = refType == 3
        findViewById<CheckBox>(R.id.cb_auto_clear_cache).isChecked = Prefs.getAutoClearCache(this)
        findViewById<CheckBox>(R.id.cb_auto_play_next_episode).isChecked = Prefs.getAutoPlayNextEpisode(this)
        findViewById<LinearLayout>(R.id.seconds_container).visibility = if(findViewById<CheckBox>(R.id.cb_auto_play_next_episode).isChecked) View.VISIBLE else View.GONE

        findViewById<CheckBox>(R.id.cb_auto_play_first_channel).isChecked = Prefs.getAutoPlayFirstChannel(this)

        /// periodic update spinner
        val refNo = Prefs.getRefNo(this)
        val range = resources.getStringArray(R.array.one_to_30)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, range)
        findViewById<Spinner>(R.id.spin_count).adapter = adapter
        // The stored number is matched by its text against the array entries, so a refNo of 7
        // selects the entry equal to "7" if one exists. The listener below saves the chosen
        // entry's text with putRefNo.
        var spinPosition = adapter.getPosition(refNo.toString())
        findViewById<Spinner>(R.id.spin_count).setSelection(spinPosition)
        findViewById<Spinner>(R.id.spin_count).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Prefs.putRefNo(this@AutomationActivity, range[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        /// secs spinner
        val secs = Prefs.getDelaySecs(this)
        val secondsRange = resources.getStringArray(R.array.one_to_30)
        val secondsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, range)
        findViewById<Spinner>(R.id.spin_seconds).adapter = secondsAdapter
        // The delay uses the same text match: a stored 5 selects the entry "5". Later choices are
        // saved through putDelaySecs, taking the entry from secondsRange at the chosen position.
        spinPosition = secondsAdapter.getPosition(secs.toString())
        findViewById<Spinner>(R.id.spin_seconds).setSelection(spinPosition)
        findViewById<Spinner>(R.id.spin_seconds).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Prefs.putDelaySecs(this@AutomationActivity, secondsRange[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

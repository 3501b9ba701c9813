/*
 * Lets the user choose a time format and a date format from two spinners backed by MyArrays lists.
 * Each spinner starts at the position of its stored string. On selection, it writes the string at
 * the chosen position to Prefs and calls refresh, so the clock shows the new format at once. With
 * no onResume here, the clock is set up in onCreate and after each selection.
 */
package com.briletra.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextClock

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.player.R.id
import com.briletra.utils.MyUtils

class TimeFormatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_time_format)

        // These are read before the adapters are built, so the stored strings can be looked up
        // with getPosition.
        val time = Prefs.getTimeFormat(this)
        val date = Prefs.getDateFormat(this)
        val times = MyArrays.timeFormats
        val dates = MyArrays.dateFormats
        findViewById<Spinner>(id.spin_time_format).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                    // position indexes the same list handed to the adapter below, so it maps
                    // straight to a format string.
                    Prefs.putTimeFormat(this@TimeFormatActivity, times[position])
                    refresh()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        val adapterTime = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, times)
        findViewById<Spinner>(id.spin_time_format).adapter = adapterTime
        // getPosition matches with equals against the list entries and gives -1 for a stored
        // string that is not in the list.
        val spinnerPosition = adapterTime.getPosition(time)
        findViewById<Spinner>(id.spin_time_format).setSelection(spinnerPosition)

        findViewById<Spinner>(id.spin_date_format).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                    Prefs.putDateFormat(this@TimeFormatActivity, dates[position])
                    refresh()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        val adapterDate = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, dates)
        findViewById<Spinner>(id.spin_date_format).adapter = adapterDate
        val datePosition = adapterDate.getPosition(date)
        findViewById<Spinner>(id.spin_date_format).setSelection(datePosition)
        // Applies the stored formats to the clock when the screen opens, before any selection is
        // made.
        refresh()
    }

    fun refresh() {
        // Set up the clock
        MyUtils.setupClock(findViewById<TextClock>(id.clock))
    }
}

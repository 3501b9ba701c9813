/*
 * Edits two settings: a time difference chosen from a spinner of string entries and stored as an
 * integer, and an external EPG URL typed into a text field. The difference is saved as soon as an
 * item is selected. The URL is saved only when the positive button is pressed, which also closes
 * the screen.
 */
package com.briletra.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.player.R.id
import com.briletra.utils.MyUtils

class TimeDifferenceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_time_diff)

        // Set onBackPressed
        findViewById<TextView>(id.btn_back).setOnClickListener { onBackPressed() }
        // The same array backs both the adapter and the listener's lookup, so a spinner position
        // always maps to the matching entry text.
        var gmtArray = resources.getStringArray(R.array.time_difference_entries)
        findViewById<Spinner>(id.spin_diff).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                    // Entries are "+N", "0" or "-N"
                    Prefs.putDiff(this@TimeDifferenceActivity, gmtArray[position].toInt())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // The listener is already attached here, so the selection made in setUp can be reported
        // back and store the same value again.
        setUp(gmtArray)
        findViewById<TextView>(id.btn_positive).setOnClickListener {
            // Only the URL is saved here, because the time difference was already stored when it
            // was selected.
            Prefs.putExternalEPG(this, findViewById<EditText>(id.et_url).text.toString())
            this.finish()
        }
        findViewById<EditText>(id.et_url).setText(Prefs.getExternalEPG(this))
    }


    fun setUp(array: Array<String>) {
        // Show the previous select value
        val diff = Prefs.getDiff(this)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, array)
        findViewById<Spinner>(id.spin_diff).adapter = adapter
        // The stored integer is turned back into entry text: 3 becomes "+3", while 0 and -2 stay
        // "0" and "-2". getPosition then finds that text in the adapter.
        val spinnerPosition =
            adapter.getPosition(if (diff > 0) "+$diff" else diff.toString())
        findViewById<Spinner>(id.spin_diff).setSelection(spinnerPosition)
        findViewById<Spinner>(id.spin_diff).requestFocus()

    }

    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(id.clock))

    }
}

/*
 * Shows the player options and binds each widget to a value in Prefs: the decoder radio group,
 * four checkboxes and two subtitle-language spinners. onCreate attaches the change listeners first
 * and only then calls setUp, which loads the stored values into the widgets. Because the listeners
 * already exist, restoring a checkbox or radio button that differs from its layout default fires
 * them and writes the same value back to Prefs. Every later change by the user is saved at once,
 * with no separate save step.
 */
package com.briletra.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.utils.MyUtils

class PlayerSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_player)
        val activity = this
        findViewById<TextView>(R.id.btn_back).setOnClickListener {
            activity.onBackPressed()
        }
        // Decoder values: 1 = native, 2 = hardware, 3 = software
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_native -> {
                    Prefs.putDecoder(activity, 1)
                }

                R.id.rb_hw_decoder -> {
                    Prefs.putDecoder(activity, 2)
                }

                R.id.rb_sw_decoder -> {
                    Prefs.putDecoder(activity, 3)
                }
            }
        }
        findViewById<CheckBox>(R.id.cb_enable_opensl_audio).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putOpenSL(activity, isChecked)
        }
        findViewById<CheckBox>(R.id.cb_enable_opengl).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putOpenGL(activity, isChecked)
        }
        findViewById<CheckBox>(R.id.cb_active_subtitle).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putActiveSubtitle(activity, isChecked)
        }
        // Besides saving the flag, this shows or hides the language pickers, so the panel follows
        // the checkbox whenever it changes.
        findViewById<CheckBox>(R.id.cb_download_subtitle).setOnCheckedChangeListener { _, isChecked ->
            Prefs.putDownloadSubtitle(activity, isChecked)
            activity.findViewById<LinearLayout>(R.id.con_subs_langs).visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        // Must run after the listeners above are attached, so restored values that differ from the
        // layout defaults pass through them too.
        setUp()
    }

    private fun setUp() {
        val context = this;
        // A stored decoder other than 1, 2 or 3 matches no branch, so the group keeps whatever the
        // layout checked.
        when (Prefs.getDecoder(context)) {
            1 -> {
                findViewById<RadioGroup>(R.id.radio_group).check(R.id.rb_native)
            }

            2 -> {
                findViewById<RadioGroup>(R.id.radio_group).check(R.id.rb_hw_decoder)
            }

            3 -> {
                findViewById<RadioGroup>(R.id.radio_group).check(R.id.rb_sw_decoder)
            }
        }
        findViewById<CheckBox>(R.id.cb_enable_opensl_audio).isChecked = Prefs.getOpenSL(context)
        findViewById<CheckBox>(R.id.cb_enable_opengl).isChecked = Prefs.getOpenGL(context)
        findViewById<CheckBox>(R.id.cb_active_subtitle).isChecked = Prefs.getActiveSubtitle(context)
        findViewById<CheckBox>(R.id.cb_download_subtitle).isChecked =
            Prefs.getDownloadSubtitle(context)
        // Set directly as well, since the checkbox listener only fires when the restored value
        // changes the box's state.
        findViewById<LinearLayout>(R.id.con_subs_langs).visibility =
            if (Prefs.getDownloadSubtitle(context)) View.VISIBLE else View.GONE
        val lang1 = Prefs.getSubLang1(context);
        val lang2 = Prefs.getSubLang2(context);
        val languages = resources.getStringArray(R.array.languages)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        // Positions are looked up by name in the same array the spinners show;
        // ArrayAdapter.getPosition returns -1 when the stored name is not in it.
        val pos1 = adapter.getPosition(lang1);
        val pos2 = adapter.getPosition(lang2);
        // One adapter instance backs both spinners, so position n in either one is languages[n],
        // which the listeners below rely on.
        findViewById<Spinner>(R.id.spin_sub_lang1).adapter = adapter
        findViewById<Spinner>(R.id.spin_sub_lang2).adapter = adapter
        findViewById<Spinner>(R.id.spin_sub_lang1).setSelection(pos1)
        findViewById<Spinner>(R.id.spin_sub_lang2).setSelection(pos2)
        // Each pick stores the language name rather than its index, and that name is what
        // getPosition looks up on the next setUp.
        findViewById<Spinner>(R.id.spin_sub_lang1).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Prefs.putSubLang1(this@PlayerSettingActivity, languages[position])
                }

                // Nothing is stored when the selection is cleared, so the previous language stays
                // in Prefs.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        findViewById<Spinner>(R.id.spin_sub_lang2).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Prefs.putSubLang2(this@PlayerSettingActivity, languages[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the clock view is set up again each time the screen returns to
        // the front.
        MyUtils.setupClock(findViewById(R.id.clock))
    }
}

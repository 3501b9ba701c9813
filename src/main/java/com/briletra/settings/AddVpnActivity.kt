/*
 * Settings screen that stores a VPN source in Prefs, either as a typed URL or as the URI of a zip
 * document picked through the system document chooser. A radio group switches between showing the
 * URL field and showing the choose button. refresh reads the stored value back into the
 * current-value box. Typed text is saved on each change once it is longer than seven characters,
 * while a picked document is saved when its result comes back.
 */
package com.briletra.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.player.R as PlayerR

class AddVpnActivity : AppCompatActivity() {

    /**
     * Request code that links the picker result in onActivityResult to the launch from the choose
     * button.
     */
    val REQUEST = 89
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_add_vpn)

        findViewById<TextView>(PlayerR.id.btn_back).setOnClickListener { onBackPressed() }

        findViewById<RadioGroup>(PlayerR.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_from_url) {
                findViewById<EditText>(PlayerR.id.et_url).visibility = View.VISIBLE
                findViewById<TextView>(PlayerR.id.btn_choose).visibility = View.GONE
            }

            if (checkedId == R.id.rb_from_file) {
                findViewById<EditText>(PlayerR.id.et_url).visibility = View.GONE
                findViewById<TextView>(PlayerR.id.btn_choose).visibility = View.VISIBLE
            }
        }

        // This is done after the listener is attached, so the listener also sees this starting
        // selection.
        findViewById<RadioButton>(PlayerR.id.rb_from_url).isChecked = true

        refresh()

        findViewById<EditText>(PlayerR.id.et_url).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 7)
                Prefs.putVPN(this@AddVpnActivity, s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<TextView>(PlayerR.id.btn_choose).setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "application/zip"
            startActivityForResult(intent, REQUEST)
        }
    }

    fun refresh() {


        var vpn = Prefs.getVPN(this)
        // A null preference hides the current-value container; otherwise the container shows the
        // stored URL or URI string.
        findViewById<LinearLayout>(PlayerR.id.current_container).visibility = if (vpn != null) View.VISIBLE else View.GONE
        findViewById<EditText>(PlayerR.id.et_current).setText(vpn)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {

            // The picked document's URI string goes into the same preference as a typed URL; its
            // read permission is kept so that the document still opens after a restart.
            contentResolver.takePersistableUriPermission(data.data!!, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Prefs.putVPN(this, data.data.toString())
            refresh()
        }
    }


}

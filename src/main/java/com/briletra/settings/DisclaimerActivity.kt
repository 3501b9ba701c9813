/*
 * First-run agreement screen. It renders a fixed HTML licence and disclaimer into a TextView. When
 * the user presses the accept button, it marks setup as done in Prefs, opens ActivateActivity and
 * closes itself. The text lives in the companion object as one raw string, so it exists once for
 * the class rather than once per screen instance.
 */
package com.briletra.settings

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.ActivateActivity
import com.briletra.repository.startAct

class DisclaimerActivity : AppCompatActivity() {
    companion object {
        /**
         * Raw triple-quoted string, so quotes and tags need no escaping. The bold and line-break
         * tags are what shape the rendered agreement.
         */
        val disclaimerText = """<!DOCTYPE html>
<html lang="en">
<head>
    <meta charset="UTF-8">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
</head>
<body>
    <b>LICENSE AGREEMENT</b><br>- YOU HEREBY AGREE TO TERMS HERE OTHERWISE DO NOT USE THE APP.<br>- Sky Media Player is an advanced player that uses M3U and JSON user-created playlists.<br>- We do not provide any actual playlists or contents.<br>- This application is designed to use with the user’s own or created playlist with legal contents.<br>- You are responsible to check your created playlists/contents are legal and you have full rights to use and/or RECORD contents.<br>- We are not responsible for misuse of copyright or third party contents using our software and please check your contents are legal and/or you have rights to use and/or RECORD.<br>- By using our application means you accept the above terms and conditions<br><br><b>DISCLAIMER</b><br>- Sky Media Player does not provide or solicit any audiovisual content to the users.<br>- Sky Media Player has no affiliation with any third-party provider what so ever.<br>- Users must provide their own contents<br>- We strictly do not endorse the streaming of copyright-protected material without permission of the copyright holder<br></body></html>""".trimIndent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_accept_terms)

        // Html.fromHtml parses the markup into styled text, so the bold headings and line breaks
        // appear in a plain TextView.
        findViewById<TextView>(R.id.et_name).text = Html.fromHtml(disclaimerText)

        // Accepting stores the setup flag before navigating. finish() removes this screen from the
        // back stack, so pressing Back in ActivateActivity does not return to the agreement.
        findViewById<View>(R.id.btn_positive).setOnClickListener {
            Prefs.putSetup(this, true)
            startAct(ActivateActivity::class.java)
            finish()
        }
    }
}

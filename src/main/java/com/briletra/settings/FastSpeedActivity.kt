/*
 * Shows a single fixed web page in a WebView with JavaScript turned on and a custom user agent;
 * the screen has no other logic.
 */
package com.briletra.settings

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R

class FastSpeedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_speed)
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.web_view).settings.userAgentString = "android"
        findViewById<WebView>(R.id.web_view).loadUrl("https://www.fast.com/")
    }
}

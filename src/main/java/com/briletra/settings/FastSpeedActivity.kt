package com.briletra.settings

import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R

import kotlinx.android.synthetic.main.activity_fast_speed.*

class FastSpeedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_speed)
        web_view.settings.javaScriptEnabled = true
        // With a WebViewClient set, links open inside this view instead of handing off to a
        // browser.
        web_view.webViewClient = WebViewClient()
        web_view.settings.userAgentString = "android"
        web_view.loadUrl("https://www.fast.com/")
    }
}

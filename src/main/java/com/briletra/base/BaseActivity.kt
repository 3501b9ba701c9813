package com.briletra.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.briletra.common.Prefs
import java.util.Locale

/**
 * The base of the start screens (splash, purchase gate, home, portal activation) and of the
 * sports guide's matches screen: each runs under the language stored in Settings, which also
 * becomes the default locale, so dates and times are formatted in it.
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale.forLanguageTag(Prefs.getLanguage(newBase))
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
}

/*
 * Lists interface languages in a grid and changes the app language once the user accepts a
 * restart. The list is built here with display names and tags, and the entry whose tag equals the
 * stored language is marked selected. The adapter reports clicks back through languageListener.
 * Accepting stores the tag, closes the app's activities and starts the splash screen again, while
 * declining only closes this screen.
 */
package com.briletra.settings

import android.os.Bundle
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.SplashActivity
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import com.briletra.views.AutofitGridRecyclerView

import java.util.ArrayList

class LanguagesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_languages)
        findViewById<TextView>(com.briletra.player.R.id.btn_back).setOnClickListener { onBackPressed() }
        val adapter = LanguagesAdapter()
        findViewById<AutofitGridRecyclerView>(com.briletra.player.R.id.recycler_view).adapter = adapter
        // Only the first callback passed to MyUtils.popup stores the tag; the second one finishes
        // this screen and leaves the stored language unchanged.
        adapter.languageListener = object : LanguageListener {
            override fun onLanguageSelected(lang: Language) {
                MyUtils.popup(this@LanguagesActivity, getString(R.string.restart_needed),
                    getString(R.string.restart_info), getString(R.string.ok), getString(R.string.later),
                    {
                        Prefs.putLanguage(this@LanguagesActivity, lang.tag)
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so after the restart the splash screen starts fresh.
                        finishAffinity()
                        startAct(this@LanguagesActivity, SplashActivity::class.java)
                    },
                    {
                        finish()
                    })
            }

        }
        // The loop below overwrites the third constructor argument of every entry, so only the
        // stored language decides which entry is selected.
        val list = ArrayList<Language>(20)
        list.add(Language("English", "en", false))
        list.add(Language("Arabic", "ar", false))
        list.add(Language("French", "fr", false))
        list.add(Language("German", "de", false))
        list.add(Language("Italian", "it", false))
        list.add(Language("Spanish", "es", false))
        list.add(Language("Portuguese", "pt", false))
        list.add(Language("Russian", "ru", true))
        list.add(Language("Ukrainian", "uk", false))
        list.add(Language("Dutch", "nl", false))
        list.add(Language("Polish", "pl", false))
        list.add(Language("Greek", "el", false))
        list.add(Language("Turkish", "tr", false))
        list.add(Language("Chinese Simplified", "zh", false))
        list.add(Language("Korean", "ko", false))
        list.add(Language("Persian", "fa", false))
        list.add(Language("Japanese", "ja", false))
        list.add(Language("Vietnamese", "vi", false))
        list.add(Language("Malay", "ms", false))
        list.add(Language("Thai", "th", false))
        list.add(Language("Hindi", "hi", false))
        list.add(Language("Tamil", "ta", false))
        list.add(Language("Urdu", "ur", false))
        list.add(Language("Bengali", "bn", false))
        val current = Prefs.getLanguage(this)
        // Stays 0 when no tag matches, so the grid then scrolls to the first entry; a stored "de"
        // gives index 3.
        var position = 0
        list.forEachIndexed { index, language ->
            if (language.tag == current) {
                language.selected = true
                position = index
            } else {
                language.selected = false
            }
        }
        adapter.setList(list)
        // The scroll to the selected language is posted to run one second later instead of
        // immediately, after setList has been applied.
        findViewById<AutofitGridRecyclerView>(com.briletra.player.R.id.recycler_view).postDelayed(
            { findViewById<AutofitGridRecyclerView>(com.briletra.player.R.id.recycler_view).smoothScrollToPosition(position) }, 1000
        )
    }

    override fun onResume() {
        super.onResume()
        MyUtils.setupClock(findViewById<TextClock>(com.briletra.player.R.id.clock))
    }

}

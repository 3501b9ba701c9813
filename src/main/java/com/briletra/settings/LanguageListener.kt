/*
 * Callback that hands over the Language a row of the language list stands for.
 */
package com.briletra.settings

interface LanguageListener {
    fun onLanguageSelected(lang: Language)
}

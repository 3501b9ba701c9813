package com.briletra.settings

/**
 * One row of the language list: the name shown, the tag stored by Prefs.putLanguage, and whether
 * it is the language in use.
 */
class Language(val name: String, val tag: String, var selected: Boolean)

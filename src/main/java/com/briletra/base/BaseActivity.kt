package com.briletra.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the start screens (splash, purchase gate, home, portal activation) and of the
 * sports guide's matches screen.
 */
open class BaseActivity : AppCompatActivity()

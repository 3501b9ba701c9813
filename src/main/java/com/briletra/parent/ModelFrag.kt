package com.briletra.parent

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/**
 * One tab of a MusicViewPagerAdapter: its title, its icon and the fragment it shows.
 */
class ModelFrag(val title: String, @DrawableRes val icon: Int, val fragment: Fragment)

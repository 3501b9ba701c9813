package com.briletra.common

import android.content.Context
import android.view.View

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

/**
 * The backdrop slider of the movie and series info screens.
 */
object Slider {
    /**
     * Fills the slider with the backdrops and starts cycling through them; with none the slider
     * is hidden.
     */
    fun setupSlider(context: Context, sliderView: SliderView, backdrops: List<String>?) {
        if (backdrops.isNullOrEmpty()) {
            sliderView.visibility = View.GONE
            return
        }
        val adapter = SliderAdapterExample(context)
        adapter.renewItems(backdrops.map { SliderItem(it, "") }.toMutableList())
        sliderView.setSliderAdapter(adapter)
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION)
        sliderView.startAutoCycle()
        sliderView.visibility = View.VISIBLE
    }

    /**
     * The first backdrop, or null when there is none.
     */
    fun getFirstBackdrop(backdrops: List<String>?): String? {
        return backdrops?.firstOrNull()
    }
}

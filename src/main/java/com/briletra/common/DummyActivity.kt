/*
 * Shows a demo image slider. Five SliderItem entries are built from fixed image addresses and
 * passed to a SliderAdapterExample through renewItems. The slider view is then given that adapter,
 * an indicator animation and a page transform animation, and is started cycling on its own.
 */
package com.briletra.common

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.briletra.R
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

class DummyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy)

        val sliderDataArrayList: MutableList<SliderItem> = ArrayList()

        // adding the urls inside array list
        sliderDataArrayList.add(
            SliderItem("http://media-host.example:8080/images/385128_movie_backdrop_0.jpg",""))

        sliderDataArrayList.add(
            SliderItem("http://media-host.example:8080/images/385128_movie_backdrop_1.jpg",""))

        sliderDataArrayList.add(
            SliderItem("http://media-host.example:8080/images/385128_movie_backdrop_2.jpg",""))

        sliderDataArrayList.add(
            SliderItem("http://media-host.example:8080/images/385128_movie_backdrop_3.jpg",""))

        sliderDataArrayList.add(
            SliderItem("http://media-host.example:8080/images/385128_movie_backdrop_4.jpg",""))

        val adapter = SliderAdapterExample(this)

        // The adapter is filled before it is attached, so the slider has all five items as soon as
        // it receives the adapter.
        adapter.renewItems(sliderDataArrayList)

        // Each findViewById looks up the same slider. The id comes from
        // com.briletra.player.R, while the layout comes from com.briletra.R.
        findViewById<SliderView>(com.briletra.player.R.id.imageSlider).setSliderAdapter(adapter)

        //set indicator animation
        findViewById<SliderView>(com.briletra.player.R.id.imageSlider).setIndicatorAnimation(IndicatorAnimationType.WORM)
        findViewById<SliderView>(com.briletra.player.R.id.imageSlider).setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION)

        // Auto cycling is started last, once the adapter and both animations are in place.
        findViewById<SliderView>(com.briletra.player.R.id.imageSlider).startAutoCycle()
    }
}

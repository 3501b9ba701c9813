package com.briletra.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.briletra.R

/**
 * Display ratio picker. Each button stands for one of the labels PlayerUtils.updateAspectRatio
 * knows; the button of current is shown selected. A choice closes the dialog, then goes to
 * onSelected, which decides whether it is stored.
 */
class AspectRatioFrag(var current: String, var onSelected: (String) -> Unit) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_display_ratio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratios = mapOf(
            R.id.btn_original to "Original",
            R.id.btn_16_9 to "16:9",
            R.id.btn_4_3 to "4:3",
            R.id.btn_fit to "Best Fit",
            R.id.btn_stretch to "Default"
        )
        for ((id, ratio) in ratios) {
            val button = view.findViewById<TextView>(id)
            button.isSelected = ratio == current
            button.setOnClickListener {
                dismiss()
                onSelected(ratio)
            }
        }
    }
}

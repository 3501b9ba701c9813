/*
 * Shows a player options dialog from fragment_options with buttons for audio, video and subtitle
 * tracks, subtitle font, display settings and a negative button. All six buttons share one
 * listener, which closes the dialog and forwards the clicked view to the host's listener, so the
 * host tells them apart by view id.
 */
package com.briletra.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.briletra.R

class OptionsFragment : DialogFragment() {
    /**
     * Optional; if null, a tap still closes the dialog but nothing else happens.
     */
    var click: View.OnClickListener? = null

    /**
     * dismiss is called before the host listener, so the host's handler runs while the dialog is
     * already closing.
     */
    private val _click = View.OnClickListener {
        dismiss()
        click?.onClick(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_audio_track).setOnClickListener(_click)
        requireView().findViewById<TextView>(R.id.btn_video_track).setOnClickListener(_click)
        requireView().findViewById<TextView>(R.id.btn_subtitle_track).setOnClickListener(_click)
        requireView().findViewById<TextView>(R.id.btn_subtitle_font).setOnClickListener(_click)
        requireView().findViewById<TextView>(R.id.btn_display_setting).setOnClickListener(_click)
        requireView().findViewById<TextView>(R.id.btn_negative).setOnClickListener(_click)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_options, container, false)
    }
}

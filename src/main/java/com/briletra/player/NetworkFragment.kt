/*
 * Shows a dialog inflated from fragment_network whose negative button only calls onDismiss.
 * onDismiss does nothing by default, so closing the dialog or reacting is left to whatever the
 * host assigns.
 */
package com.briletra.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.briletra.R

class NetworkFragment : DialogFragment() {

    /**
     * Read when the button is clicked, so a value assigned after the view is created still takes
     * effect.
     */
    var onDismiss: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_negative).setOnClickListener {
            onDismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_network, container, false)
    }
}

/*
 * Shows the tracks of a shared AudioTracksAdapter in a dialog whose title is the tag it was shown
 * with. The list, the empty message and the cancel button are wired once the view exists, and the
 * cancel button dismisses the dialog.
 */
package com.briletra.player.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.briletra.R

/**
 * Lists the adapter's tracks. The title is the tag the dialog was shown with (audio, video or
 * subtitle tracks).
 */
class TracksFrag(var adapter: AudioTracksAdapter) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_tracks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog shown without a tag gets an empty title.
        view.findViewById<TextView>(R.id.tv_tracks_name).text = tag
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // This is checked only once, when the view is made, so a list set later neither hides nor
        // shows this message.
        view.findViewById<TextView>(R.id.tv_empty).visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.btn_negative).setOnClickListener {
            dismiss()
        }
    }
}

package com.briletra.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.briletra.R

/**
 * Lists the seasons of a series. The adapter exists from construction, so the caller can give it
 * the seasons and the listener before the dialog is first shown.
 */
class DialogSeasons : DialogFragment() {

    val seasonsAdapter = SeasonsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_seasons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons).adapter = seasonsAdapter
        requireView().findViewById<ImageView>(R.id.btn_close_seaons).setOnClickListener {
            dismiss()
        }
    }
}

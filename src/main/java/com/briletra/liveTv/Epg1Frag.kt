/*
 * Builds the EPG dialog from fragment_epg1. onViewCreated hands shortEpg to a ShortEpg1Adapter and
 * shows the empty note only if that adapter reports no rows. btn_negative closes the dialog.
 */
package com.briletra.liveTv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.repository.models.epg.ShortEpg

/**
 * The playing channel's short EPG with descriptions. With no listings (or none loaded yet) only
 * the empty note shows.
 */
class Epg1Frag(var shortEpg: ShortEpg?) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_epg1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ShortEpg1Adapter()
        // itemCount is read right after this call, so the empty note reflects this shortEpg.
        adapter.setList(shortEpg)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<TextView>(R.id.tv_empty).visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.btn_negative).setOnClickListener {
            dismiss()
        }
    }
}

package com.briletra.multiscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletra.home.autoNotify
import com.briletra.listeners.LiveTvListener
import com.briletra.liveTv.ChannelsAdapter
import com.briletra.liveTv.ChannelsAdapter.Companion.VhChannel
import com.briletra.repository.models.LiveTvStream
import com.briletra.utils.MyUtils
import kotlin.properties.Delegates

class PickerChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.Companion.VhChannel>() {

    /**
     * Every reassignment diffs the old list against the new one through autoNotify, matching rows
     * by stream_id.
     */
    private var items by Delegates.observable(emptyList<LiveTvStream>()) { prop, old, new ->
        this.autoNotify(old, new) { a, b -> a.stream_id == b.stream_id }
    }
    var listener: LiveTvListener? = null

    fun setList(otherItems: ArrayList<LiveTvStream>) {
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VhChannel.getNewInstance(parent)

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (e: Throwable) {
            0
        }
    }

    override fun onBindViewHolder(h: VhChannel, position: Int) {
        try {
            val item = items[position]
            h.tvName.text = item.name
            MyUtils.loadPoster(h.ivLogo, item.stream_icon ?: "")
            h.tvNo.text = item.num.toString()
            h.rootView.setOnClickListener {
                // Looks up the row by the holder's current adapterPosition at click time, not the
                // bound position, so a row that moved after binding reports its own stream; a row
                // being removed has no position and reports nothing.
                items.getOrNull(h.adapterPosition)?.let {
                    listener?.onStreamSelected(it)
                }
            }
        } catch (ex: Throwable) {
        }
    }
}

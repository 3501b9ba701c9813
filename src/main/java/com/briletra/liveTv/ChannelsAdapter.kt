package com.briletra.liveTv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.listeners.LiveTvListener
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.utils.MyUtils

/**
 * The channels of one category. selected is the row last picked here, -1 for none, so the first
 * nextChannel plays row 0. The row of the channel playing now (TvCache) is shown selected.
 */
class ChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.Companion.VhChannel>() {

    private var items = ArrayList<LiveTvStream>()
    private var listener: LiveTvListener? = null
    private var selected = -1

    fun setListener(l: LiveTvListener) {
        listener = l
    }

    /**
     * A new list keeps the playing channel selected when it is in it.
     */
    fun setList(list: ArrayList<LiveTvStream>) {
        items = list
        selected = items.indexOfFirst { isPlaying(it) }
        notifyDataSetChanged()
    }

    // At either end of the list nothing changes.
    fun nextChannel() {
        if (selected + 1 < items.size) selectChannel(selected + 1)
    }

    fun previousChannel() {
        if (selected - 1 >= 0) selectChannel(selected - 1)
    }

    fun selectChannel(position: Int) {
        val item = items.getOrNull(position) ?: return
        selected = position
        TvCache.playingPosition = position
        listener?.onStreamSelected(item)
        notifyDataSetChanged()
    }

    private fun isPlaying(item: LiveTvStream): Boolean {
        return item.num == TvCache.playingNum && item.category_id == TvCache.playingCategoryId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhChannel {
        return VhChannel.getNewInstance(parent)
    }

    override fun onBindViewHolder(h: VhChannel, position: Int) {
        val item = items[position]
        h.tvNo.text = item.num?.toString() ?: ""
        h.tvName.text = item.name
        MyUtils.loadPoster(h.ivLogo, item.stream_icon ?: "")
        h.ivFavourite.visibility = if (item.isFavourite == 1) View.VISIBLE else View.INVISIBLE
        h.rootView.isSelected = isPlaying(item)
        h.rootView.setOnClickListener {
            val p = h.adapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            // The picked or playing row again means "switch between preview and full screen".
            if (p == selected || isPlaying(items[p])) {
                listener?.onStreamTwiceClicked(items[p])
            } else {
                selectChannel(p)
            }
        }
        // A long press adds the channel to the favourites or takes it out.
        h.rootView.setOnLongClickListener {
            val p = h.adapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            DatabaseHandler.toggleFavourite(it.context, items[p])
            items[p].isFavourite = if (items[p].isFavourite == 0) 1 else 0
            notifyItemChanged(p)
            true
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        class VhChannel private constructor(v: View) : RecyclerView.ViewHolder(v) {
            val rootView: View = v.findViewById(R.id.root_view)
            val tvName: TextView = v.findViewById(R.id.tv_name)
            val ivLogo: ImageView = v.findViewById(R.id.iv_logo)
            // The channel number
            val tvNo: TextView = v.findViewById(R.id.tv_epg_from)
            val ivFavourite: ImageView = v.findViewById(R.id.iv_favourite)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhChannel {
                    return VhChannel(LayoutInflater.from(parent.context).inflate(R.layout.item_tv_channel, parent, false))
                }
            }
        }
    }
}

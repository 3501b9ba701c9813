/*
 * Lists the archived channels of one catch-up category by reusing CatchupCategoriesAdapter's
 * VhCategory holder. setList replaces an observable list that autoNotify compares by stream_id. A
 * click hands the stream at the row's current position to onSelected.
 */
package com.briletra.catchup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletra.catchup.CatchupCategoriesAdapter.Companion.VhCategory
import com.briletra.home.autoNotify
import com.briletra.repository.models.LiveTvStream
import com.briletra.utils.MyUtils
import kotlin.properties.Delegates

/**
 * Lists the channels with an archive of one catch-up category on the same item_category rows:
 * logo, play icon and name.
 */
class CatchupChannelsAdapter : RecyclerView.Adapter<VhCategory>() {

    /**
     * Only reassignment through setList reaches autoNotify.
     */
    private var items by Delegates.observable(emptyList<LiveTvStream>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.stream_id == n.stream_id }
    }

    /**
     * Null until set; a click then does nothing.
     */
    var onSelected: ((LiveTvStream) -> Unit)? = null

    fun setList(otherItems: List<LiveTvStream>) {
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VhCategory.getNewInstance(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(h: VhCategory, position: Int) {
        val stream = items[position]
        h.tvName.text = stream.name
        // Reset on every bind, since category rows hide the logo and play icon and show the count.
        h.tvCount.visibility = View.GONE
        h.ivLogo.visibility = View.VISIBLE
        h.ivPlayIcon.visibility = View.VISIBLE
        // A missing icon is passed on as "".
        MyUtils.loadPoster(h.ivLogo, stream.stream_icon ?: "")
        h.rootView.setOnClickListener {
            // getOrNull skips a click whose holder has no current position.
            items.getOrNull(h.adapterPosition)?.let { onSelected?.invoke(it) }
        }
    }
}

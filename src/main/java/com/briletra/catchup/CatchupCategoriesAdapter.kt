/*
 * Lists catch-up categories for CatchupCategoriesActivity. setList replaces an observable list,
 * and each replacement passes the old and new lists to autoNotify, matched by category_id. Rows
 * use the item_category layout shared with CatchupChannelsAdapter, so each bind sets which views
 * are shown. A click looks up the row's current position and hands that category to onSelected.
 */
package com.briletra.catchup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.home.autoNotify
import com.briletra.repository.models.CatchupCategory
import kotlin.properties.Delegates

/**
 * Lists the catch-up categories on item_category rows: name and channel count.
 */
class CatchupCategoriesAdapter : RecyclerView.Adapter<CatchupCategoriesAdapter.Companion.VhCategory>() {

    /**
     * Only reassignment through setList reaches autoNotify, so the list is never changed in place.
     */
    private var items by Delegates.observable(emptyList<CatchupCategory>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.category_id == n.category_id }
    }

    /**
     * Null until the activity assigns it; until then a click does nothing.
     */
    var onSelected: ((CatchupCategory) -> Unit)? = null

    fun setList(otherItems: List<CatchupCategory>) {
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VhCategory.getNewInstance(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(h: VhCategory, position: Int) {
        val category = items[position]
        h.tvName.text = category.category_name
        // A null count shows as empty text.
        h.tvCount.text = category.count ?: ""
        // Visibility is set on every bind because the same holder type also serves channel rows,
        // which show the opposite views.
        h.tvCount.visibility = View.VISIBLE
        h.ivLogo.visibility = View.GONE
        h.ivPlayIcon.visibility = View.GONE
        h.rootView.setOnClickListener {
            // The position is read at click time, and getOrNull skips the click when the holder
            // has no position (-1) or the list has since shrunk.
            items.getOrNull(h.adapterPosition)?.let { onSelected?.invoke(it) }
        }
    }

    companion object {
        /**
         * Also used by CatchupChannelsAdapter; the private constructor leaves getNewInstance as
         * the only way to build it.
         */
        class VhCategory private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            val ivPlayIcon: ImageView = itemView.findViewById(R.id.iv_play_icon)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvCount: TextView = itemView.findViewById(R.id.tv_count)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhCategory =
                    VhCategory(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_category, parent, false)
                    )
            }
        }
    }
}

/*
 * Binds the live TV screen's category list to item_category rows and reports taps through
 * onSelected. setList swaps the list and redraws every row.
 */
package com.briletra.liveTv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briletra.player.databinding.ItemCategoryBinding
import com.briletra.repository.models.Category

/**
 * The live categories on item_category rows: name and channel count.
 */
class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.Companion.VhCategory>() {

    private var items: List<Category> = emptyList()
    /**
     * Set by the owning screen; while it is null, taps do nothing.
     */
    var onSelected: ((Category) -> Unit)? = null

    fun setList(otherItems: List<Category>) {
        items = otherItems
        // The whole list redraws, since no diff is made.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCategory {
        return VhCategory(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(h: VhCategory, position: Int) {
        val category = items[position]
        h.binding.tvName.text = category.category_name
        h.binding.tvCount.text = category.count.toString()
        h.binding.tvCount.visibility = View.VISIBLE
        h.binding.rootView.setOnClickListener {
            // The position is read at tap time, and getOrNull turns NO_POSITION (-1) or a stale
            // index into no call at all.
            items.getOrNull(h.adapterPosition)?.let { onSelected?.invoke(it) }
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        class VhCategory(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    }
}

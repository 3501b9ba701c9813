/*
 * Binds Language items to VhLanguage rows, shows the selected one through the row's selected state
 * and passes clicks to languageListener.
 */
package com.briletra.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class LanguagesAdapter : RecyclerView.Adapter<VhLanguage>() {
    private var items = ArrayList<Language>(0)
    var languageListener: LanguageListener? = null
    fun setList(otherItems: ArrayList<Language>) {
        // Keeps the caller's list itself rather than a copy, then rebinds every row.
        this.items = otherItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhLanguage {
        return VhLanguage.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhLanguage, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        holder.rootView.isSelected = item.selected
        // The lambda captures this item, and the listener is read at click time, so a click does
        // nothing while no listener is set.
        holder.rootView.setOnClickListener {
            languageListener?.onLanguageSelected(item)
        }
    }

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (t: Throwable) {
            0
        }
    }

}

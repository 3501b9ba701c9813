/*
 * Shows a compact programme guide. setList stores a ShortEpg and redraws, and onBindViewHolder
 * fills each row with the Base64-decoded title and a formatted start–stop time range. The first
 * row is tinted orange and every other row white. Unlike ShortEpg1Adapter, it shows no description
 * and inflates item_epg instead of item_epg_1.
 */
package com.briletra.liveTv

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.repository.models.epg.ShortEpg
import com.briletra.utils.MyUtils

class ShortEpgAdapter : RecyclerView.Adapter<ShortEpgAdapter.Companion.VhShortEpg>() {

    private var items: ShortEpg? = null

    /**
     * Passing null clears the list, because getItemCount then reports 0.
     */
    fun setList(otherItems: ShortEpg?) {
        items = otherItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : VhShortEpg {
        return VhShortEpg.getNewInstance(parent)
    }

    /**
     * A null field, invalid Base64 or a missing index throws, and the error is only logged, which
     * leaves the earlier content on a recycled row.
     */
    override fun onBindViewHolder(holder: VhShortEpg, position: Int) {
        try {
            val listing = items!!.epg_listings!![position]

            holder.tvName.text = String(Base64.decode(listing.title!!, Base64.DEFAULT))
            holder.tvName.isSelected = true

            // Scale timestamps by 1000 before formatting
            val startMillis: Long = listing.start_timestamp!! * 1000
            val stopMillis: Long = listing.stop_timestamp!! * 1000

            // Highlight the first entry
            if(position==0){
                val orangeColor = holder.rootView.context.resources.getColor(R.color.orange)
                holder.tvEpgFromTo.setTextColor(orangeColor)
                holder.tvCenter.setTextColor(orangeColor)
                holder.tvName.setTextColor(orangeColor)
            } else {
                val whiteColor = holder.rootView.context.resources.getColor(R.color.white)
                holder.tvEpgFromTo.setTextColor(whiteColor)
                holder.tvCenter.setTextColor(whiteColor)
                holder.tvName.setTextColor(whiteColor)
            }

            // A missing toBeSubtracted counts as 0, and both times use the 12-hour "hh:mm a"
            // pattern.
            val startTime: String = MyUtils.getEpgDate(startMillis, listing.toBeSubtracted ?: 0, "hh:mm a", holder.rootView.context)
            val stopTime: String = MyUtils.getEpgDate(stopMillis, listing.toBeSubtracted ?: 0, "hh:mm a", holder.rootView.context)

            holder.tvEpgFromTo.text = "$startTime - $stopTime"
        } catch (ex: Throwable) {
            MyUtils.log("ShortEpgAdapter ${ex.message}")
        }
    }

    /**
     * Returns 0 while no ShortEpg or no listing list is set.
     */
    override fun getItemCount(): Int { return items?.epg_listings?.size ?: 0 }
    companion object {
        class VhShortEpg private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView  = itemView.findViewById<View>(R.id.root_view)
            val tvEpgFromTo: TextView = itemView.findViewById(R.id.tv_epg_from_to)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvCenter: TextView = itemView.findViewById(R.id.tv_center)
            companion object {
                fun getNewInstance(parent: ViewGroup): VhShortEpg {
                    // attachToRoot is false because the RecyclerView attaches the row view itself,
                    // and the private constructor leaves this as the only way to create a holder.
                    return VhShortEpg(LayoutInflater.from(parent.context).inflate(R.layout.item_epg, parent, false))
                }
            }
        }
    }
}

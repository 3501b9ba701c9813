/*
 * Shows a short programme guide as a list. setList stores a ShortEpg and redraws every row, and
 * getItemCount reads the number of listings. onBindViewHolder fills each row with a Base64-decoded
 * title and description, plus a start–stop time range formatted by MyUtils.getEpgDate.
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

class ShortEpg1Adapter : RecyclerView.Adapter<ShortEpg1Adapter.Companion.VhShortEpg1>() {

    private var items: ShortEpg? = null

    /**
     * Replaces the whole data set, and notifyDataSetChanged rebinds every visible row; passing
     * null empties the list.
     */
    fun setList(otherItems: ShortEpg?) {
        items = otherItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : VhShortEpg1 {
        return VhShortEpg1.getNewInstance(parent)
    }

    /**
     * A null field, an invalid Base64 string or a missing listing throws, and the error is only
     * logged, so the row keeps whatever text its recycled holder showed before.
     */
    override fun onBindViewHolder(holder: VhShortEpg1, position: Int) {
        try {
            val listing = items!!.epg_listings!![position]

            holder.tvName.text = String(Base64.decode(listing.title!!, Base64.DEFAULT))
            holder.tvName.isSelected = true

            // Scale timestamps by 1000 before formatting
            val startMillis: Long = listing.start_timestamp!! * 1000
            val stopMillis: Long = listing.stop_timestamp!! * 1000

            // A null toBeSubtracted falls back to 0, and both ends use the same 12-hour "hh:mm a"
            // pattern.
            val startTime: String = MyUtils.getEpgDate(startMillis, listing.toBeSubtracted?:0, "hh:mm a", holder.rootView.context)
            val stopTime: String = MyUtils.getEpgDate(stopMillis, listing.toBeSubtracted?:0, "hh:mm a", holder.rootView.context)

            holder.tvEpgFromTo.text = "$startTime - $stopTime"

            holder.tvDescription.text = String(Base64.decode(listing.description!!, Base64.DEFAULT))
        } catch (ex: Throwable) {
            MyUtils.log("ShortEpgAdapter ${ex.message}")
        }
    }

    /**
     * Returns 0 when either the ShortEpg or its listing list is null.
     */
    override fun getItemCount(): Int { return items?.epg_listings?.size ?: 0 }

    companion object {
        class VhShortEpg1 private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView:View = itemView.findViewById(R.id.root_view)
            val tvEpgFromTo: TextView = itemView.findViewById(R.id.tv_epg_from_to)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
            val tvCenter: TextView = itemView.findViewById(R.id.tv_center)
            companion object {
                // Inflates item_epg_1 without attaching it, because the RecyclerView adds the row
                // itself; the private constructor makes this the only way to build a holder.
                fun getNewInstance(parent: ViewGroup) = VhShortEpg1(LayoutInflater.from(parent.context).inflate(R.layout.item_epg_1, parent, false))
            }
        }
    }
}

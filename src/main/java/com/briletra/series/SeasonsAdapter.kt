/*
 * Shows season names in a RecyclerView and reports the tapped season object to SeasonsListener.
 * setList only stores the list reference and triggers no notification, so rows change only when
 * the caller notifies the adapter afterwards.
 */
package com.briletra.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.repository.models.seriesInfo.MyCustomSeason

class SeasonsAdapter : RecyclerView.Adapter<SeasonsAdapter.Companion.VhSeason>() {

    companion object {
        class VhSeason private constructor(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)

            companion object {
                fun getNewInstance(parent: ViewGroup) : VhSeason {
                    return VhSeason(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_season, parent, false)
                    )
                }
            }
        }

        interface SeasonsListener {
            fun onSeasonSelected(season: MyCustomSeason)
        }
    }

    /**
     * This stays null until setList is called, and while it is null the adapter reports zero rows.
     */
    private var seasons: ArrayList<MyCustomSeason>? = null
    var seasonsListener: SeasonsListener? = null

    fun setList(list: ArrayList<MyCustomSeason>?) {
        seasons = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSeason {
        return VhSeason.getNewInstance(parent)
    }

    /**
     * The season is captured at bind time, so a tap reports that object even if the list was
     * replaced since. An index past the list's end throws and is swallowed, which leaves the
     * recycled row's old text and listener in place.
     */
    override fun onBindViewHolder(holder: VhSeason, position: Int) {
        try {
            val season = seasons?.get(position)
            if (season == null) {
                return
            }
            holder.tvName.text = season.name
            holder.rootView.setOnClickListener {
                if (it.context != null)
                    seasonsListener?.onSeasonSelected(season)
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun getItemCount(): Int {
        return try {
            // A null list makes !! throw, and the catch turns that into 0 rows.
            seasons?.size!!
        } catch (ignored: Throwable) {
            0
        }
    }
}

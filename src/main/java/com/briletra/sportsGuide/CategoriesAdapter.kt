/*
 * Shows the sports guide's categories as rows with an icon and a name. setList replaces the whole
 * list and redraws every row. A click opens the baseball games screen only for the row whose key
 * is "baseball"; clicks on the other rows do nothing.
 */
package com.briletra.sportsGuide

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.sportsGuide.CategoriesAdapter.Companion.VhSportsCategory
import com.briletra.sportsGuide.baseball.MatchesActivity

class CategoriesAdapter : RecyclerView.Adapter<VhSportsCategory>() {
    companion object {
        class VhSportsCategory private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhSportsCategory {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sports_category, parent, false)
                    return VhSportsCategory(view)
                }
            }
        }
    }

    /**
     * Starts empty, so no rows show until setList is called.
     */
    private var items = ArrayList<SportsCategory>(0)

    fun setList(otherItems: ArrayList<SportsCategory>) {
        // The given list is kept, not copied. Changing it later without calling setList again
        // leaves the shown rows out of step with it.
        this.items = otherItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSportsCategory {
        return VhSportsCategory.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSportsCategory, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        // item.icon is used as a drawable resource id.
        holder.ivLogo.setImageResource(item.icon)
        // Only baseball has a games screen; the other sports open nothing yet.
        holder.rootView.setOnClickListener {
            // The key must match "baseball" exactly, case included, for the games screen to open.
            if (item.key == "baseball") {
                it.context.startActivity(Intent(it.context, MatchesActivity::class.java))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

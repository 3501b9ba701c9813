/*
 * Shows one day's baseball games as rows of the item_match layout. A caller passes the whole list
 * to setList, which replaces the held list and redraws the rows. onBindViewHolder then fills each
 * row's time, team names, score and state from the game at that position, and shows blanks where a
 * field is missing.
 */
package com.briletra.sportsGuide.baseball

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.sportsGuide.baseball.MatchesAdapter.Companion.VhMatch

class MatchesAdapter : RecyclerView.Adapter<VhMatch>() {
    companion object {
        /**
         * The constructor is private, so rows are made only through getNewInstance, which inflates
         * item_match without attaching it to the parent, since RecyclerView attaches rows itself.
         */
        class VhMatch private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTime: TextView = itemView.findViewById(R.id.tv_time)
            val tvHome: TextView = itemView.findViewById(R.id.tv_home)
            val tvAway: TextView = itemView.findViewById(R.id.tv_away)
            val tvScore: TextView = itemView.findViewById(R.id.tv_score)
            val tvStatus: TextView = itemView.findViewById(R.id.tv_status)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhMatch {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_match, parent, false)
                    return VhMatch(view)
                }
            }
        }
    }

    private var items: List<BaseballResponseResponse> = listOf()

    fun setList(otherItems: List<BaseballResponseResponse>) {
        this.items = otherItems
        // Nothing records which games changed, so every row is rebound from the new list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhMatch {
        return VhMatch.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhMatch, position: Int) {
        val item = items[position]
        holder.tvTime.text = item.time ?: ""
        holder.tvHome.text = item.teams.home.name
        holder.tvAway.text = item.teams.away.name
        // No score is shown before the game starts.
        val home = item.scores?.home?.total
        val away = item.scores?.away?.total
        // Both totals must be present: runs 3 and 5 read "3 - 5", but if either total is null the
        // row reads "-".
        holder.tvScore.text = if (home != null && away != null) "$home - $away" else "-"
        holder.tvStatus.text = item.status?.long ?: ""
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

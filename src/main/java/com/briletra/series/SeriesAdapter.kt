package com.briletra.series

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.home.autoNotify
import com.briletra.home.sendBro
import com.briletra.repository.models.SeriesStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.utils.MyUtils
import kotlin.properties.Delegates

/**
 * Series posters with their names, for a section's row and for the full grid. A click opens the
 * series' info; a long click adds it to the favourites or takes it out.
 */
class SeriesAdapter : RecyclerView.Adapter<SeriesAdapter.Companion.VhSeries>() {
    companion object {
        class VhSeries private constructor(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhSeries {
                    return VhSeries(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_poster, parent, false)
                    )
                }
            }
        }
    }

    /**
     * Assigning a new list runs autoNotify; series with the same series_id count as the same item.
     */
    private var items: List<SeriesStream> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue) { o, n -> o.series_id == n.series_id }
    }

    fun setList(list: ArrayList<SeriesStream>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSeries {
        return VhSeries.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSeries, position: Int) {
        val seriesStream = items[position]
        holder.tvName.text = seriesStream.name
        MyUtils.loadPoster(holder.ivLogo, seriesStream.cover ?: "")
        holder.rootView.setOnClickListener {
            val context = it.context
            val intent = Intent(context, SeriesInfoActivity::class.java)
            intent.putExtras(seriesStream.toBundle())
            context.startActivity(intent)
        }
        holder.rootView.setOnLongClickListener {
            val context = it.context
            // toggleFavourite flips the state of the copy it is given, so the copy follows.
            DatabaseHandler.toggleFavourite(context, seriesStream)
            seriesStream.isFavourite = if (seriesStream.isFavourite == 0) 1 else 0
            MyUtils.showToast(
                context,
                if (seriesStream.isFavourite == 1) R.string.added_to_favourites else R.string.removed_from_favourites
            )
            // The series screen reloads its sections, the favourites among them.
            context.sendBro("com.app.refreshed_series")
            true
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

/*
 * Feeds a list of category rows, each holding its own nested list of series. items and categories
 * are parallel lists matched by position, and setList replaces both. Each bind hands the row's
 * streams to the holder's own SeriesAdapter. A row's view-all button opens SeriesListActivity with
 * that category as JSON.
 */
package com.briletra.series

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.briletra.R
import com.briletra.home.autoNotify
import com.briletra.repository.models.Category
import com.briletra.repository.models.SeriesStream
import kotlin.properties.Delegates

class SeriesListOfListsAdapter : RecyclerView.Adapter<SeriesListOfListsAdapter.Companion.VhMovieStreams>() {
    /**
     * Each assignment passes the old and new lists to autoNotify, with a lambda that is true when
     * a row's stream count changed.
     */
    private var items: List<ArrayList<SeriesStream>> by Delegates.observable(emptyList()) { _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> n.size != o.size }
    }
    var categories: ArrayList<Category> = arrayListOf()

    fun setList(otherItems: ArrayList<ArrayList<SeriesStream>>, categories: ArrayList<Category>) {
        // items is set first, so its observer runs while categories still holds the previous list.
        this.items = otherItems
        this.categories = categories
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhMovieStreams = VhMovieStreams.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhMovieStreams, position: Int) {
        // An index past the end of either list throws, and the empty catch then leaves the holder
        // with its earlier content.
        try {
            val category = categories[position]
            val streams = items[position]
            holder.adapter.setList(streams)
            holder.tvName.text = category.category_name
            holder.tvCount.text = "${category.count}"
            holder.btnViewAll.setOnClickListener {
                val context = it.context
                val intent = Intent(context, SeriesListActivity::class.java)
                intent.putExtra("cate", Gson().toJson(category))
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
        }
    }

    override fun getItemCount(): Int = try { items.size } catch (e: Throwable) { 0 }

    companion object {
        class VhMovieStreams private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
            /**
             * Created once per holder and reused across binds, which only swap its list.
             */
            val adapter = SeriesAdapter()
            val tvCount: TextView = itemView.findViewById(R.id.tv_count)
            val btnViewAll: View = itemView.findViewById(R.id.btn_view_all)

            init {
                (recyclerView.layoutManager as LinearLayoutManager).apply {
                    setInitialPrefetchItemCount(6)
                }
                recyclerView.adapter = adapter
            }

            companion object {
                fun getNewInstance(parent: ViewGroup): VhMovieStreams {
                    return VhMovieStreams(LayoutInflater.from(parent.context).inflate(R.layout.fragment_vod, parent, false))
                }
            }
        }
    }


}

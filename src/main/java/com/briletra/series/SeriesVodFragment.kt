/*
 * Builds one category section and adds it straight to a container, outside any RecyclerView. It
 * inflates the same row layout, fills a fresh SeriesAdapter and wires view-all to
 * SeriesListActivity. Any error is logged, and the section is then not added.
 */
package com.briletra.series

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.briletra.R
import com.briletra.repository.models.Category
import com.briletra.repository.models.SeriesStream
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils

object SeriesVodFragment {
    fun addSection(context: Context, container: ViewGroup, category: Category, streams: ArrayList<SeriesStream>) {
        try {

            if (category.count <= 0) return
            // For that user name, only categories whose name contains "demo", ignoring case, are
            // shown. A null name gives null rather than false, so that category is kept.
            if (UserHelper.getCurrentUser(context).userName == "demo_user_application" && category.category_name?.contains("demo", true) == false) return
            val adapter = SeriesAdapter()
            adapter.setList(streams)

            val view = LayoutInflater.from(context).inflate(R.layout.fragment_vod, container, false)
            val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
            val tvName: TextView = view.findViewById(R.id.tv_name)
            val tvCount: TextView = view.findViewById(R.id.tv_count)
            val btnViewAll: View = view.findViewById(R.id.btn_view_all)
            recyclerView.adapter = adapter

            tvName.text = category.category_name
            tvCount.text = "${category.count}"
            btnViewAll.setOnClickListener {
                val intent = Intent(context, SeriesListActivity::class.java)
                intent.putExtra("cate", Gson().toJson(category))
                context.startActivity(intent)
            }
            // Added last, so a throw in any earlier step leaves the container unchanged.
            container.addView(view)
        } catch (e: Throwable) {
            MyUtils.log("errr ${e.message}")
        }
    }
}

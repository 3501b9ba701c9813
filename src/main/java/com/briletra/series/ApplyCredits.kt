package com.briletra.series

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.cast.CastAdapter
import com.briletra.repository.models.cast.Credits

/**
 * Shows the series' cast from TMDB under its title; with no cast both stay hidden.
 */
fun applyCredits(activity: SeriesInfoActivity, credits: Credits) {
    val adapter = CastAdapter()
    adapter.setList(credits)
    val visibility = if (credits.cast.isNullOrEmpty()) View.GONE else View.VISIBLE
    activity.findViewById<RecyclerView>(R.id.recycler_view_cast).apply {
        this.adapter = adapter
        this.visibility = visibility
    }
    activity.findViewById<TextView>(R.id.tv_title_cast).visibility = visibility
}

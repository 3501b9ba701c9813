/*
 * Shows a list of series episodes in a RecyclerView, each row with title, plot, duration, release
 * date, poster, a watched-progress bar and a rating. setList stores the fallback poster and then
 * replaces the list, and the observable delegate passes old and new lists to autoNotify with an
 * equality comparison so the adapter is told of the change. onBindViewHolder fills a row from the
 * episode at its position. A row tap goes through onClick, which checks the index before handing
 * it to the external Listener.
 */
package com.briletra.series

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.autoNotify
import com.briletra.repository.models.seriesInfo.Episode
import com.briletra.utils.MyUtils
import com.thecodeyard.ellipsizedtextview.EllipsizedTextView
import kotlin.properties.Delegates

class EpisodesAdapter : RecyclerView.Adapter<EpisodesAdapter.Companion.VhEpisode>() {
    companion object {
        class VhEpisode private constructor(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
            val tvReleaseDate: TextView = itemView.findViewById(R.id.tv_release_date)
            val tvDescription: EllipsizedTextView = itemView.findViewById(R.id.tv_description)
            val pbProgress: ProgressBar = itemView.findViewById(R.id.pb_progress)
            val ratingBar: RatingBar = itemView.findViewById(R.id.rating_bar)

            companion object {
                fun getNewInstance(parent: ViewGroup) : VhEpisode {
                    return VhEpisode(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_episode, parent, false)
                    )
                }
            }
        }

        interface Listener {
            fun onClick(position: Int)
        }
    }

    var listener: Listener? = null
    private var defaultThumb = ""
    /**
     * The callback fires only when the property is reassigned, so mutating the list handed to
     * setList without calling setList again notifies nothing.
     */
    private var items: List<Episode> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue) { o, n -> o == n }
    }

    /**
     * defaultThumb is stored before items, because assigning items starts the notification, and
     * rows bound after it should already see the new fallback poster.
     */
    fun setList(otherItems: ArrayList<Episode>, defaultThumb: String = "") {
        this.defaultThumb = defaultThumb
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhEpisode {
        return VhEpisode.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhEpisode, position: Int) {
        // Any exception during binding is swallowed, so a bad episode leaves the row partly bound
        // with whatever the recycled view showed before.
        try {
            val episode = items[position]
            holder.tvName.text = episode.title
            holder.tvDescription.text = episode.info?.plot
            // A missing duration or release date still shows its label followed by " : " and
            // nothing after it.
            holder.rootView.context?.let { context ->
                val duration = "${context.getString(R.string.duration)} : " + (episode.info?.duration ?: "")
                val releaseDate =
                    "${context.getString(R.string.release_date)} : " + (episode.info?.releasedate ?: "")
                holder.tvDuration.text = duration
                holder.tvReleaseDate.text = releaseDate
            }
            MyUtils.loadEpisodePoster(holder.ivLogo, episode.info?.movie_image ?: "", defaultThumb)
            holder.rootView.setOnClickListener {
                // Reads the position when clicked, not the bound one, because rows can move after
                // binding. It may be -1 while the row is being removed, which onClick drops.
                onClick(holder.adapterPosition)
            }
            // Tapping the description opens a popup with the whole plot text.
            holder.tvDescription.setOnClickListener { view ->
                view.context.let { context ->
                    MyUtils.infoPopup(
                        context,
                        context.getString(R.string.plot),
                        episode.info?.plot,
                        context.getString(R.string.ok)
                    )
                }
            }
            // An empty or null plot makes the description inert: the listener set just above is
            // cleared, and from API 26 the view also stops taking focus.
            if (TextUtils.isEmpty(episode.info?.plot)) {
                holder.tvDescription.setOnClickListener(null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.tvDescription.setFocusable(View.NOT_FOCUSABLE)
                }
            }

            // The bar is shown only when both the duration in seconds and the saved progress are
            // nonzero. For example, max 2700 with progress 900 shows a third full, while a missing
            // duration gives max 0 and hides it. INVISIBLE keeps the bar's space, so row height
            // does not change.
            holder.pbProgress.post {
                var maxValue = episode.info?.duration_secs?.toInt() ?: 0
                var currentValue = Prefs.getProgress(
                    holder.pbProgress.context,
                    episode
                )
                holder.pbProgress.max = maxValue
                holder.pbProgress.progress = currentValue
                if (maxValue != 0 && currentValue != 0) {
                    holder.pbProgress.visibility = View.VISIBLE
                } else {
                    holder.pbProgress.visibility = View.INVISIBLE
                }
            }
            // The rating is halved for display, so "8.4" becomes 4.2 stars. A missing or
            // non-numeric rating hides the bar with GONE, which frees its space.
            if (episode.info?.rating?.toFloatOrNull() != null) {
                holder.ratingBar.rating = ((episode.info!!.rating!!.toFloat()) / 2f)
                holder.ratingBar.visibility = View.VISIBLE
            } else {
                holder.ratingBar.visibility = View.GONE
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (ignored: Throwable) {
            0
        }
    }

    /**
     * Only indexes inside the current list reach the listener, so -1, stale positions and null are
     * dropped.
     */
    fun onClick(position: Int?) {
        if (position != null) {
            if (position > -1 && position < items.size)
                listener?.onClick(position)
        }
    }
}

package com.briletra.movie

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.home.autoNotify
import com.briletra.home.sendBro
import com.briletra.movie.MoviesAdapter.Companion.VhMovie
import com.briletra.repository.models.MovieStream
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.utils.MyUtils

import kotlin.properties.Delegates

/**
 * Movie posters with their names, for a section's row, the full grid and the related movies. A
 * click opens the movie's info; a long click adds it to the favourites or takes it out.
 */
class MoviesAdapter : RecyclerView.Adapter<VhMovie>() {
    companion object {
        class VhMovie private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)

            init {
                // Focus scales the poster in or out
                rootView.setOnFocusChangeListener { view, hasFocus ->
                    try {
                        val anim = AnimationUtils.loadAnimation(view.context, if (hasFocus) R.anim.scale_in else R.anim.scale_out)
                        view.startAnimation(anim)
                        anim.fillAfter = true
                    } catch (e: Throwable) { }
                }
            }

            companion object {
                fun getNewInstance(parent: ViewGroup): VhMovie {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_poster, parent, false)
                    return VhMovie(view)
                }
            }
        }
    }

    /**
     * Each assignment diffs old against new through autoNotify; movies with the same stream_id
     * count as the same item. Safe before the adapter is attached.
     */
    private var items by Delegates.observable(listOf<MovieStream>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.stream_id == n.stream_id }
    }

    fun setList(list: ArrayList<MovieStream>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhMovie {
        return VhMovie.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhMovie, position: Int) {
        val movieStream = items[position]
        holder.tvName.text = movieStream.name
        MyUtils.loadPoster(holder.ivLogo, movieStream.stream_icon ?: "")
        holder.rootView.setOnClickListener {
            val intent = Intent(it.context, MovieInfoActivity::class.java)
            intent.putExtras(movieStream.toBundle())
            it.context.startActivity(intent)
        }
        holder.rootView.setOnLongClickListener {
            val context = it.context
            // toggleFavourite flips the state of the copy it is given, so the copy follows.
            DatabaseHandler.toggleFavourite(context, movieStream)
            movieStream.isFavourite = if (movieStream.isFavourite == 0) 1 else 0
            MyUtils.showToast(
                context,
                if (movieStream.isFavourite == 1) R.string.added_to_favourites else R.string.removed_from_favourites
            )
            // The movies screen reloads its sections, the favourites among them.
            context.sendBro("com.app.refreshed_movie")
            true
        }
    }

    override fun getItemCount(): Int = items.size
}

/**
 * Shows the related movies under the info; the section stays hidden when there are none.
 */
fun refreshRelatedMovies(activity: MovieInfoActivity, adapter: MoviesAdapter) {
    activity.findViewById<RecyclerView>(R.id.recycler_view_related).adapter = adapter
    val visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    activity.findViewById<View>(R.id.lb_related).visibility = visibility
    activity.findViewById<View>(R.id.recycler_view_related).visibility = visibility
}

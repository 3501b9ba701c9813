/*
 * Shows the cast from a credits object as poster tiles. setList replaces an observable list, and
 * each replacement hands the old and new lists to autoNotify, which matches entries by id. Each
 * bound tile shows the cast member's name and loads their profile picture through MyUtils. A click
 * starts PersonInfoActivity with that member's bundle. Holders can only be made through
 * VhCast.getNewInstance, which inflates item_poster.
 */
package com.briletra.cast

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.cast.CastAdapter.Companion.VhCast
import com.briletra.common.PersonInfoActivity
import com.briletra.home.autoNotify
import com.briletra.repository.models.cast.Cast
import com.briletra.repository.models.cast.Credits
import com.briletra.utils.MyUtils

import kotlin.properties.Delegates

/**
 * The cast of a movie or series from TMDB credits; a click opens the person's info.
 */
class CastAdapter : RecyclerView.Adapter<VhCast>() {
    companion object {
        /**
         * The constructor is private, so getNewInstance is the only way to build a holder with its
         * focus listener in place.
         */
        class VhCast private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)

            init {
                // Focus scales the tile in or out, as on the other posters
                rootView.setOnFocusChangeListener { view, hasFocus ->
                    try {
                        val anim = AnimationUtils.loadAnimation(view.context, if (hasFocus) R.anim.scale_in else R.anim.scale_out)
                        view.startAnimation(anim)
                        // fillAfter keeps the tile at the animation's end scale, so a focused tile
                        // stays enlarged until focus leaves; any failure while loading or starting
                        // the animation is swallowed.
                        anim.fillAfter = true
                    } catch (e: Throwable) { }
                }
            }

            companion object {
                fun getNewInstance(parent: ViewGroup): VhCast {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_poster, parent, false)
                    return VhCast(view)
                }
            }
        }
    }

    /**
     * Only a new assignment triggers autoNotify with old and new lists compared by id, so the list
     * must be replaced through setList, never changed in place.
     */
    private var items by Delegates.observable(listOf<Cast>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.id == n.id }
    }

    /**
     * Shows the credits' cast; credits without a cast show none.
     */
    fun setList(credits: Credits) {
        // A credits object with a null cast becomes an empty list, which clears every tile.
        items = credits.cast ?: arrayListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCast {
        return VhCast.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCast, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        // A missing profile path is passed on as "" to the loader.
        MyUtils.loadCastProfile(holder.ivLogo, item.profile_path ?: "")
        // The listener is set again on every bind and captures the item of this position, so a
        // recycled holder opens the person it now shows.
        holder.rootView.setOnClickListener {
            val intent = Intent(it.context, PersonInfoActivity::class.java)
            intent.putExtras(item.toBundle())
            it.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size
}

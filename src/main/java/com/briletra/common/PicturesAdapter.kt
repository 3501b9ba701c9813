/*
 * A RecyclerView adapter shows profile pictures as focusable poster cells. A cell scales up when
 * it gains focus and back down when it loses focus. A click opens FullImageActivity with the whole
 * list and the tapped position. Items sit in an observable delegate, so each setList call passes
 * the old and new lists to autoNotify. View holders are built only through a companion factory
 * that inflates item_poster.
 */
package com.briletra.common

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.common.PicturesAdapter.Companion.VhPicture
import com.briletra.home.autoNotify
import com.briletra.repository.models.cast.Profiles
import com.briletra.utils.MyUtils

import kotlin.properties.Delegates

class PicturesAdapter: RecyclerView.Adapter<VhPicture>() {
    companion object {
        /**
         * The private constructor leaves getNewInstance as the only way to create a holder.
         */
        class VhPicture private constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            init {
                // The shared poster layout's name label is hidden because only the image is shown
                // here.
                tvName.visibility = View.GONE
                rootView.setOnFocusChangeListener { view, hasFocus ->
                    try {
                        if (hasFocus) {
                            val anim = AnimationUtils.loadAnimation(view.context, R.anim.scale_in)
                            view.startAnimation(anim)
                            // fillAfter keeps the view at the animation's end scale, so a focused
                            // cell stays enlarged until scale_out plays.
                            anim.fillAfter = true
                        } else {
                            val anim = AnimationUtils.loadAnimation(view.context, R.anim.scale_out)
                            view.startAnimation(anim)
                            anim.fillAfter = true
                        }
                    } catch (e: Throwable) { }
                }
            }

            companion object {
                fun getNewInstance(parent: ViewGroup): VhPicture {
                    // attachToRoot is false because RecyclerView attaches the view itself.
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_poster, parent, false)
                    return VhPicture(view)
                }
            }
        }
    }
    
    /**
     * Starts empty; autoNotify gets a rule that treats two profiles with equal file_path as the
     * same item.
     */
    private var items by Delegates.observable(listOf<Profiles>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.file_path == n.file_path }
    }

    fun setList(otherItems: ArrayList<Profiles>){
        // The assignment is what triggers the observer and the update notifications.
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPicture {
        return VhPicture.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhPicture, position: Int) {
        val item = items[position]
        // A null file_path is passed as "".
        MyUtils.loadCastProfile(holder.ivLogo, item.file_path ?: "")
        // The listener is set again on each bind, so a recycled holder never keeps an old one.
        holder.rootView.setOnClickListener {
            val context = it.context
            if (context != null) {
                val intent = Intent(context, FullImageActivity::class.java)
                // The cast holds because every stored list comes from setList; the initial empty
                // list has no rows to click.
                intent.putExtras(Pictures.toBundle(items as ArrayList<Profiles>))
                // adapterPosition gives the holder's current position rather than the one at bind
                // time, and it is -1 while the holder is being removed.
                intent.putExtra("position", holder.adapterPosition)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // If reading the size throws, the list counts as empty.
        return try {
            items.size
        } catch (e: Throwable) { 0 }
    }
}

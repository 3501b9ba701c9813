/*
 * Feeds the image slider: each SliderItem becomes one page built from item_slider, with its
 * picture loaded into iv_backdrop through MyUtils.loadGlide and its caption set in tv_caption.
 * renewItems swaps in a whole new list and redraws, and getCount follows whichever list is held at
 * the time.
 */
package com.briletra.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.briletra.R
import com.briletra.utils.MyUtils
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderAdapterExample(val context: Context) : SliderViewAdapter<SliderAdapterExample.Companion.VhSlider>() {
    companion object {
        class VhSlider(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
            val ivBackdrop: ImageView = itemView.findViewById(R.id.iv_backdrop)
            val tvCaption: TextView = itemView.findViewById(R.id.tv_caption)
        }
    }

    /**
     * Starts empty, so the slider shows no pages until renewItems is called.
     */
    private var items: MutableList<SliderItem> = ArrayList()

    /**
     * Replaces the pictures; the slider shows its current item again.
     */
    fun renewItems(list: MutableList<SliderItem>) {
        // The caller's list is kept by reference, not copied.
        items = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup): VhSlider {
        // attachToRoot is false because the slider adds the page to its parent itself.
        return VhSlider(LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false))
    }

    override fun onBindViewHolder(viewHolder: VhSlider, position: Int) {
        val item = items[position]
        MyUtils.loadGlide(viewHolder.ivBackdrop, item.imageUrl)
        // An empty caption takes no room
        viewHolder.tvCaption.text = item.description
        viewHolder.tvCaption.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
    }
}

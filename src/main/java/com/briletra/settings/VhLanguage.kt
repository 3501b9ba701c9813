/*
 * Holds the views of one language row in a RecyclerView list and recolours the row's name green
 * while the row has focus, white otherwise.
 */
package com.briletra.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R

class VhLanguage private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhLanguage {
            // Inflates with attachToRoot false, because RecyclerView attaches the holder's view
            // itself; the private constructor makes this the only way to build a holder.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            return VhLanguage(v)
        }
    }

    val rootView: View = itemView.findViewById(R.id.root_view)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)

    init {
        // Highlight the name while the row has focus
        rootView.setOnFocusChangeListener { v, hasFocus ->
            try {
                if (hasFocus) {
                    tvName.setTextColor(v.context.resources.getColor(R.color.green))
                } else {
                    tvName.setTextColor(Color.WHITE)
                }
            } catch (ex: Throwable) {
            }
        }
    }
}

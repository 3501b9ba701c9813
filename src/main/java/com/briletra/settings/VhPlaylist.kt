/*
 * Holds the views of one playlist row in a RecyclerView list. They are looked up once, when the
 * companion factory builds the holder, so binding code can fill them without repeated lookups. The
 * name turns green while the row has focus and white when it loses focus.
 */
package com.briletra.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R

class VhPlaylist private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhPlaylist {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false)
            return VhPlaylist(v)
        }
    }
    val rootView: View = itemView.findViewById(R.id.root_view)
    val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvUsername: TextView = itemView.findViewById(R.id.tv_username)
    /**
     * Edit and delete are exposed as plain View with no click handlers set here, so the binding
     * code must attach them.
     */
    val btnEdit: View = itemView.findViewById(R.id.btn_edit)
    val btnDelete: View = itemView.findViewById(R.id.btn_delete)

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

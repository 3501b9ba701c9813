package com.briletra.player.tracks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.briletra.R

import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * One row per track description, shared by the audio, video and subtitle dialogs. A click hands
 * the description and its track id (not the row position) to the listener, then closes the
 * dialog.
 */
class AudioTracksAdapter : RecyclerView.Adapter<AudioTracksAdapter.Companion.VhTrack>() {

    var media: Media? = null
    private var items: Array<out MediaPlayer.TrackDescription?>? = null
    private var click: ((MediaPlayer.TrackDescription?, Int) -> Unit)? = null
    private var dialog: DialogFragment? = null

    fun setList(list: Array<out MediaPlayer.TrackDescription?>?) {
        items = list
        notifyDataSetChanged()
    }

    fun setClickListener(l: (MediaPlayer.TrackDescription?, Int) -> Unit) {
        click = l
    }

    fun setDialog(d: DialogFragment) {
        dialog = d
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTrack {
        return VhTrack.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhTrack, position: Int) {
        val item = items?.get(position)
        holder.tvName.text = item?.name
        holder.tvName.setOnClickListener {
            // A null description has no id to select, so it only closes the dialog.
            item?.let { click?.invoke(it, it.id) }
            dialog?.dismiss()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    companion object {
        class VhTrack private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvName: TextView = itemView.findViewById(R.id.tv_name)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhTrack {
                    return VhTrack(LayoutInflater.from(parent.context).inflate(R.layout.item_track, parent, false))
                }
            }
        }
    }
}

/*
 * Lists one day's catch-up programmes as rows of title and time span, and opens the player for the
 * tapped one. setList replaces the items and the channel together. The observable items property
 * hands the old and new lists to autoNotify, with equal ids marking the same programme. Each bind
 * decodes the title, cuts the times from start and end, and sets a click that builds the channel's
 * time-shift URL for that item and starts the player.
 */
package com.briletra.catchup

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ccom.alliptv.player.repository.RetrofitClient
import com.google.android.gms.cast.framework.CastContext
import com.briletra.R
import com.briletra.catchup.CatchupProgramsAdapter.Companion.VhProgram
import com.briletra.home.autoNotify
import com.briletra.player.StreamExoPlayerActivity
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.epg.CatchupStream
import com.briletra.repository.models.epg.Epg_listings
import com.briletra.utils.MyUtils
import kotlin.properties.Delegates

class CatchupProgramsAdapter : RecyclerView.Adapter<VhProgram>() {

    /**
     * Starts empty, so getItemCount is zero until setList is called.
     */
    private var items: List<Epg_listings> by Delegates.observable(listOf()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.id == n.id }
    }

    var mCastContext: CastContext? = null
    private var liveTvStream: LiveTvStream? = null
    /**
     * The channel is kept so that clicks can build stream URLs.
     */
    fun setList(otherItems: java.util.ArrayList<Epg_listings>, liveTvStream: LiveTvStream){
        items = otherItems
        this.liveTvStream = liveTvStream
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhProgram = VhProgram.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhProgram, position: Int) {
        try {
            val item = items[position]
            // Cleared first, so that a recycled row whose item fails below keeps nothing of the
            // programme it showed before.
            holder.tvName.text = ""
            holder.tvTime.text = ""
            holder.rootView.setOnClickListener(null)
            // Titles arrive Base64-encoded.
            holder.tvName.text = Base64.decode(item.title,Base64.DEFAULT).toString(Charsets.UTF_8)
            // Takes the characters from index 11 up to 16 of each timestamp; a null start or end
            // prints as null, and a shorter string throws into the catch below.
            holder.tvTime.text = "${item.start?.substring(11, 16)} - ${item.end?.substring(11, 16)}"
            holder.rootView.setOnClickListener {
                // Decoded again at tap time from the item the row captured, not read back from the
                // row's text.
                val name = Base64.decode(item.title, Base64.DEFAULT).toString(Charsets.UTF_8)
                // Null when setList has given no channel; the player then gets a CatchupStream
                // whose URL is null.
                val streamUrl = liveTvStream?.let { channel ->
                    RetrofitClient.getTimeShiftStream(it.context, channel, item)
                }
                val stream = CatchupStream(name, streamUrl)

                StreamExoPlayerActivity.start(it.context, stream)
            }
        } catch (e: Throwable) {
            // A bad Base64 title or a short timestamp lands here and is logged; the row stays as
            // far as it got.
            MyUtils.log("errr ${e.message}")
        }
    }

    /**
     * Any failure reading the list reports zero rows.
     */
    override fun getItemCount(): Int = try { items.size } catch (e: Throwable){0}

    companion object {
        /**
         * Built only through getNewInstance, which inflates the row without attaching it, since
         * RecyclerView attaches rows itself.
         */
        class VhProgram private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvTime: TextView = itemView.findViewById(R.id.tv_time)


            companion object {
                fun getNewInstance(parent: ViewGroup): VhProgram =
                    VhProgram(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_catchup_program,
                            parent,
                            false
                        )
                    )
            }
        }

    }
}

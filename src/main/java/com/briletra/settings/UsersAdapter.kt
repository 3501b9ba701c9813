/*
 * Binds a list of ProfileUser entries into VhPlaylist rows and marks the row matching the current
 * user with a checked icon. Row, edit and delete clicks are forwarded with that row's user to
 * userListener. setList replaces the list and the current user together, then redraws every row.
 */
package com.briletra.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.repository.models.ProfileUser

class UsersAdapter : RecyclerView.Adapter<VhPlaylist>() {
    private var items = ArrayList<ProfileUser>(0)
    var current: ProfileUser? = null
    var userListener: UserListener? = null
    fun setList(otherItems: ArrayList<ProfileUser>, current: ProfileUser) {
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after another notify.
        this.items = otherItems
        this.current = current
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPlaylist {
        return VhPlaylist.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhPlaylist, position: Int) {
        val user = items[position]
        holder.tvName.text = user.name
        holder.tvUsername.text = user.userName
        // A row counts as active only when host URL, user name, password and name all equal those
        // of current. Two entries that match on all four would both be checked.
        val active = user.hostUrl == current?.hostUrl &&
                user.userName == current?.userName &&
                user.password == current?.password &&
                user.name == current?.name
        // Both branches set an icon because holders are reused; without the else, a recycled row
        // could keep an old checkmark.
        if (active) {
            holder.ivIcon.setImageResource(R.drawable.ic_checked_checkbox)
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_empty)
        }
        // While userListener is null, these clicks do nothing.
        holder.rootView.setOnClickListener {
            this.userListener?.onPlaylistSelected(user)
        }
        holder.btnEdit.setOnClickListener {
            this.userListener?.onEditClick(user)
        }
        holder.btnDelete.setOnClickListener {
            this.userListener?.onDeleteClick(user)
        }
    }

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (t: Throwable) {
            0
        }
    }
}

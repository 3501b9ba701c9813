/*
 * Lists categories so each can be locked or unlocked for parental control. Each row shows the
 * name, a lock icon and the count. A tap toggles the lock through DatabaseHandler, mirrors the
 * change on the in-memory Category and rebinds that row. setList replaces the whole list, and the
 * observable delegate passes the old and new lists to autoNotify, matching rows by category_id.
 */
package com.briletra.parent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.home.autoNotify
import com.briletra.repository.models.Category
import com.briletra.repository.sqlite.DatabaseHandler
import kotlin.properties.Delegates

class ParentCategoriesAdapter : RecyclerView.Adapter<ParentCategoriesAdapter.Companion.VhCategory>()  {

    /**
     * This value is read at tap time and passed to DatabaseHandler.toggleLocked, so it applies to
     * every toggle made after it is set.
     */
    var categories_type = 1

    private var items by Delegates.observable(emptyList<Category>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.category_id == n.category_id }
    }

    fun setList(otherItems: ArrayList<Category>) {
        items = otherItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VhCategory.getNewInstance(parent)

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (e: Throwable) {
            0
        }
    }

    override fun onBindViewHolder(h: VhCategory, position: Int) {
        try {
            items[position].let { category ->
                h.tvName.text = category.category_name
                h.tvName.isSelected = true
                // Any isLocked above zero shows the lock icon, and zero or below hides it.
                h.ivLocked.visibility = if (category.isLocked > 0) View.VISIBLE else View.GONE
                // A count of -1 or below is treated as missing. The local throw is caught at once
                // and leaves the text blank, so 12 shows "12" and -1 shows nothing.
                h.tvCount.text = try {
                    if (category.count > -1) category.count.toString() else throw Exception("count was null")
                } catch (e: Throwable) {
                    ""
                }
                h.rootView.setOnClickListener {
                    DatabaseHandler.toggleLocked(it.context, category, categories_type)
                    // The same Category object is flipped in memory, so the rebind shows the new
                    // lock state without reloading the list.
                    category.isLocked = if(category.isLocked == 1)  0 else 1
                    // Only this row is rebound, which reruns the icon visibility rule above.
                    notifyItemChanged(position)
                }
            }
        } catch (ex: Throwable) {
        }
    }

    companion object {
        /**
         * The row's views are looked up once, at construction. The private constructor leaves
         * getNewInstance as the only way to create a holder, and it inflates the row layout
         * against parent without attaching it.
         */
        class VhCategory private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: View = itemView.findViewById(R.id.root_view)
            val ivLocked: ImageView = itemView.findViewById(R.id.iv_locked)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvCount: TextView = itemView.findViewById(R.id.tv_count)

            companion object {
                fun getNewInstance(parent: ViewGroup): VhCategory {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.setting_parent_item_category, parent, false)
                    return VhCategory(v)
                }
            }
        }
    }
}

/*
 * Shows the parental category list. The adapter is passed in through the constructor and attached
 * to the recycler view once the view exists, so list changes go through that adapter.
 */
package com.briletra.parent

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briletra.base.BaseFragment
import com.briletra.player.R

class ParentCategoriesFragment(var adapter: ParentCategoriesAdapter) : BaseFragment() {
    override fun getLayout(): Int {
        return com.briletra.R.layout.setting_parent_categories_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}

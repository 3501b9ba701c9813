/*
 * Shows a list using the CatchupProgramsAdapter passed in at construction: once the view exists,
 * the recycler view in the layout from getLayout is given that adapter.
 */
package com.briletra.catchup

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.briletra.base.BaseFragment
import com.briletra.player.R

class CatchupProgramsFragment(var adapter: CatchupProgramsAdapter): BaseFragment() {

    override fun getLayout(): Int = com.briletra.R.layout.setting_parent_categories_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}

/*
 * Lets the parent change the parent code stored in Prefs after three checks, run in order: all
 * fields filled, old code matching the stored one, and new code equal to its confirmation. The
 * first failing check shows a toast, and nothing is saved.
 */
package com.briletra.parent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.briletra.base.BaseFragment
import com.briletra.common.Prefs
import com.briletra.player.R
import com.briletra.utils.MyUtils

class ParentSettingFragment : BaseFragment() {
    override fun getLayout(): Int = com.briletra.R.layout.setting_parent_setting
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_positive).setOnClickListener {
            // Read on each click, so a code saved by an earlier click is the one compared.
            val localParentCode = Prefs.getParentCode(it.context)
            val oldPassword = requireView().findViewById<EditText>(R.id.et_old_password)
            val password = requireView().findViewById<EditText>(R.id.et_password)
            val confirmPassword = requireView().findViewById<EditText>(R.id.et_confirm_password)
            if (TextUtils.isEmpty(oldPassword.text) || TextUtils.isEmpty(password.text) || TextUtils.isEmpty(
                    confirmPassword.text
                )
            ) {
                MyUtils.showToast(it.context, com.briletra.R.string.please_fill_all_fields)
                return@setOnClickListener
            }
            // Exact, case-sensitive comparison of the typed old code with the stored one.
            if (localParentCode != oldPassword.text.toString()) {
                MyUtils.showToast(it.context, com.briletra.R.string.wrong_old_password)
                return@setOnClickListener
            }
            if (password.text.toString() != confirmPassword.text.toString()) {
                MyUtils.showToast(it.context, com.briletra.R.string.passwords_do_not_match)
            } else {
                Prefs.putParentCode(it.context, password.text.toString())
                MyUtils.showToast(it.context, com.briletra.R.string.updated)
                // Clearing all three fields after a save means a second tap shows the
                // fill-all-fields toast instead of saving again.
                oldPassword.text.clear()
                password.text.clear()
                confirmPassword.text.clear()
            }
        }
    }
}

package com.briletra.repository

import android.content.Context
import android.content.Intent
import com.briletra.settings.AddApiActivity
import com.briletra.settings.UserHelper

/**
 * Opens the current playlist in the playlist form, so its address or account can be corrected.
 */
fun updateUser(context: Context) {
    val intent = Intent(context, AddApiActivity::class.java)
    intent.putExtras(UserHelper.getCurrentUser(context).toBundle())
    context.startActivity(intent)
}

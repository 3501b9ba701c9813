package com.briletra.settings

import com.briletra.repository.models.ProfileUser

/**
 * What a playlist row reports to its screen: the row chosen, or its edit or delete button.
 */
interface UserListener {
    fun onPlaylistSelected(playlist: ProfileUser)

    fun onDeleteClick(playlist: ProfileUser)

    fun onEditClick(playlist: ProfileUser)
}

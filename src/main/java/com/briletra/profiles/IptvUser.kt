package com.briletra.profiles

import com.google.gson.JsonObject

/**
 * The panel's answer to player_api.php without an action: the account and the server. Gson reads
 * it; panels send the account's numbers as strings, times in epoch seconds.
 */
data class IptvUser(
    val user_info: UserInfo = UserInfo(),
    val server_info: JsonObject? = null
)

data class UserInfo(
    val username: String? = null,
    val status: String? = null,
    val exp_date: String? = null,
    val is_trial: String? = null,
    val active_cons: String? = null,
    val created_at: String? = null,
    val max_connections: String? = null
)

/*
 * Holds a subtitle lookup result: a status flag, a language and paths, all nullable.
 */
package com.briletra.player

data class SubtitleResponse(
    val status: Boolean?,
    val language: String?,
    val paths: List<String>?
)

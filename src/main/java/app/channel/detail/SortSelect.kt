package app.channel.detail

import app.network.MiscUtils

/**
 * As a data class, two selections are equal when both type and sort match.
 */
internal data class SortSelect(
    val type: Int,
    val sort: String
) : MiscUtils()

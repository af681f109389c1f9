/*
 * A UI intent that pairs an integer sort type with a sort string.
 */
package app.channel.detail

import mvi.UiIntent

internal data class SortSelect(
    val type: Int,
    val sort: String
) : UiIntent

package app.transfer

import app.directory.UiEvent

/**
 * title is a string resource id, not display text.
 */
data class NavigateToWebEvent(
    val url: String,
    val title: Int
) : UiEvent()

package app.transfer

/**
 * title is a string resource id, not display text.
 */
data class NavigateToWebActivity(
    val url: String,
    val title: Int
) : UiEvent()

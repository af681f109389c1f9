package app.directory

/**
 * Navigation event that holds a URL and an integer title value.
 */
data class NavigateToWebEvent(
    val url: String,
    val title: Int
) : NavigationEvent()

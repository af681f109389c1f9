package app.directory

/**
 * title is an Int, passed through exactly as emitWebEventTask receives it.
 */
data class NavigateToWebActivity(
    val url: String,
    val title: Int
) : NavigationEvent()

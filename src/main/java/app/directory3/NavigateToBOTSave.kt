/*
 * Navigation event carrying one link string for its handler.
 */
package app.directory3

data class NavigateToBOTSave(
    val link: String
) : NavigationEvent()

/*
 * Navigation event that carries a single link string to the receiver.
 */
package app.directory3

data class NavigateToBrowser(val link: String) : NavigationEvent()

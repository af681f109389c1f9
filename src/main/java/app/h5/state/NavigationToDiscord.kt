/*
 * Event carrying a URL that is opened through an ACTION_VIEW intent.
 */
package app.h5.state

data class NavigationToDiscord(val url: String) : H5NavigationEvent()

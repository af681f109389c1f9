/*
 * Event carrying a URL that is shared as plain text through a chooser.
 */
package app.h5.state

data class NavigationToShare(val url: String) : H5NavigationEvent()

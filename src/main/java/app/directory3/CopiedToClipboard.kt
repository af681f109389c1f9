/*
 * Navigation event carrying one message string, unlike the SelectionEvent subclasses here.
 */
package app.directory3

data class CopiedToClipboard(val message: String) : NavigationEvent()

/*
 * Selection event carrying a link string for saving.
 */
package app.directory3


data class NavigationToBOTSave(val link: String) : SelectionEvent()

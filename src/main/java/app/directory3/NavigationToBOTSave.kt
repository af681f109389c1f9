package app.directory3

import app.directory3.events.SelectionEvent

/**
 * Selection event that carries the link to save, unchanged.
 */
data class NavigationToBOTSave(val link: String) : SelectionEvent()

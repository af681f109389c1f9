package app.directory3


/**
 * Holds raw clipboard content; a SelectionEvent rather than a NavigationEvent.
 */
data class CheckClipboardShareCode(val content: String) : SelectionEvent()

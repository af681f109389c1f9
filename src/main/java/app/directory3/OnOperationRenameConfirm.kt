package app.directory3


/**
 * Carries the confirmed rename value; a SelectionEvent, not a NavigationEvent.
 */
data class OnOperationRenameConfirm(val value: String) : SelectionEvent()

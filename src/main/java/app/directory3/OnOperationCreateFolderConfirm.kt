/*
 * Selection event that confirms folder creation with the entered value.
 */
package app.directory3

data class OnOperationCreateFolderConfirm(
    val value: String
) : SelectionEvent()

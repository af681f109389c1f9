/*
 * Selection event carrying one string value, shaped like OnOperationRenameConfirm.
 */
package app.directory3


data class OnOperationSetCompressPasswordDialogConfirm(val value: String) : SelectionEvent()

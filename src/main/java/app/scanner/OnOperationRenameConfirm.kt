/*
 * An intent wrapping the rename string, built by OperationCallback for other kinds.
 */
package app.scanner

data class OnOperationRenameConfirm(val value: String) : DocumentRecognizedIntent()

/*
 * Action carrying the string value confirmed for a rename.
 */
package app.documentscanner

import app.compose.MelmeLorAction

data class OnOperationRenameConfirm(val value: String) : MelmeLorAction()

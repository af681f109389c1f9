package app.editpdf

import app.compose.MelmeLorAction

/**
 * Shows or hides the dialog that picks how a new signature is added.
 */
data class ESignAddTypeDialogEvent(val isShow: Boolean) : MelmeLorAction()

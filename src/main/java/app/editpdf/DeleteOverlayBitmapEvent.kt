package app.editpdf

import app.compose.MelmeLorAction

/**
 * Deletes the signature or seal at position of the current overlay list.
 */
data class DeleteOverlayBitmapEvent(val position: Int) : MelmeLorAction()

package app.editpdf

import app.compose.MelmeLorAction

/**
 * A signature or seal of the overlay list was tapped; position is its index in the list.
 */
data class OverlayBitmapClickEvent(val position: Int) : MelmeLorAction()

package app.editpdf

import app.compose.MelmeLorAction

/**
 * Shows or hides the overlay (signature and seal) menu.
 */
data class OverlayMenuHideEvent(val isShow: Boolean) : MelmeLorAction()

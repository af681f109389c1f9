package app.editpdf

import app.compose.MelmeLorAction

/**
 * Clears the overlay that is being placed.
 */
object NoneEvent : MelmeLorAction()

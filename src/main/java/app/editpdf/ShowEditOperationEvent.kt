package app.editpdf

import app.compose.MelmeLorAction

/**
 * Opens the edit operations view in place of the overlay menu.
 */
class ShowEditOperationEvent : MelmeLorAction()

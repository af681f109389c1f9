package app.editpdf

import app.compose.MelmeLorAction

/**
 * Closes the editor page.
 */
object CloseIntent : MelmeLorAction()

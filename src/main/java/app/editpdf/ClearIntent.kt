package app.editpdf

import app.compose.MelmeLorAction

/**
 * Resets the editor page to its default state.
 */
object ClearIntent : MelmeLorAction()

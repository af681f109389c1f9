package app.editpdf

import app.compose.MelmeLorAction

/**
 * The handwriting choice of the add-signature dialog: opens the signature pad, reloads the list and places its first entry.
 */
object ESignHandWrittenEvent : MelmeLorAction()

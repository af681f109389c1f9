package app.editpdf

import app.compose.MelmeLorAction

/**
 * A hand-written signature was added: reloads the list and places its first entry.
 */
object ESignHandWrittenEvent : MelmeLorAction()

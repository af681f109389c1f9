package app.editpdf

import app.compose.MelmeLorAction

/**
 * Draws the placed overlay onto the page and saves the result.
 */
object ModeEvent : MelmeLorAction()

package app.editpdf

import app.compose.MelmeLorAction

/**
 * The add button of the seal tab was tapped.
 */
object ActionEvent : MelmeLorAction()

package app.editpdf

import app.compose.MelmeLorAction

/**
 * The add button of the seal tab or the album choice of the add-signature dialog: opens the image picker.
 */
object ActionEvent : MelmeLorAction()

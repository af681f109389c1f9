package app.editpdf

import app.compose.MelmeLorAction

/**
 * The editor view finished its first layout.
 */
object RefreshIntent : MelmeLorAction()

/*
 * Action carrying a username to submit, as a MelmeLorAction subtype.
 */
package melmelor

import app.compose.MelmeLorAction

data class SubmitMelmeLor(val username: String) : MelmeLorAction()

/*
 * Action carrying a new username value, as a MelmeLorAction subtype.
 */
package melmelor

import app.compose.MelmeLorAction

data class UpdateUsername(val username: String) : MelmeLorAction()

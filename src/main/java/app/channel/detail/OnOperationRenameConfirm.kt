/*
 * Intent holding the confirmed new name; rename is a mutable var.
 */
package app.channel.detail

import mvi.UiIntent

data class OnOperationRenameConfirm(var rename: String) : UiIntent

/*
 * UI intent carrying the current password input, printed as UpdateInputPasswordValues(...).
 */
package app.channel.create

import mvi.UiIntent

data class UpdateInputPasswordAction(val password: String) : UiIntent {
    override fun toString(): String = "UpdateInputPasswordValues(password=$password)"
}

/*
 * UI intent carrying a password to submit, printed as SubmitPassword(password=...).
 */
package app.channel.create

import mvi.UiIntent

data class SubmitPasswordAction(val password: String) : UiIntent {
    override fun toString(): String = "SubmitPassword(password=$password)"
}

/*
 * UI intent carrying the current value of the password input.
 */
package app.channel.join

import mvi.UiIntent

data class UpdateInputPasswordValues(val password: String) : UiIntent

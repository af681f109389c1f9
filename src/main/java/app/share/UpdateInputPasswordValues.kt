/*
 * UiIntent carrying edited password text, a type distinct from SubmitPassword.
 */
package app.share

import mvi.UiIntent

data class UpdateInputPasswordValues(val password: String) : UiIntent

/*
 * UiIntent carrying a password to submit; same shape as UpdateInputPasswordValues.
 */
package app.share

import mvi.UiIntent

data class SubmitPassword(val password: String) : UiIntent

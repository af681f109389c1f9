/*
 * UI intent carrying a description string, dispatched on text input and on state sync.
 */
package app.description

import mvi.UiIntent

data class UpdateDescription(val description: String) : UiIntent

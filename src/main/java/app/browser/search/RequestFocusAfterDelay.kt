/*
 * Waits 500 ms, then requests focus and shows the keyboard if a controller was given.
 */
package app.browser.search

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun RequestFocusAfterDelay(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // If the coroutine is cancelled during this wait, neither focus nor keyboard is requested.
    delay(500)
    focusRequester.requestFocus()
    keyboardController?.show()
}

/*
 * Waits 100 ms, then focuses the requester and shows the keyboard if a controller exists.
 */
package app.sheet

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusAndShowKeyboard(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    delay(100)
    focusRequester.requestFocus()
    keyboardController?.show()
}

/*
 * When the bottom sheet is visible, requests focus and opens the software keyboard; otherwise it
 * does nothing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class FocusAndShowKeyboard2(
    private val sheetState: SheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            try {
                // Waits 100 ms first; cancellation or any failure here is swallowed, so the call
                // returns normally.
                delay(100)
                focusRequester.requestFocus()
                keyboardController?.show()
            } catch (_: Exception) {
            }
        }
    }
}

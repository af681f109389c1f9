/*
 * Focuses the requester and shows the keyboard only while the sheet is visible; a null controller
 * skips the keyboard step.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun ShowSheetFocusEffect(
    sheetState: SheetState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    if (sheetState.isVisible) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}

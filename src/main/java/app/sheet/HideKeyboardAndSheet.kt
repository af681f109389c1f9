/*
 * Hides the keyboard first, suspends until the sheet finishes hiding, then calls onHidden; if
 * hiding is cancelled, the callback is skipped.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun HideKeyboardAndSheet(
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onHidden: () -> Unit
) {
    keyboardController?.hide()
    sheetState.hide()
    onHidden()
}

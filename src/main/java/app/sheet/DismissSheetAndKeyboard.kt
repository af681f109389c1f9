/*
 * Hides the software keyboard, then suspends while the bottom sheet animates hidden, and calls
 * onHidden only after that.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetAndKeyboard(
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) {
    suspend operator fun invoke() {
        keyboardController?.hide()
        // If hiding is cancelled, onHidden never runs.
        sheetState.hide()
        onHidden()
    }
}

/*
 * Closes the software keyboard and then the bottom sheet, calling onHidden once the sheet's hide
 * animation has finished.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAndSheet2(
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) {
    suspend operator fun invoke() {
        keyboardController?.hide()
        sheetState.hide()
        // Skipped if the hide is cancelled or throws.
        onHidden()
    }
}

/*
 * Hides the keyboard first, then suspends until the sheet's hide completes, and only then calls
 * onHidden. If the hide is cancelled, onHidden is never reached.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideSheetAction(private val keyboardController: SoftwareKeyboardController?, private val sheetState: SheetState, private val onHidden: () -> Unit) {
    suspend operator fun invoke() {
        keyboardController?.hide()
        sheetState.hide()
        onHidden()
    }
}

/*
 * Suspends to close a bottom sheet: hides the soft keyboard when a controller exists, waits for
 * the sheet's hide animation, then calls onDismiss.
 */
package channel.detail.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun HideSheetCoroutine(
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    keyboardController?.hide()
    sheetState.hide()
    onDismiss()
}

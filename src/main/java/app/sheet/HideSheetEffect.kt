/*
 * Suspending helpers that close a modal sheet. The first also hides the software keyboard, and
 * each waits for the sheet's hide to finish before calling its callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun HideSheetEffect(
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onHide: () -> Unit
) {
    keyboardController?.hide()
    sheetState.hide()
    onHide()
}

suspend fun HideSheetEffect(sheetState: SheetState, onHidden: () -> Unit) {
    sheetState.hide()
    onHidden()
}

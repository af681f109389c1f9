/*
 * Same order as HideKeyboardThenSheet: hide the keyboard, await the sheet's hide, then run
 * onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun HideKeyboardThenSheetCallback(
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    keyboardController?.hide()
    sheetState.hide()
    // This is not reached if the coroutine is cancelled while hide is suspended.
    onHidden()
}

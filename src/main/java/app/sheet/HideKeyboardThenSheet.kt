/*
 * Dismisses the soft keyboard, then suspends until the sheet finishes hiding, and only then calls
 * onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun HideKeyboardThenSheet(
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    // A null controller just skips this step.
    keyboardController?.hide()
    sheetState.hide()
    onHidden()
}

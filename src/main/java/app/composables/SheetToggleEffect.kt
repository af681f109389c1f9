/*
 * Moves the sheet to match the visibility flag, read once per call: true shows it, false hides it,
 * suspending until the move ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun SheetToggleEffect(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>,
) {
    if (visibleState.value) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

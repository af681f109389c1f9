/*
 * Makes the sheet match the visibility flag, reading it once and suspending while the sheet
 * animates open for true or closed for false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun SheetVisibilityEffect(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>
) {
    if (visibleState.value) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

/*
 * Waits for the sheet's hide animation before writing false to the visible flag, so the flag turns
 * false only after hiding.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun HideSheetThenClearFlagEffect(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>
) {
    sheetState.hide()
    visibleState.value = false
}

/*
 * Suspends until the sheet finishes hiding, then clears the visibility flag; if the hide is
 * cancelled, the flag stays as it was.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun SheetHideAndReset(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>,
) {
    sheetState.hide()
    visibleState.value = false
}

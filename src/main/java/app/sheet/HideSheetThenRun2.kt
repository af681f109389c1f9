/*
 * Awaits the sheet's hide before calling onHidden, so the callback runs after it closes.
 */
package app.sheet

import androidx.compose.material3.SheetState

internal suspend fun HideSheetThenRun(
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    sheetState.hide()
    onHidden()
}

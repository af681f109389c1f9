/*
 * Suspends until the sheet finishes hiding, then calls onHidden; cancellation skips the callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetThenCallback(sheetState: SheetState, onHidden: () -> Unit) {
    sheetState.hide()
    onHidden()
}

/*
 * Calls onHidden only after hide() returns. Cancellation while hiding throws before the callback
 * runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetThenInvokeCopy(sheetState: SheetState, onHidden: () -> Unit): Unit {
  sheetState.hide()
  onHidden()
}

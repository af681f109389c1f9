/*
 * Suspends through sheetState.hide() and then invokes onHidden. onHidden never runs if hiding is
 * cancelled.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetThenInvokeSecond(sheetState: SheetState, onHidden: () -> Unit): Unit {
  sheetState.hide()
  onHidden()
}

/*
 * Waits for the sheet's hide animation to finish, then calls onHidden. If cancelled during hiding,
 * it skips the callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetThenInvoke2(
  sheetState: SheetState,
  onHidden: () -> Unit,
): Unit {
  sheetState.hide()
  onHidden()
}

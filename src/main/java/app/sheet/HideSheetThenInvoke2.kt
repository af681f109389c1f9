package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetThenInvoke2(
  sheetState: SheetState,
  onHidden: () -> Unit,
): Unit {
  sheetState.hide()
  // Runs only after hide() returns; a cancelled hide throws, so this is skipped.
  onHidden()
}

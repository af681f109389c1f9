/*
 * Animates the sheet shown when visible is true and hidden otherwise, suspending until the
 * animation ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun SheetVisibilityToggle3(visible: Boolean, sheetState: SheetState): Unit {
  if (visible) {
    sheetState.show()
  } else {
    sheetState.hide()
  }
}

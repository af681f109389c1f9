package app.audio

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** Hides the sheet, then runs [onHidden]. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.SheetHideLambda(
    onHidden: () -> Unit
) {
  hide()
  // This runs only after hide returns. If hide is cancelled, it is skipped.
  onHidden()
}

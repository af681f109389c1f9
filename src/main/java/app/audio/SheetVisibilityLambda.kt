package app.audio

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** Shows the sheet when the receiver is true, hides it otherwise. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun Boolean.SheetVisibilityLambda(
    sheetState: SheetState
) {
  // show and hide suspend until the sheet animation ends or is cancelled.
  if (this) {
    sheetState.show()
  } else {
    sheetState.hide()
  }
}

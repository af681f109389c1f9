package app.sheet

import androidx.compose.material3.SheetState

suspend fun HideSheetEffect(sheetState: SheetState, onHidden: () -> Unit) {
    // hide suspends until the animation ends. If cancelled first, onHidden is skipped.
    sheetState.hide()
    onHidden()
}

package channel.detail.view

import androidx.compose.material3.SheetState

/**
 * Suspends until the sheet's show or hide animation completes.
 */
suspend fun SheetVisibilityEffect2(
    visible: Boolean,
    sheetState: SheetState,
) {
    if (visible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

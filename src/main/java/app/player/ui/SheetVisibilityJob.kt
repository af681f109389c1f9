/*
 * Shows or hides the given bottom sheet, suspending until its animation finishes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.player.ui

import androidx.compose.material3.SheetState

suspend fun SheetVisibilityJob(
    show: Boolean,
    sheetState: SheetState
) {
    if (show) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

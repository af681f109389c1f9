/*
 * Drives the sheet to match visible, suspending until show or hide finishes or the coroutine is
 * cancelled.
 */
package activities.channel.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetVisibilityEffect2(
    visible: Boolean,
    sheetState: SheetState
) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
}

/*
 * Maps the visible flag onto a single sheet call, show when true and hide when false, suspending
 * until that call finishes.
 */
package activities.channel.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetVisibilityEffect(
    private val visible: Boolean,
    private val sheetState: SheetState
) {
    suspend fun perform() {
        if (visible) sheetState.show() else sheetState.hide()
    }
}

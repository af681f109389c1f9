/*
 * Hides the sheet, then resets the selection to -1, then calls onDismiss. Because hide suspends,
 * the reset and the callback run only after it returns.
 */
package activities.channel.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetDismissEffect(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val selectedIndex: MutableIntState
) {
    suspend fun perform() {
        sheetState.hide()
        selectedIndex.intValue = -1
        onDismiss()
    }
}

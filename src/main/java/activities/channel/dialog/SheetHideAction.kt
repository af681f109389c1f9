/*
 * Runs onHidden only after hide returns, so a cancelled hide skips it.
 */
package activities.channel.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * 隐藏 Sheet 后调用 onHidden
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetHideAction(
    sheetState: SheetState,
    onHidden: () -> Unit
) {
    sheetState.hide()
    onHidden()
}

/*
 * Hides the sheet and, only after hide returns, sets selectedIndex to -1 and then calls onDismiss,
 * so the selection is cleared before the dismissal is reported; if hide throws, neither step runs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

internal suspend fun SheetHideCoroutine(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    selectedIndex: MutableIntState
) {
    sheetState.hide()
    selectedIndex.intValue = -1
    onDismiss()
}

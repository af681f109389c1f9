/*
 * Suspends until the sheet's hide animation ends, then resets the selected index to -1 and calls
 * onDismiss.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

suspend fun HideSheetSuspend(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    selectedIndex: MutableIntState
) {
    sheetState.hide()
    selectedIndex.intValue = -1
    onDismiss()
}

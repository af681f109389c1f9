/*
 * Hides a bottom sheet, then resets the given selected index to -1, and only afterwards calls
 * onHidden.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

suspend fun hide(sheetState: SheetState, onHidden: () -> Unit, selectedIndex: MutableIntState) {
    sheetState.hide()
    selectedIndex.intValue = -1
    onHidden()
}

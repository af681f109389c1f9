/*
 * Hides a Material3 bottom sheet, then notifies the caller.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState

internal class HideSheetAction2(
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) {
    suspend operator fun invoke() {
        // hide suspends until the sheet is hidden, so onHidden runs only afterwards; if hide
        // throws, onHidden is skipped.
        sheetState.hide()
        onHidden()
    }
}

/*
 * Moves a Material3 sheet to the state fixed at construction.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState

internal class ToggleSheetAction(
    private val visible: Boolean,
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        // visible is read once at construction, so a different target state needs a new instance.
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

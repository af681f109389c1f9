/*
 * Suspends until the sheet's hide animation finishes, and only then runs onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.player.ui

import androidx.compose.material3.SheetState

class HideSheetAction(
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onHidden()
    }
}

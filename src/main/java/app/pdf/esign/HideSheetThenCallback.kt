/*
 * Hides the sheet first; onHidden runs only after hide() returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pdf.esign

import androidx.compose.material3.SheetState

private suspend fun hideSheetThenCallback(sheetState: SheetState, onHidden: () -> Unit) {
    sheetState.hide()
    onHidden()
}

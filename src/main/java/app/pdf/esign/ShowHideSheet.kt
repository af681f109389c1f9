/*
 * Shows or hides the sheet to match show, suspending until done.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pdf.esign

import androidx.compose.material3.SheetState

private suspend fun showHideSheet(show: Boolean, sheetState: SheetState) {
    if (show) sheetState.show() else sheetState.hide()
}

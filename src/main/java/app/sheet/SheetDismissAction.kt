/*
 * Hides the keyboard if a controller exists, then waits for the sheet to finish hiding, then calls
 * onDismiss.
 */
package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetDismissAction(
    controller: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    controller?.hide()
    sheetState.hide()
    onDismiss()
}

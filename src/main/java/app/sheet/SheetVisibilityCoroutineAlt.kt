/*
 * Suspends while animating the sheet to shown when visible is true, or to hidden otherwise.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

suspend fun SheetVisibilityCoroutineAlt(visible: Boolean, sheetState: SheetState) {
    if (visible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

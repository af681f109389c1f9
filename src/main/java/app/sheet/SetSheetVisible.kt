/*
 * Suspends while the sheet animates to the requested visibility: true calls show, false calls
 * hide.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

internal suspend fun SetSheetVisible(
    visible: Boolean,
    sheetState: SheetState,
) {
    if (visible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

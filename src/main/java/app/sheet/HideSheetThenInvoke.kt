/*
 * Suspends until the sheet is hidden, then runs onHidden; the keyboard is left untouched.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

internal suspend fun HideSheetThenInvoke(
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    sheetState.hide()
    onHidden()
}

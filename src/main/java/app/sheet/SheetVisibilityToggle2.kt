/*
 * Animates the bottom sheet open when visible is true and closed when it is false, suspending
 * until the animation ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState

class SheetVisibilityToggle2(
    private val visible: Boolean,
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

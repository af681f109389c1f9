@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.avatar

import androidx.compose.material3.SheetState

/**
 * 当 [visible] 为 true 时执行 [SheetState.show]，否则执行 [SheetState.hide]。
 */
suspend fun SheetShowEffect(visible: Boolean, sheetState: SheetState) {
    // Each call suspends until the sheet animation finishes or is cancelled.
    if (visible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

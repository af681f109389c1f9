/*
 * Suspends while the Material3 sheet animates to shown or hidden to match visible, so it must be
 * called from a coroutine.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState

suspend fun SheetVisibilityEffect2(
    visible: Boolean,
    sheetState: SheetState,
) {
    if (visible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package app.taskupload.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheetSuspend(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

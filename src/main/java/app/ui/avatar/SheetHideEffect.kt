/*
 * Closes the bottom sheet, then clears the avatar selection and notifies the caller.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.avatar

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

/**
 * 隐藏底部弹窗并重置内部状态。
 */
suspend fun SheetHideEffect(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    selectedAvatarIndex: MutableIntState
) {
    // Suspends until the sheet is hidden, and cancellation here skips the reset and the callback.
    sheetState.hide()
    selectedAvatarIndex.intValue = -1
    onDismiss()
}

/*
 * Shows the sheet when visible is true and hides it otherwise, suspending until that animation
 * ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.ui

import androidx.compose.material3.SheetState

// 控制 BottomSheet展开或折叠的工具函数
suspend fun SetSheetVisibility(visible: Boolean, sheetState: SheetState) {
    if (visible) sheetState.show() else sheetState.hide()
}

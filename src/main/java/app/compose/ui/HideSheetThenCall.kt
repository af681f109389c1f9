/*
 * Suspends until the sheet has finished hiding, and only then runs onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.ui

import androidx.compose.material3.SheetState

// 隐藏底部弹出菜单后再执行后续操作的工具函数
suspend fun HideSheetThenCall(sheetState: SheetState, onHidden: () -> Unit) {
    sheetState.hide()
    onHidden()
}

/*
 * Shows the sheet first, then sends the view model a show-dialog intent carrying the expanded
 * flag.
 */
package app.preview.audio

import androidx.compose.material.ModalBottomSheetState

/**
 * 显示底部弹窗并通知状态变化
 */
suspend fun showSheetAndNotify(
    sheetState: ModalBottomSheetState,
    viewModel: PreviewAudioViewModel,
    expanded: Boolean,
) {
    sheetState.show()
    viewModel.onIntent(ShowBottomSheetDialog(expanded))
}

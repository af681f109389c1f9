/*
 * Drives the sheet to match the model's flag, showing it when true and hiding it otherwise; both
 * calls suspend.
 */
package app.preview.audio

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

/**
 * 同步底部弹窗显示状态
 */
suspend fun syncBottomSheetState(
    sheetState: ModalBottomSheetState,
    visibilityState: State<PreviewAudioModel>,
) {
    if (visibilityState.value.isShowBottomSheetDialog) {
        sheetState.show()
    } else
        sheetState.hide()
}

/*
 * Drives the modal bottom sheet to match the model's isShowBottomSheetDialog flag, suspending
 * until the show or hide call returns, so it must run from a coroutine.
 */
package app.channel.preview

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterialApi::class)
suspend fun bottomSheetVisibilitySync(
    sheetState: ModalBottomSheetState,
    uiState: State<PreviewAudioChannelModel>
) {
    if (uiState.value.isShowBottomSheetDialog) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

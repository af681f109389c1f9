/*
 * Stacks the audio player and the bottom operation screen in a full-size box, both bound to one
 * view model; the player's list-dialog request shows the sheet and reports it with expanded set to
 * false.
 */
package app.preview.audio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.directory3.DirectoryOperationScreen
import app.player2.CustomAudioPlayer
import app.ui.toggle.AudioPlayerCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 音频预览内容
 */
@Composable
fun PreviewAudioContent(
    viewModel: PreviewAudioViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        
        // Keyed on scope, sheet state and view model, so the callback is rebuilt only when one of
        // them changes.
        val callback = remember(scope, sheetState, viewModel) {
            AudioPlayerCallBack(
                showPlayerListDialog = {
                    scope.launch {
                        // show() suspends, so a launch is needed from this plain callback.
                        showSheetAndNotify(sheetState, viewModel, expanded = false)
                    }
                }
            )
        }
        // 播放器UI
        CustomAudioPlayer(
            viewModel = viewModel,
            callBacks = callback,
        )
        
        // 底部操作弹窗
        DirectoryOperationScreen(viewModel = viewModel)
    }
}

/*
 * Polls once a second, after a one-second start delay, and hides the controls once the view model
 * has recorded no action for five seconds. It also resets a positive lastSyncTime to -1 after the
 * same five seconds. The loop never returns by itself and stops only when its coroutine is
 * cancelled at a delay.
 */
package app.pdf.preview

import com.cloud.sophon.android.android.models.enums.PreviewViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 控制栏自动隐藏的循环。
 */
class IdleTimeoutLoop(private val viewModel: PdfPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val time = 5000L
        delay(1000L)
        while (true) {
            val current = System.currentTimeMillis()
            // Example: with lastActionTime 10000 and current 15000 the gap is 5000, which meets
            // the limit, so the controls are hidden; at 14999 the loop waits another tick.
            if (current - viewModel.lastActionTime >= time) {
                if (viewModel.state.value.isControlVisible) {
                    viewModel.state.value = viewModel.state.value.copy(isControlVisible = false)
                    val isDownBtnShow = viewModel.state.value.previewViewType == PreviewViewType.FINISH
                            || viewModel.state.value.previewViewType == PreviewViewType.NORMAL
                    if (isDownBtnShow) {
                        // 普通及下载完成状态下，自动隐藏控制栏后，也将下载按钮隐藏
                        viewModel.state.value = viewModel.state.value.copy(isShowTitleMenu = false)
                    }
                    viewModel.handleSyncPreviewSelection(false)
                }
            }
            val lastSyncTime = viewModel.lastSyncTime
            if (lastSyncTime > 0 && current - lastSyncTime >= time) {
                viewModel.lastSyncTime = -1L
            }

            delay(1000L)
        }
    }
}

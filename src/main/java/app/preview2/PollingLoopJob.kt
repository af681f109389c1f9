/*
 * Runs an endless polling loop, once a second, that expires three view-model states by comparing
 * the wall clock with stored timestamps: the control panel hides 5 s after lastActivityTime,
 * dragging ends 5 s after dragStartTime and playing ends 3 s after playStartTime. It returns only
 * when its coroutine is cancelled.
 */
package app.preview2

import kotlinx.coroutines.delay

// Checks every second whether the control panel, drag and play states have timed out.
class PollingLoopJob(
    private val viewModel: PreviewPlayerViewModel,
) {
    suspend operator fun invoke() {
        delay(1000L)
        while(true) {
            val currentTime = System.currentTimeMillis()

            // 1. 如果控制面板可见，检查是否需要隐藏
            if (currentTime - viewModel.lastActivityTime >= 5000L
                && viewModel.playerState.value.isControlVisible
            ) {
                viewModel.playerState.value = viewModel.playerState.value.copy(isControlVisible = false)
            }

            // 2. 检查拖动状态是否超时
            if (viewModel.dragStartTime > 0L
                && currentTime - viewModel.dragStartTime >= 5000L) {
                viewModel.setDragging(false)
            }

            // 3. 检查播放状态是否超时
            if (viewModel.playStartTime > 0L
                && currentTime - viewModel.playStartTime >= 3000L) {
                viewModel.setPlayingState(false)
            }

            delay(1000L)
        }
    }
}

/*
 * Loops forever on a one-second tick, checking three view-model timestamps against the wall clock,
 * and only cancelling the caller's coroutine stops it.
 */
package app.preview

import kotlinx.coroutines.delay

// -------------------------------------------------------
// 超时管理协程
// -------------------------------------------------------
// 首次延迟 1 秒后每秒检查一次：控制面板 5 秒无交互则隐藏，
// 按下状态超过 5 秒则释放，悬浮层超过 3 秒则隐藏。

suspend fun PlaybackTimeoutMonitor(viewModel: PreviewVideoViewModel) {
    delay(1000)
    while (true) {
        val currentTime = System.currentTimeMillis()
        val lastInteraction = viewModel.lastInteractionTime

        // 超时判定：控制面板超过 5 秒无交互，自动隐藏
        if (currentTime - lastInteraction >= 5000 && viewModel.uiState.value.isControlVisible) {
            val state = viewModel.uiState
            state.value = state.value.copy(isControlVisible = false)
        }

        // 触摸卡死检测：触摸超过 5 秒未释放，强制释放
        val touchDown = viewModel.touchDownTime
        // A touchDownTime of zero or less skips this check.
        if (touchDown > 0 && (currentTime - touchDown) >= 5000) {
            viewModel.setTouchActive(active = false)
        }

        // 悬浮层超时：3 秒无操作隐藏
        val overlayTime = viewModel.overlayShownTime
        // The same pattern applies here: a non-positive overlayShownTime is skipped.
        if (overlayTime > 0 && (currentTime - overlayTime) >= 3000) {
            viewModel.setOverlayVisible(false)
        }

        delay(1000)
    }
}

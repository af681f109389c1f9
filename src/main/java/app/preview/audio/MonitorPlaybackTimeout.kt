/*
 * Polls every second and resets the view model's timestamp to -1 once it is five or more seconds
 * old.
 */
package app.preview.audio

import kotlinx.coroutines.delay

/**
 * 监控播放超时
 */
suspend fun monitorPlaybackTimeout(viewModel: PreviewAudioViewModel) {
    delay(1000L)
    // 开启监控
    while (true) {
        val current = System.currentTimeMillis()
        val last = viewModel.lastTimestamp
        if (last > 0 && current - last >= 5000L) {
            // 超过5秒后重置时间戳
            viewModel.lastTimestamp = -1
        }
        delay(1000L)
    }
}

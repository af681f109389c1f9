/*
 * Wraps the chosen playback speed in a speed-change event and emits it.
 */
package app.preview.audio

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

/**
 * 发送修改播放速度事件
 */
internal suspend fun emitSpeedChange(
    viewModel: PreviewAudioViewModel,
    item: PlaybackSpeed,
) {
    viewModel._eventFlow.emit(OnChangeSpeedClick(item))
}

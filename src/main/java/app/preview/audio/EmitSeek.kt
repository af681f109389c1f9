/*
 * Wraps the target position in a seek event and emits it.
 */
package app.preview.audio

/**
 * 发送跳转播放位置事件
 */
internal suspend fun emitSeek(viewModel: PreviewAudioViewModel, position: Long) {
    viewModel._eventFlow.emit(OnSeekTo(position))
}

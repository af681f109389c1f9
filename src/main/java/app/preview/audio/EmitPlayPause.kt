/*
 * Sends the play/pause event through the view model's event flow.
 */
package app.preview.audio

import app.preview2.PlayPauseEvent

/**
 * 发送播放/暂停事件
 */
internal suspend fun emitPlayPause(viewModel: PreviewAudioViewModel) {
    viewModel._eventFlow.emit(PlayPauseEvent)
}

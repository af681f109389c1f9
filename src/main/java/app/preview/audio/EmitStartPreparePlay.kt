/*
 * Wraps the list item in a prepare-play event and emits it.
 */
package app.preview.audio

import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 发送准备播放事件
 */
internal suspend fun emitStartPreparePlay(viewModel: PreviewAudioViewModel, item: PreviewListItem) {
    viewModel._eventFlow.emit(StartPreparePlay(item))
}

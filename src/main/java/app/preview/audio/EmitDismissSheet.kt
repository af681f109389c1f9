/*
 * Pushes a dismiss-sheet event into the view model's event flow.
 */
package app.preview.audio

/**
 * 发送关闭底部弹窗事件
 */
internal suspend fun emitDismissSheet(viewModel: PreviewAudioViewModel) {
    viewModel._eventFlow.emit(DismissSheetEvent)
}

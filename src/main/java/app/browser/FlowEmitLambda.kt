package app.browser

/**
 * Suspends until eventFlow3 accepts the ActionResetFileId event.
 */
internal suspend fun flowEmitLambda(viewModel: BrowserViewModel) {
    viewModel.eventFlow3.emit(BrowserViewModel.UiEvent3.ActionResetFileId)
}

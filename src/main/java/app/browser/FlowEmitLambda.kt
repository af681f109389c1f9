package app.browser

/**
 * Suspends until browserEvents accepts the DomainCheckEvent.
 */
internal suspend fun flowEmitLambda(viewModel: BrowserViewModel) {
    viewModel.browserEvents.emit(DomainCheckEvent)
}

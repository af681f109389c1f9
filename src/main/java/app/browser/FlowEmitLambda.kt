package app.browser

/**
 * Suspends until browserEvents accepts the DomainCheckEvent.
 */
internal suspend fun emitDomainCheck(viewModel: BrowserViewModel) {
    viewModel.browserEvents.emit(DomainCheckEvent)
}

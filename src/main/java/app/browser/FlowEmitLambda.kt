package app.browser

/**
 * Suspends until eventFlow3 accepts the DomainCheckEvent.
 */
internal suspend fun flowEmitLambda(viewModel: BrowserViewModel) {
    viewModel.eventFlow3.emit(DomainCheckEvent)
}

/*
 * Pushes a RefreshEvent into the view model's event flow, suspending until emit returns.
 */
package app.main

internal suspend fun emitRefreshLambda(viewModel: MainViewModel) {
    viewModel.eventFlow.emit(RefreshEvent)
}

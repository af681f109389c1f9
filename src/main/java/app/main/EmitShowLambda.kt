/*
 * Emits ChannelJoinTypedEvent(2) into the view model's event flow, suspending the caller until
 * emit returns.
 */
package app.main

internal suspend fun emitShowLambda(viewModel: MainViewModel) {
    viewModel.eventFlow.emit(ChannelJoinTypedEvent(2))
}

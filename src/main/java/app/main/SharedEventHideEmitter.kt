/*
 * Emits ChannelJoinTypedEvent(0) on the event flow, then sends ChannelJoinCloseEvent.
 */
package app.main

suspend fun emitSharedEventHide(
    mainViewModel: MainViewModel
) {

    mainViewModel.eventFlow.emit(ChannelJoinTypedEvent(0))

    mainViewModel.handleIntent(ChannelJoinCloseEvent.instance)
}

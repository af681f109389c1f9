/*
 * Emits ChannelJoinTypedEvent(1) on the event flow, then sends ChannelJoinCloseEvent.
 */
package app.main

suspend fun emitSharedEventShow(
    mainViewModel: MainViewModel
) {

    mainViewModel.eventFlow.emit(ChannelJoinTypedEvent(1))

    mainViewModel.handleIntent(ChannelJoinCloseEvent.instance)
}

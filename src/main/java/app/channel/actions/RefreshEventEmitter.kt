/*
 * Sends one RefreshEvent through the view model's event stream.
 */
package app.channel.actions

import brinevan.RefreshEvent

class RefreshEventEmitter(
    private val viewModel: ChannelDirectoryViewModel,
) {
    suspend fun emit() {
        viewModel._events.emit(RefreshEvent)
    }
}

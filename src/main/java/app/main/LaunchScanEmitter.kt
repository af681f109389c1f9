/*
 * Emits ChannelJoinTypedEvent(0) from a new IO-dispatcher scope, so run() returns before the emit
 * completes.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchScanEmitter(private val viewModel: MainViewModel) {

    fun run() {
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.eventFlow.emit(ChannelJoinTypedEvent(0))
        }
    }
}

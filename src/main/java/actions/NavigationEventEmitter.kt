package actions

import app.directory3.CloseEvent

/**
 * Emits the shared CloseEvent value, which carries no data; emit can suspend.
 */
suspend fun NavigationEventEmitter(viewModel: PreviewViewModel) {
    viewModel.mutableEvents.emit(CloseEvent)
}

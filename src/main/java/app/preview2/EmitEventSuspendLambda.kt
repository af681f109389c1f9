package app.preview2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that emits RestartPlaybackEvent into the view model's events when launched.
 */
fun emitEventSuspendLambda(viewModel: PreviewVideoChannelViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel._event.emit(RestartPlaybackEvent)
}

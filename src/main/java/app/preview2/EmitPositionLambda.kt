/*
 * Coroutine body that emits OnSeekTo(position) into the view model's events.
 */
package app.preview2

import kotlinx.coroutines.CoroutineScope

fun emitPositionLambda(viewModel: PreviewVideoChannelViewModel, position: Long): suspend CoroutineScope.() -> Unit = {
    viewModel._event.emit(OnSeekTo(position))
}

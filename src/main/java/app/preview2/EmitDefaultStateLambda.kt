/*
 * Coroutine body that emits ClickHandlerLambda into the view model's events.
 */
package app.preview2

import kotlinx.coroutines.CoroutineScope

fun emitDefaultStateLambda(viewModel: PreviewVideoChannelViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel._event.emit(ClickHandlerLambda)
}

/*
 * Emits ComposableLambdaSource into the view model's events flow each time it runs, ignoring the
 * scope argument.
 */
package app.testfun

import kotlinx.coroutines.CoroutineScope

class EmitEventCoroutine(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        viewModel.events.emit(ComposableLambdaSource)
    }
    override suspend fun invoke(p1: CoroutineScope) = invoke()
}

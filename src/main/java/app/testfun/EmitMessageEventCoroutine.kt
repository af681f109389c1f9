/*
 * Emits the ShowMessage event through the view model when run as a coroutine body; the scope
 * argument is ignored.
 */
package app.testfun

import kotlinx.coroutines.CoroutineScope

internal class EmitMessageEventCoroutine(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke(){
        viewModel.emitEvent(TestFunEvent.ShowMessage)
    }
    override suspend fun invoke(p1: CoroutineScope) = invoke()
}

/*
 * Acts as a suspending callback that, when invoked, emits Ended on the view model's event stream.
 */
package app.description

import kotlinx.coroutines.CoroutineScope

class ResetEventEmitter(private val viewModel: NoticeEditViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(AudioProgressBarScopeUpdate.Ended)
    }
}

package app.action2

import kotlinx.coroutines.CoroutineScope

class EventEmitter(private val viewModel: DirectoryListViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        // Always emits the back event, whatever scope is passed in.
        viewModel.eventFlow.emit(HandleOnBackPressed.INSTANCE)
    }
}

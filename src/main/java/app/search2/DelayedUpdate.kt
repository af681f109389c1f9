/*
 * Performs one debounced search refresh for SearchViewModel. If the calling coroutine is cancelled
 * during the delay, neither the clearing nor the submission runs.
 */
package app.search2

import kotlinx.coroutines.delay

class DelayedUpdate(val viewModel: SearchViewModel, val clearOnEmpty: Boolean) {

    suspend fun run() {

        delay(viewModel.searchDebounceMillis)

        val clear = clearOnEmpty && viewModel.state.value.currentSearchTypes.isEmpty()

        val state = viewModel.state

        if (clear) {
            viewModel.clearItems()
            state.value = state.value.copy(
                isShowDirectoryOperationDialogTop = false
            )
        }

        // An empty search key skips submission, even after clearing.
        if (viewModel.state.value.currentSearchKey.length > 0) {
            viewModel.submitSearch()
        }
    }
}

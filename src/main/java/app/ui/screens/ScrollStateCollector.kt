/*
 * Observes a `LazyListState` through `snapshotFlow` and passes each value to a `PageEmitHandler`
 * holding the view model and UI state. `collect` suspends until its coroutine is cancelled.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.scanner.PageEmitHandler

class ScrollStateCollector(private val listState: LazyListState, private val viewModel: TransferUnzipViewModel, private val uiState: State<TransferUnzipState>) {
    suspend fun collect() {
        // `snapshotFlow` reruns the probe when the state it reads changes and emits only changed
        // results.
        val scrollFlow = snapshotFlow(LazyListScrollProbe(listState, 1))
        scrollFlow.collect(PageEmitHandler(2, viewModel, uiState))
    }
}

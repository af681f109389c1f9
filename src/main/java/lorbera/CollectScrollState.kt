/*
 * Feeds snapshots of listState, read through LazyListScrollProbe, into a PageEmitHandler built
 * from the view model and local state.
 */
package lorbera

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.scanner.PageEmitHandler

class CollectScrollState(
    private val listState: LazyListState,
    private val viewModel: LorbeRaViewModel,
    private val state: State<LorbeRaLocalModel>
) {
    suspend fun collectScrollState() {
        // A snapshotFlow never completes by itself, so this call suspends until its coroutine is
        // cancelled.
        snapshotFlow(LazyListScrollProbe(listState, 7))
            .collect(PageEmitHandler(3, viewModel, state))
    }
}

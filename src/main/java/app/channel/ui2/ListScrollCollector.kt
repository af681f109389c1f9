/*
 * Feeds snapshots of the list's scroll state into a load-more observer that shares the view model,
 * the loading-more flag and the UI state.
 */
package app.channel.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.channel.members.LoadMoreObserver
import kotlinx.coroutines.CoroutineScope

class ListScrollCollector(
    private val listState: LazyListState,
    private val viewModel: MainHomeViewModel,
    private val isLoadingMore: MutableState<Boolean>,
    private val uiState: State<ChannelListState>
) {
    /**
     * Suspends until the scope is cancelled, because a snapshot flow never completes on its own; 4
     * and 3 go unchanged to the probe and the observer.
     */
    suspend fun collect(scope: CoroutineScope) {
        snapshotFlow(LazyListScrollProbe(listState, 4)).collect(
            LoadMoreObserver(
                listState,
                scope,
                viewModel,
                isLoadingMore,
                uiState,
                3
            )
        )
    }
}

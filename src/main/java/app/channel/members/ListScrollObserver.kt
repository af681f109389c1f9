/*
 * Passes each distinct value of a scroll probe on the list to a LoadMoreObserver that holds the
 * view model and both states.
 */
package app.channel.members

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class ListScrollObserver(
    private val listState: LazyListState,
    private val viewModel: ChannelMembersViewModel,
    private val firstVisibleState: MutableState<Any?>,
    private val scrolledState: State<Any?>,
) {
    suspend fun observe(scope: CoroutineScope) {
        // snapshotFlow re-runs the probe whenever the state it reads changes and never completes,
        // so observe suspends until it is cancelled.
        snapshotFlow(LazyListScrollProbe(listState, 0))
            .collect(
                LoadMoreObserver(
                    listState,
                    scope,
                    viewModel,
                    firstVisibleState,
                    scrolledState,
                    0,
                ),
            )
    }
}

/*
 * Watches a lazy list's state through a snapshot flow and hands each emitted value to a load-more
 * observer.
 */
package app.channel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.channel.members.LoadMoreObserver
import kotlinx.coroutines.CoroutineScope

class ChannelStateCollector(private val listState: LazyListState, private val owner: ChannelListViewModel, private val shareState: MutableState<String?>, private val scrollState: State<*>) {
    /**
     * snapshotFlow re-runs the probe whenever the Compose state it reads changes, and emits only
     * distinct results. collect suspends until the flow or the calling coroutine is cancelled, so
     * it has to be launched from a cancellable coroutine.
     */
    suspend fun collect(scope: CoroutineScope) {
        snapshotFlow(LazyListScrollProbe(listState, 2))
            .collect(LoadMoreObserver(listState, scope, owner, shareState, scrollState, 1))
    }
}

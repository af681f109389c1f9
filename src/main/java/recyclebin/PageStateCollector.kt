/*
 * Connects list scrolling to paging. A scroll probe over the list state feeds a snapshot flow, and
 * each emitted value goes to a load-more observer. The observer shares the view model, the
 * triggered flag and the page state with the screen.
 */
package recyclebin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyListState
import app.channel.members.LazyListScrollProbe
import app.channel.members.LoadMoreObserver
import kotlinx.coroutines.CoroutineScope

class PageStateCollector(
    private val listState: LazyListState,
    private val viewModel: RecycleBinViewModel,
    private val isLoadMoreTriggeredState: MutableState<Boolean>,
    private val pageState: State<RecycleBinModel>,
) {
    /**
     * Suspends for as long as the calling coroutine runs. It is started from a LaunchedEffect
     * keyed on the list state.
     */
    suspend fun collectWith(scope: CoroutineScope) {
        snapshotFlow(LazyListScrollProbe(listState, 8))
            .collect(
                LoadMoreObserver(
                    listState,
                    scope,
                    viewModel,
                    isLoadMoreTriggeredState,
                    pageState,
                    4,
                )
            )
    }
}

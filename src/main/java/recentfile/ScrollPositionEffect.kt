/*
 * Turns the list's scroll state into a snapshot flow through LazyListScrollProbe. It hands each
 * emitted value to LoadMoreObserver, together with the view model, the shared scrolled flag, the
 * UI state and this coroutine scope. collect suspends until the surrounding LaunchedEffect is
 * cancelled, because a snapshotFlow does not complete on its own.
 */
package recentfile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LoadMoreObserver
import app.channel.members.LazyListScrollProbe
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ScrollPositionEffect(
    gridState: LazyListState,
    viewModel: RecentFileViewModel,
    rememberIsScrolled: MutableState<Boolean>,
    uiStateView: State<RecentFileModel>
) {
    snapshotFlow(
        LazyListScrollProbe(gridState, 3)
    )
        .collect(
            LoadMoreObserver(
                gridState,
                this,
                viewModel,
                rememberIsScrolled,
                uiStateView,
                2
            )
        )
}

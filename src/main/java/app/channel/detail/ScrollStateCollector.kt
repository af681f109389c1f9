package app.channel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.player.StateFlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Наблюдает за состоянием прокрутки списка канала и передаёт изменения
 * в коллектор вместе с текущей областью корутин и view model.
 */
internal suspend fun CoroutineScope.collectScrollState(channelListLazyState: LazyListState, directoryViewModel: DirectoryViewModel) {
    // Suspends until the calling scope is cancelled, since a snapshotFlow never completes on its
    // own.
    snapshotFlow(LazyListScrollProbe(channelListLazyState, 6))
        .collect(StateFlowCollector(channelListLazyState, this, directoryViewModel, 2))
}

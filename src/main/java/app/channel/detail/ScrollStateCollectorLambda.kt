/*
 * Builds a snapshotFlow from a scroll probe over listState and passes each emitted value to
 * StateFlowCollector together with the scroll state and scope.
 */
package app.channel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.player.StateFlowCollector
import app.channel.members.LazyListScrollProbe
import kotlinx.coroutines.CoroutineScope

class ScrollStateCollectorLambda(
  private val listState: LazyListState,
  private val scrollState: State<*>,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // The flow never completes, so this call suspends until its coroutine is cancelled.
    snapshotFlow(LazyListScrollProbe(listState, 5))
      .collect(StateFlowCollector(listState, scrollState, scope))
  }
}

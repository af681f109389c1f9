/*
 * Reads scroll values of a lazy list through LazyListScrollProbe and passes each one to
 * PageEmitHandler, together with the view model and the screen state.
 */
package app.lorbera

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.channel.members.LazyListScrollProbe
import app.scanner.PageEmitHandler

class ObserveScrollState(

    private val listState: LazyListState,
    private val viewModel: LorbeRaViewModel,
    private val state: State<LorbeRaRemoteModel>

) {

    /**
     * snapshotFlow never completes, so this suspends until its coroutine is cancelled.
     */
    suspend fun observe() {

        snapshotFlow(LazyListScrollProbe(listState, 4))
            .collect(PageEmitHandler(4, viewModel, state))
    }
}

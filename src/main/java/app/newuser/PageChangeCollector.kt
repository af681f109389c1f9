/*
 * Copies the pager's current page into the view model's selectIndex each time it changes, and
 * suspends while collecting until cancelled.
 */
package app.newuser

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

class PageChangeCollector(
    private val pagerState: PagerState,
    private val viewModel: NewUserViewModel
) {
    suspend fun collectPageChanges() {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(selectIndex = index)
        }
    }
}

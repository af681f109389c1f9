/*
 * Suspend wrapper that animates the given list state to a fixed item index.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemAction(private val listState: LazyListState, private val index: Int) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(index)
    }
}

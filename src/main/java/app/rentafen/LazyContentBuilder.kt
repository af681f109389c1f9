/*
 * Fills a Compose lazy container with the directory items, taking the scope as Any and casting it
 * to match switchIndex.
 */
package app.rentafen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.action.IndexedCallback
import app.bot.binding.LazyItemContent

class LazyContentBuilder(
    private val state: State<RentaFenListModel>,
    private val stateOwner: RentaFenViewModel,
    private val switchIndex: Int
) : (Any) -> Unit {
    // Index 0 fills a LazyColumn, any other index fills a LazyVerticalGrid
    override fun invoke(listScope: Any) {
        when (switchIndex) {
            0 -> {
                // A scope that does not match the index makes this cast throw ClassCastException.
                val scope = listScope as LazyListScope
                // Items are read from state.value each time invoke runs, so the item count
                // reflects the model at that moment.
                val items = state.value.directoryItems
                // A null key leaves items keyed by position, so reordering the list does not
                // preserve per-item state.
                scope.items(
                    items.size,
                    key = null,
                    contentType = IndexedCallback(items, 1, NullKeyLambda),
                    itemContent = LazyItemContent(items, stateOwner, 6)
                )
            }
            else -> {
                listScope as LazyGridScope
                listScope.items(
                    state.value.directoryItems.size,
                    itemContent = app.compose.player.LazyItemContent(stateOwner, state)
                )
            }
        }
    }
}

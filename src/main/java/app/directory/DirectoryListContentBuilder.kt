/*
 * Supplies the item content for a lazy list or lazy grid of directory items, picked by type: 0
 * treats the scope as LazyListScope, any other value as LazyGridScope. Both layouts send selection
 * changes and clicks to the view model as OnItemSelectedChange and OnItemClick intents.
 */
package app.directory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

class DirectoryListContentBuilder(
    private val uiState: State<DirectoryListModel>,
    private val actions: DirectoryListViewModel,
    private val type: Int,
) : (Any) -> Unit {
    /**
     * scope must match type, or the cast below throws ClassCastException.
     */
    override fun invoke(scope: Any) {
        when (type) {
            // list layout
            0 -> {
                val directoryItems = uiState.value.directoryItems
                (scope as LazyListScope).items(directoryItems, contentType = NullKeyFunction) { item ->
                    DirectoryListItem(item, { actions.handleIntent(OnItemSelectedChange(item, it)) }, { actions.handleIntent(OnItemClick(item)) })
                }
            }
            // grid layout
            else -> {
                (scope as LazyGridScope).items(uiState.value.directoryItems.size) { index ->
                    val item = uiState.value.directoryItems[index]
                    DirectoryGridItem(item, { actions.handleIntent(OnItemSelectedChange(item, it)) }, { actions.handleIntent(OnItemClick(item)) })
                }
            }
        }
    }
}

/*
 * Builds the item content for the directory list and picks a layout by kind. Kind 0 treats its
 * argument as a LazyListScope and emits DirectoryListItem rows. Any other kind treats it as a
 * LazyGridScope and emits DirectoryGridItem cells. Both read the model's directoryItems once per
 * call and send selection and click callbacks to the view model as intents.
 */
package app.action

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

class ListContentBuilder(
    private val state: State<DirectoryCompressListModel>,
    private val viewModel: DirectoryCompressListViewModel,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {

            0 -> {
                // If the scope passed in does not match kind, this cast throws ClassCastException.
                p1 as LazyListScope
                val items = state.value.directoryItems;
                // With no keys, items are tracked by position; the contentType lambda indexes the
                // item and returns null.
                p1.items(
                    items.size,
                    key = null,
                    contentType = IndexedCallback(items, 0, NullKeyLambda),
                ) { index ->
                    val item = items[index]
                    DirectoryListItem(
                        item = item,
                        onItemSelectedChange = { viewModel.handleIntent(OnItemSelectedChange(item, it)) },
                        onItemClick = { viewModel.handleIntent(OnItemClick(item)) }
                    )
                }
            }

            else -> {
                p1 as LazyGridScope
                val items = state.value.directoryItems;
                p1.items(items.size) { index ->
                    val item = items[index]
                    DirectoryGridItem(
                        item = item,
                        onItemSelectedChange = { viewModel.handleIntent(OnItemSelectedChange(item, it)) },
                        onItemClick = { viewModel.handleIntent(OnItemClick(item)) }
                    )
                }
            }
        }
    }
}

/*
 * Emits the directory items into a lazy list or a lazy grid, reading them from the shared state
 * when invoked, and composes one item per entry with the same action sink.
 */
package app.galtefen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

/**
 * 当前目录项的列表（contentType 为 0）或网格内容。
 */
class DirectoryListContent(
    private val directoryState: State<GalteFenListModel>,
    private val itemActions: ActionSink,
    private val contentType: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // contentType 0 expects a LazyListScope, and any other value casts p1 to LazyGridScope, so
        // passing the wrong scope throws ClassCastException.
        when (contentType) {
            0 -> {
                // The list branch reads the state once here, while the grid branch reads it again
                // for each item by index.
                val directoryItems = directoryState.value.directoryItems
                (p1 as LazyListScope).items(directoryItems) { item ->
                    DirectoryListItem(item, itemActions)
                }
            }
            else -> (p1 as LazyGridScope).items(directoryState.value.directoryItems.size) { index ->
                DirectoryGridItem(directoryState.value.directoryItems[index], itemActions)
            }
        }
    }
}

/*
 * Registers one grid item per entry in items on a LazyGridScope; kind selects the key builder
 * argument and the content variant handed to GridItemContent.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.database.ItemListBinder
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/*
* Adds one grid item per directory entry; kind picks the key and content variant.
* */
internal class DirectoryGridBuilder(
    private val kind: Int,
    private val items: List<DirectoryListViewItem>,
    private val onItemClick: (DirectoryListViewItem) -> Unit,
    private val onDismiss: () -> Unit,
) : (LazyGridScope) -> Unit {

    /**
     * count is items.size, so an empty list adds no grid items.
     */
    override fun invoke(scope: LazyGridScope) {
        // Only kind 0 takes the first branch; any other value, such as 3 or -1, builds the same
        // grid as kind 1.
        when (kind) {
            0 -> scope.items(
                count = items.size,
                key = ItemListBinder(items, 1),
                itemContent = GridItemContent(items, onItemClick, onDismiss, 0),
            )

            else -> scope.items(
                count = items.size,
                key = ItemListBinder(items, 6),
                itemContent = GridItemContent(items, onItemClick, onDismiss, 1),
            )
        }
    }
}

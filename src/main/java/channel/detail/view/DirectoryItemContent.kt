/*
 * Supplies the per-row content of a lazy list: it fetches the entry at the given position and
 * renders DetailDirectoryListItem for kind 0 or DirectoryListItemViews.DirectoryListItem
 * otherwise. Both callbacks are wrapped in remembered objects before they reach the row.
 */
package channel.detail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanmeza.view.DirectoryListItemViews
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/*
* Lazy list item content; kind picks the detail row (0) or the plain list row.
* */
internal class DirectoryItemContent(
    private val kind: Int,
    private val items: List<DirectoryListViewItem>,
    private val onItemSelected: (DirectoryListViewItem, Boolean) -> Unit,
    private val onItemToggled: (DirectoryListViewItem) -> Unit,
) : LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        position: Int,
    ) {
        // position must lie within items, so the caller's item count has to match items.size;
        // otherwise this throws IndexOutOfBoundsException.
        val item = items[position]

        // Only kind 0 gets the detail row; every other value falls to the plain row.
        when (kind) {

            0 -> {
                // remember keeps one wrapper instance across recompositions and rebuilds it only
                // when onItemSelected or item changes.
                val onSelected = remember(onItemSelected, item) {
                    BooleanCallback(onItemSelected, item, 0)
                }
                // Unlike the plain-row branch, scope is also a key here because the wrapper takes
                // it.
                val onToggled = remember(scope, onItemToggled, item) {
                    ItemClickAction(scope, onItemToggled, item)
                }

                // selectable and enabled are fixed to true, so every detail row can be selected.
                DetailDirectoryListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    item = item,
                    onItemClick = onSelected,
                    onClick = onToggled,
                    selectable = true,
                    enabled = true,
                )
            }

            else -> {
                val onSelected = remember(onItemSelected, item) {
                    // This branch passes 2 where the detail branch passes 0.
                    BooleanCallback(onItemSelected, item, 2)
                }
                val onToggled = remember(onItemToggled, item) {
                    ListItemClickAction(onItemToggled, item, 1)
                }

                DirectoryListItemViews.DirectoryListItem(
                    item = item,
                    onItemClick = onSelected,
                    onClick = onToggled,
                )
            }
        }
    }
}

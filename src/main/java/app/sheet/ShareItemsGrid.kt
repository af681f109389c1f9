/*
 * Adds one lazy-grid item for each ShareOperationItem and passes each one to
 * DirectoryItemGridCell, along with the click handler, the showLink flag, the shared selection
 * state and the colors.
 */
package app.sheet

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.ShareOperationItem

fun LazyGridScope.ShareItemsGrid(
    items: List<ShareOperationItem>,
    itemContent: (ShareOperationItem) -> Unit,
    showLink: Boolean,
    selectedIndex: MutableIntState,
    colors: AppColors
) {
    items(
        count = items.size,
        key = { index ->  items[index].id }
    ) { index: Int ->
        val item = items[index]
        DirectoryItemGridCell(item, itemContent, showLink, selectedIndex, colors)
    }

}

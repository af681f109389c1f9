/*
 * Renders one grid cell: fetches the tab by index, wraps both tab callbacks into per-tab lambdas,
 * and shows the close control only when isSelected is true.
 */
package app.browsertab

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cloud.sophon.android.android.models.views.BrowserTabItem

/**
 * 网格中单个标签项的内容，点击和关闭回调按标签缓存。
 */
class BrowserTabItemContent(
    private val items: List<BrowserTabItem>,
    private val isSelected: Boolean,
    private val onTabClick: (BrowserTabItem) -> Unit,
    private val onTabClose: (BrowserTabItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Keyed on callback and tab, so the same lambda survives recomposition until either of
        // them changes.
        val onClick = remember(onTabClick, item) { { onTabClick(item) } }
        val onClose = remember(onTabClose, item) { { onTabClose(item) } }
        TabGridItem(
            item = item,
            showClose = isSelected,
            onTabClick = onClick,
            onTabClose = onClose,
        )
    }
}

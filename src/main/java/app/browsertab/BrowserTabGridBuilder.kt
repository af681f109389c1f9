/*
 * Acts as the content lambda of a lazy grid, registering one grid item per tab and rendering each
 * through a single shared item renderer.
 */
package app.browsertab

import com.cloud.sophon.android.android.models.views.BrowserTabItem

/**
 * 浏览器标签页网格的内容：为每个标签生成一个网格项。
 */
class BrowserTabGridBuilder(
    private val items: List<BrowserTabItem>,
    private val isSelected: Boolean,
    private val onTabClick: (BrowserTabItem) -> Unit,
    private val onTabClose: (BrowserTabItem) -> Unit,
) : (androidx.compose.foundation.lazy.grid.LazyGridScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.LazyGridScope) {
        val content = BrowserTabItemContent(items, isSelected, onTabClick, onTabClose)
        // No key is passed, so cells are identified by position, and each index stays within the
        // list because the count is items.size.
        scope.items(items.size, itemContent = { index ->
            content(this, index)
        })
    }
}

/*
 * Builds the rows of a lazy list from a list of channel items, picking one of six row setups by
 * the integer variant. An instance is itself a function over LazyListScope, so it can be handed
 * over as list content. Each time it is invoked it registers items.size rows. Each row's content
 * is built from the same item list, a numeric case and the click callback.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.LazyListScope

import app.action.IndexedCallback
import app.compose.ui.ItemContentLambda
import app.database.ItemListBinder
import app.bot.binding.MultiCaseLambda
import app.bot.ItemSelector

class ListContentBuilder(
    private val items: List<AggregatorChannelItemModel>,
    private val variant: Int,
    private val onItemClicked: (AggregatorChannelItemModel) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Any variant outside 0 to 4, negative ones included, falls to the last branch. An empty item
     * list registers no rows in every branch.
     */
    override fun invoke(scope: LazyListScope) {
        // Each variant builds the items of a different list
        when (variant) {
            // Variants 0, 2 and 4 and the fallback give no key, so rows are identified by
            // position. Only 1 and 3 pass an ItemSelector as key.
            0 -> scope.items(
                count = items.size,
                key = null,
                contentType = IndexedCallback(4, NullResultLambda, items),
                itemContent = { index -> ListItemContent(items, 0, onItemClicked)(this, index) }
            )
            1 -> scope.items(
                count = items.size,
                key = ItemSelector(items, 3),
                itemContent = { index -> MultiCaseLambda(items, 0, onItemClicked)(this, index) }
            )
            2 -> scope.items(
                count = items.size,
                itemContent = { index -> MultiCaseLambda(items, 1, onItemClicked)(this, index) }
            )
            3 -> scope.items(
                count = items.size,
                key = ItemSelector(items, 4),
                itemContent = { index -> MultiCaseLambda(items, 2, onItemClicked)(this, index) }
            )
            4 -> scope.items(
                count = items.size,
                itemContent = { index -> MultiCaseLambda(items, 3, onItemClicked)(this, index) }
            )
            else -> scope.items(
                count = items.size,
                key = null,
                contentType = ItemListBinder(items, 19, ItemContentLambda),
                itemContent = { index -> ListItemContent(items, 2, onItemClicked)(this, index) }
            )
        }
    }
}

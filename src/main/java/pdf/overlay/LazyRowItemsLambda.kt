/*
 * Fills a lazy list with one item per element of items, using the first item variant when kind is
 * 0 and the second for any other kind.
 */
package pdf.overlay

import androidx.compose.foundation.lazy.LazyListScope
import app.channel.ListGetterFunction

class LazyRowItemsLambda(
    private val items: ArrayList<Any>,
    private val onItemSelected: (Int) -> Unit,
    private val onItemChanged: (Int) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // A null key keys items by position, and the third argument is the contentType
                // lambda.
                scope.items(items.size, null, ListGetterFunction(items, 2)) { itemsIndexedContent(items, onItemSelected, onItemChanged, it, 0) }
            }

            else -> {
                scope.items(items.size, null, ListGetterFunction(items, 3)) { itemsIndexedContent(items, onItemSelected, onItemChanged, it, 1) }
            }
        }

    }
}

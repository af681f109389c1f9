/*
 * Draws one lazy-list row for an index, pairing that index's string with click and long-click
 * handlers built from the index and a callback kind chosen by variant.
 */
package pdf.overlay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ItemsIndexedContent(
    private val items: ArrayList<String>,
    private val onClick: (Int) -> Unit,
    private val onLongClick: (Int) -> Unit,
    private val variant: Int,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each variant uses its own pair of callback kinds
        val offset = if (variant == 0) 0 else 2
        // The index must lie within items, or this lookup throws.
        val itemValue = items[index]
        // Keyed on callback and index so the handler is rebuilt when either changes; for any
        // nonzero variant, clicks get kind 2 and long clicks kind 3.
        val clickHandler = remember(onClick, index) {
            IntegerCallback(onClick, index, offset)
        }
        val longClickHandler = remember(onLongClick, index) {
            IntegerCallback(onLongClick, index, offset + 1)
        }
        overlayTypeItem(itemValue, clickHandler, longClickHandler)
    }
}

/*
 * Adds rows of items to a lazy list; the Any scope argument is always cast to LazyListScope. The
 * first constructor takes an ArrayList and an explicit kind. Kinds 0 to 3 each render a
 * RowItemCell variant keyed by a RowItemKey. The second constructor fixes kind 4, which skips the
 * first entry, renders the rest with DirectoryStackItemContent and also passes the full list.
 * isSelected and onItemClick reach every cell unchanged.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.channel.events.IndexedItemAccessor
import app.directory.ui.DirectoryStackItemContent

class RowItemsContent private constructor(
  val kind: Int,
  val items: List<*>,
  val isSelected: Boolean,
  val onItemClick: Function1<*, *>,
) : Function1<Any, Unit> {

  /**
   * Kinds 0 to 3 cast items back to ArrayList, so those kinds rely on the ArrayList that this
   * constructor takes.
   */
  constructor(
    items: ArrayList<*>,
    isSelected: Boolean,
    onItemClick: Function1<*, *>,
    kind: Int,
  ) : this(kind, items as List<*>, isSelected, onItemClick)

  /**
   * Kind 4 reaches the else branch, which accepts any List.
   */
  constructor(
    items: List<*>,
    onItemClick: Function1<*, *>,
    isSelected: Boolean,
  ) : this(4, items, isSelected, onItemClick)

  override fun invoke(scope: Any) {
    val lazyListScope = scope as LazyListScope
    when (kind) {
      0 -> {
        val rowItems = items as ArrayList<*>
        // Kind 0 pairs key variant 1 with cell variant 0, and kind 1 pairs key variant 0 with cell
        // variant 1; kinds 2 and 3 use matching numbers.
        lazyListScope.items(
          count = rowItems.size,
          key = RowItemKey(rowItems, 1),
          itemContent = (composableLambdaInstance(-617204666, true, RowItemCell(rowItems, isSelected, onItemClick, 0)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }

      1 -> {
        val rowItems = items as ArrayList<*>
        lazyListScope.items(
          count = rowItems.size,
          key = RowItemKey(rowItems, 0),
          itemContent = (composableLambdaInstance(-284941649, true, RowItemCell(rowItems, isSelected, onItemClick, 1)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }

      2 -> {
        val rowItems = items as ArrayList<*>
        lazyListScope.items(
          count = rowItems.size,
          key = RowItemKey(rowItems, 2),
          itemContent = (composableLambdaInstance(-1054437140, true, RowItemCell(rowItems, isSelected, onItemClick, 2)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }

      3 -> {
        val rowItems = items as ArrayList<*>
        lazyListScope.items(
          count = rowItems.size,
          key = RowItemKey(rowItems, 3),
          itemContent = (composableLambdaInstance(657983061, true, RowItemCell(rowItems, isSelected, onItemClick, 3)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }

      else -> {
        val allItems = items
        // the first entry is left out of the row
        val remainingItems = allItems.drop(1)
        // An empty or one-entry list yields no cells; with 4 entries there are 3 cells, and cell
        // indices 0 to 2 map to original entries 1 to 3. allItems is passed unsliced beside them.
        lazyListScope.items(
          count = remainingItems.size,
          key = null,
          contentType = IndexedItemAccessor(remainingItems, 1),
          itemContent = (composableLambdaInstance(-1091073711, true, DirectoryStackItemContent(remainingItems, onItemClick, allItems, isSelected)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }
    }
  }
}

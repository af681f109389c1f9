/*
 * Fills a lazy list or lazy grid with one cell per entry of items. The receiving scope arrives
 * typed as Any and is cast according to kind. Kind 0 and any kind other than 1 cast it to
 * LazyListScope and pass no keys; they differ in their content type helper and cell variant. Kind
 * 1 casts it to LazyGridScope. The items and both callbacks go to the cell lambdas unchanged, so
 * kind must match the scope's real type or the cast fails.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bot.binding.MultiCaseLambda
import app.directory2.EmptyLambda
import app.ui.screens.ComposeSlotLambda

class ListSection(
  val items: List<*>,
  val onItemAction: Function2<*, *, *>,
  val onItemClick: Function1<*, *>,
  val kind: Int,
) : Function1<Any, Unit> {
  override fun invoke(scope: Any) {
    // kind picks the lazy column or grid this section fills
    when (kind) {
      0 -> {
        val lazyListScope = scope as LazyListScope
        // With a null key, Compose keys each item by its position, so item state follows the index
        // rather than the entry.
        lazyListScope.items(
          count = items.size,
          key = null,
          contentType = MultiCaseLambda(5, ColumnContentType.INSTANCE, items),
          itemContent = (composableLambdaInstance(-632812321, true, ColumnItemCell(items, onItemAction, onItemClick, 0)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }

      1 -> {
        val lazyGridScope = scope as LazyGridScope
        // The grid branch sets neither a key nor a content type.
        lazyGridScope.items(
          count = items.size,
          itemContent = (composableLambdaInstance(-1759381906, true, ComposeSlotLambda(items, onItemAction, onItemClick, 1)) as @Composable LazyGridItemScope.(Int) -> Unit),
        )
      }

      else -> {
        val lazyListScope = scope as LazyListScope
        // This branch shares the group key and ColumnItemCell with kind 0 and differs only in cell
        // variant 1 and its content type source.
        lazyListScope.items(
          count = items.size,
          key = null,
          contentType = MultiCaseLambda(19, EmptyLambda.INSTANCE, items),
          itemContent = (composableLambdaInstance(-632812321, true, ColumnItemCell(items, onItemAction, onItemClick, 1)) as @Composable LazyItemScope.(Int) -> Unit),
        )
      }
    }
  }
}

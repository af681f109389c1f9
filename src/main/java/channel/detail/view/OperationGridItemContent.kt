/*
 * Supplies each cell of a lazy grid of directory operations. It looks up the item at the given
 * index and renders it with an action that passes that item to onItemClick. invoke hands the
 * runtime's composer and change flags to the stored composable lambda.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem

class OperationGridItemContent(
    private val selectedIndex: MutableIntState,
    private val items: List<DirectoryOperationItem>,
    private val onItemClick: Function1<DirectoryOperationItem, Unit>,
    appColors: AppColors
    ) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    /**
     * The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    private val content: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        val onClickAction = remember(onItemClick, item) {
            // Remembered with the callback and item as keys, so the same trigger survives
            // recompositions until either one changes. The click lambda calls it with no
            // arguments.
            DirectoryActionTrigger(onItemClick, item, 0)
        }
        OperationItem(
            item = item,
            onClick = { onClickAction() }
        )
    }

    // The compiled composable lambda takes the composer and change flags as its last two arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        (content as Function4<LazyGridItemScope, Int, Composer, Int, Unit>)
            .invoke(lazyGridItemScope, index, composer, changed)
    }
}

/*
 * Fills a lazy list or lazy grid scope with one item per entry in the model's current directory
 * items. `invoke` gets the scope untyped and casts it by `kind`, so a kind that doesn't match the
 * scope throws ClassCastException. The list branch passes the item content a snapshot of the list.
 * The grid branch passes the content the State itself.
 */
package app.ixlaria

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

import binding.LazyItemContent
import app.action.IndexedCallback
import content.GridItemContent

// Kind 0 fills a LazyColumn, any other kind a LazyVerticalGrid
class DirectoryListBuilder(private val kind: Int, private val listState: State<IxlaRiaListModel>, private val viewModel: ReceiveShareViewModel) : Function1<Object, Unit> {
    override fun invoke(it: Object) {
        // Kind 0 expects a LazyListScope; every other value expects a LazyGridScope.
        when (kind) {
            0 -> {
                // The state is read once, so the item count and the list given to the content come
                // from the same value.
                val directoryItems = listState.value.directoryItems
                (it as LazyListScope).items(directoryItems.size, null, IndexedCallback(directoryItems, 5, NoKeyProvider), composableLambdaInstance(-632812321, true, LazyItemContent(directoryItems, viewModel, 9)) as (@Composable LazyItemScope.(Int) -> Unit))
            }
            else -> (it as LazyGridScope).items(listState.value.directoryItems.size, itemContent = composableLambdaInstance(515311650, true, GridItemContent(viewModel, listState, 11)) as (@Composable LazyGridItemScope.(Int) -> Unit))
        }
    }

}

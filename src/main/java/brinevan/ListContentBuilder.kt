/*
 * Builds lazy list or grid content, or forwards an operation click, from the directory model held
 * in a Compose `State`. Kind 0 adds one list item per directory entry. Kind 1 adds the same count
 * of grid cells. Any other kind, including the default of 2 used by the secondary constructor,
 * sends `OnOperationClick` with the current selection. The state value is read on each call and
 * cast to `BrineVanListChannelModel`, so any other value type throws.
 */
package brinevan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.bot.binding.LazyItemContent
import app.channel.actions.ChannelDirectoryViewModel
import app.grid.GridItemContent
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType

// Content type used for every list item: none.
private val noContentType: (Any?) -> Any? = { null }

class ListContentBuilder(
    private val state: State<*>,
    private val handler: ChannelDirectoryViewModel,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * With this constructor `invoke` always takes the operation-click branch, and `p1` must be a
     * `DirectoryOperationType`.
     */
    constructor(handler: ChannelDirectoryViewModel, state: State<*>) : this(state, handler, 2)

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                // The list is read once per call; the count, the content-type lambda and the item
                // content all work on that same list.
                val items = (state.value as BrineVanListChannelModel).directoryItems
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = { index -> noContentType(items[index]) },
                    itemContent = LazyItemContent(items, handler, 4),
                )
            }
            1 -> {
                val scope = p1 as LazyGridScope
                // The grid branch passes only the count here and hands `state` to
                // `GridItemContent`.
                val size = (state.value as BrineVanListChannelModel).directoryItems.size
                scope.items(
                    count = size,
                    itemContent = GridItemContent(handler, state, 4),
                )
            }

            else -> {
                // The selection is read when the click happens, so it reflects the model at that
                // moment.
                handler.handleIntent(
                    OnOperationClick(
                        type = p1 as DirectoryOperationType,
                        selectList =
                            (state.value as BrineVanListChannelModel).selectDirectoryItems,
                    )
                )
            }
        }
    }
}

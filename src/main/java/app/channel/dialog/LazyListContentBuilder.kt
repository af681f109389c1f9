/*
 * Fills a LazyListScope with one row per channel item; as a (LazyListScope) -> Unit, an instance
 * can be passed directly as list content.
 */
package app.channel.dialog

import androidx.compose.foundation.lazy.LazyListScope
import app.media.player.NullLambda
import app.action.IndexedCallback
import app.theme.AppColors
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

class LazyListContentBuilder(
    private val items: List<ChannelListViewItem>,
    private val palette: AppColors,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            // Kind 0 gives every row content type null via NoOpLambda, while any other kind uses
            // IndexedCallback, and LazyItemContent receives 0 or 1 to match; null keys make both
            // branches key rows by index.
            0 -> scope.items(
                items.size,
                null,
                contentType = { NoOpLambda.instance.invoke(items[it]) },
            ) { index ->
                LazyItemContent(items, palette, 0).invoke(this, index)
            }

            else -> scope.items(
                items.size, null,
                IndexedCallback(
                    items,
                    11,
                    NullLambda
                )
            ) { index ->
                LazyItemContent(items, palette, 1).invoke(this, index)
            }
        }
    }
}

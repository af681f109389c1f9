/*
 * Renders one lazy list item by index, choosing the composable from the kind fixed at
 * construction.
 */
package app.channel

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelHeader
import app.channel3.ShortPlayListItem
import app.channel3.SpacerChannel
import app.channel.save.ON_ITEM_CLICK
import app.channel.save.ON_ITEM_LONG_CLICK
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem

// Item content for the lazy lists: kind 2 shows channel headers, every other kind short drama items
class LazyListItemsRenderer(val items: ArrayList<Any>, val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            2 -> {
                // Throws ClassCastException if the element at index is not a ChannelListViewItem,
                // so items and kind must match.
                val item = items[index] as ChannelListViewItem
                // Gaps of 13dp above and below set the header apart from its neighbours.
                SpacerChannel(Modifier.height(13.dp))
                ChannelHeader(
                    item = item,
                    onClick = remember { ON_ITEM_CLICK },
                    onSubscribed = remember { ON_ITEM_LONG_CLICK },
                )
                SpacerChannel(Modifier.height(13.dp))
            }
            else -> {
                // Any kind other than 2, for example 0 or 1, expects ShortDramaListViewItem
                // elements.
                val item = items[index] as ShortDramaListViewItem
                ShortPlayListItem(item, index)
            }
        }
    }
}

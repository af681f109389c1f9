/*
 * Renders one channel row in a lazy list. The element at the given index is cast to
 * ChannelListViewItem and handed to ChannelHeader with two remembered click handlers, and a 15 dp
 * gap follows. columnCount only decides which integer codes those handlers receive.
 */
package search2

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel.ChannelItemClickHandler
import app.channel3.ChannelHeader
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

/**
 * Lazy list item content rendering one channel entry followed by a spacer.
 */
class ChannelListItemContent(
    private val items: List<*>,
    private val context: Context,
    private val onItemClick: (Any) -> Unit,
    private val columnCount: Int
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Both variants render the same layout and differ only in the handlers they pass on
        when (columnCount) {
            // When columnCount is 0, the app.channel handler gets 1 and the search2 handler gets
            // 0. Any other value, including negatives, passes 2 and 1.
            0 -> {
                // A non-ChannelListViewItem element makes this cast throw, and an out-of-range
                // index throws from the list lookup.
                val type = items[index] as ChannelListViewItem

                ChannelHeader(
                    item = type,
                    onClick = remember(context, type) { ChannelItemClickHandler(context, type, 1) },
                    onSubscribed = remember(onItemClick, type) { search2.ChannelItemClickHandler(onItemClick, type, 0) }
                )

                // Spacer
                Spacer(modifier = Modifier.height(15.dp))
            }
            else -> {
                val type = items[index] as ChannelListViewItem

                ChannelHeader(
                    item = type,
                    onClick = remember(context, type) { ChannelItemClickHandler(context, type, 2) },
                    onSubscribed = remember(onItemClick, type) { search2.ChannelItemClickHandler(onItemClick, type, 1) }
                )

                // Spacer
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

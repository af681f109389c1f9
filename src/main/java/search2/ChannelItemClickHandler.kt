/*
 * Calls a channel-item handler with an item captured at construction.
 */
package search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

internal class ChannelItemClickHandler(
    private val handler: (ChannelListViewItem) -> Unit,
    private val item: ChannelListViewItem,
    private val caseIndex: Int
) : (ChannelListViewItem) -> Unit {

    override fun invoke(p1: ChannelListViewItem) {
        // Both branches do the same thing and p1 is not used, so the handler always receives the
        // captured item.
        when (caseIndex) {
            0 -> handler(item)
            else -> handler(item)
        }
    }
}

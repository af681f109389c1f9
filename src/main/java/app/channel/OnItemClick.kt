/*
 * Channel event carrying the list item that the user clicked.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class OnItemClick(
    val item: ChannelListViewItem
) : ChannelEvent()

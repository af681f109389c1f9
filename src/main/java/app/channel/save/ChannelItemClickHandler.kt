/*
 * Defines no-op click and long-click handlers for channel list items.
 */
package app.channel.save

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

val ON_ITEM_CLICK: (ChannelListViewItem) -> Unit = {  }
val ON_ITEM_LONG_CLICK: (ChannelListViewItem) -> Unit = {  }

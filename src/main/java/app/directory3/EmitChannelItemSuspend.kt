/*
 * Emits a channel-join detail event carrying the chosen channel item onto the view model's event
 * channel.
 */
package app.directory3

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

suspend fun emitChannelItemSuspend(
    viewModel: DirectoryViewModel,
    channelItem: ChannelListViewItem
) {
    viewModel.eventChannel.emit(ChannelJoinDetail(channelItem))
}

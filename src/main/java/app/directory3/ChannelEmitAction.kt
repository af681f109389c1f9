/*
 * Invoking it emits a ChannelJoinDetail event for the held channel item on the view model's event
 * channel.
 */
package app.directory3

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

class ChannelEmitAction(
    private val viewModel: DirectoryViewModel,
    private val item: ChannelListViewItem
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(ChannelJoinDetail(item))
    }
}

/*
 * Wraps the item given at construction in an OnItemClick and emits it on the view model's event
 * stream.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

class ChannelItemEmitter(
    private val viewModel: ChannelListViewModel,
    private val item: ChannelListViewItem
) {
    suspend fun emit() {
        viewModel.events.emit(OnItemClick(item))
    }
}

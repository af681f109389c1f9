/*
 * Opens the join-detail screen for a channel list item when the handler is invoked.
 */
package app.channel

import android.content.Context
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

class ChannelItemClickHandler(@JvmField val context: Context, @JvmField val item: ChannelListViewItem, @JvmField val caseIndex: Int) : Function1<ChannelListViewItem, Any?> {
    /**
     * Ignores both the passed item and caseIndex. The item captured at construction is always the
     * one opened.
     */
    override fun invoke(p1: ChannelListViewItem): Any? {
        JoinDetailChannelActivity.openJoinChannel(context, item)
        return Unit
    }
}

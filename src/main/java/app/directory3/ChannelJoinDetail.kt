package app.directory3

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

/**
 * 頻道加入詳情事件
 *
 * @property channel 要加入的頻道詳情
 */
data class ChannelJoinDetail(val channel: ChannelListViewItem): NavigationEvent()

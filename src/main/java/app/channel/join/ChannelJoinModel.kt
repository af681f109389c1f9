/*
 * Join-screen state holding the share fields, the optional channel info and a loading flag that
 * has no default.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class ChannelJoinModel(
    val sharePwd: String = "",
    val shareId: String = "",
    val channelInfo: ChannelListViewItem? = null,
    val isLoading: Boolean,
)

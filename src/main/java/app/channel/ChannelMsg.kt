/*
 * Wraps a channel list item as a CommonUtils message value.
 */
package app.channel

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class ChannelMsg(val item: ChannelListViewItem) : CommonUtils()

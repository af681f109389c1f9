/*
 * Wraps a single ChannelListViewItem in a data class that extends CommonUtils.
 */
package app.channel

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class ChannelTalk(val item: ChannelListViewItem) : CommonUtils()

/*
 * Holds one ChannelListViewItem in a data class that extends CommonUtils.
 */
package app.channel

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class ChannelTop(val item: ChannelListViewItem) : CommonUtils()

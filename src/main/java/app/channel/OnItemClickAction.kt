/*
 * Data class holding a clicked channel list item; toString renders it as OnItemClick(item=...).
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.nav.base.CommonUtils

data class OnItemClickAction(val item: ChannelListViewItem): CommonUtils() {
    override fun toString(): String = "OnItemClick(item=$item)"
}

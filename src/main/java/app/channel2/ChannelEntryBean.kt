/*
 * Holds one channel entry's view data: an open flag, an updated-file count and optional cover and
 * channel view items.
 */
package app.channel2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * All properties default to null, which stands for absent data.
 */
data class ChannelEntryBean(
    var isOpenEntry: Boolean? = null,
    var fileUpdatedCount: Int? = null,
    var coverShortDrama: ShortDramaListViewItem? = null,
    var channelInfo: ChannelListViewItem? = null,
    var coverFileInfo: DirectoryListViewItem? = null
)

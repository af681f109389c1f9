/*
 * Turns a ChannelEntry result into a ChannelEntryBean by copying the two scalar fields directly
 * and handing each optional cover part to its own mapper.
 */
package app.channel2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.results.ChannelEntry
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto

object ChannelEntryMapper {

    fun toEntryBean(channelEntry: ChannelEntry): ChannelEntryBean {
        var channelEntryBean= ChannelEntryBean(
            isOpenEntry = channelEntry.isOpenEntry,
            fileUpdatedCount = channelEntry.fileUpdatedCount,
        )
        // Each optional part is mapped only when its source is non-null; otherwise the bean field
        // keeps its null default.
        if(channelEntry.coverShortDrama!=null){
            channelEntryBean.coverShortDrama=ShortDramaMapper.toViewItem(channelEntry.coverShortDrama!!)
        }
        // A null coverChannel short-circuits the safe call, so both channel-derived fields stay
        // null.
        if(channelEntry.coverChannel?.channelInfo!=null){
            channelEntryBean.channelInfo=ChannelInfoMapper.toListViewItem(channelEntry.coverChannel!!.channelInfo!!)
        }
        // The cover file is converted to a DirectoryItemDto first and then to a list view item.
        if(channelEntry.coverChannel?.coverFileInfo!=null){
            channelEntryBean.coverFileInfo=DirectoryListViewItem.fromDirectoryItemDto(
                DirectoryItemDto.fromCdDirectoryListResult(channelEntry.coverChannel!!.coverFileInfo!!)
            )
        }
        return channelEntryBean
    }
}

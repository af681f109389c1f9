/*
 * Immutable state for a channel member list screen, replaced by copies on each change. pageIndex
 * counts loaded pages from 1 and pageSize defaults to 100. selectMembersItems is rebuilt from the
 * items in memberItems whose isSelected is true.
 */
package app.channel.members

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

data class ChannelMembersModel(
    val channelInfo: ChannelListViewItem?,
    @JvmField val isLoading: Boolean,
    val isLoadingMore: Boolean,
    @JvmField val isEmpty: Boolean,
    val isEyeHidden: Boolean = false,
    val isShowTalk: Boolean = false,
    val pageIndex: Int,
    val pageSize: Int = 100,
    val isShowDeleteAccountDialog: Boolean,
    val errorType: ScreenErrorType,
    val memberItems: List<ChannelMemberViewItem>,
    val isShowDirectoryOperationDialogTop: Boolean,
    val selectMembersItems: List<ChannelMemberViewItem>,
)

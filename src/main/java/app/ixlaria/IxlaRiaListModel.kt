/*
 * Holds one immutable snapshot of the list screen's state. It covers the loading flag, error type,
 * folder stack and visible items, selection, sharer profile and expiry, report dialog, promotion
 * and ad flags, and channels. A new state is built as a whole value rather than by changing
 * fields, and the no-argument constructor gives the starting snapshot.
 */
package app.ixlaria

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem

/**
 * The secondary constructor passes all 28 values by position, including the defaulted
 * currentDirectoryStack, so reordering fields of the same type would compile yet shift values
 * silently. Being a data class, two snapshots with equal fields compare equal.
 */
data class IxlaRiaListModel(
    val isLoading: Boolean,
    val title: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val directoryItems: List<DirectoryListViewItem>,
    val selectDirectoryItems: List<DirectoryListViewItem>,
    val isShareUserInit: Boolean,
    val email: String,
    val nickname: String,
    val expireTime: Long,
    val isWillExpire: Boolean,
    val localAvatarType: LocalAvatarType,
    val fromType: ShareFromType,
    val shareId: String,
    val directoryId: String,
    val isShowShareReportDialog: Boolean,
    val isShareReportDialogSubmitEnable: Boolean,
    val shareReportReasonList: List<ReportReasonItem>,
    val currentDirectoryStack: DirectoryStackViewItem? = null,
    val isSaveAndExtract: Boolean,
    val isOwnShareFile: Boolean,
    val isPromoteExpert: Boolean,
    val showPromoteH5: Boolean,
    val promoteH5Url: String,
    val isAdShow: Boolean,
    val shareUserId: String,
    val channels: List<ChannelListViewItem>
) {
    /** Nothing loaded yet: the LIST layout, no share, no dialog. */
    constructor() : this(
        false, "", ScreenErrorType.NONE, MainDirectoryListType.LIST, emptyList(), emptyList(), emptyList(),
        false, "", "", 0L, false, LocalAvatarType.AVATAR_0, ShareFromType.LINK, "", "",
        false, false, emptyList(), null, false, false, false, false, "", false, "", emptyList()
    )
}

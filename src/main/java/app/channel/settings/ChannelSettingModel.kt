package app.channel.settings

import android.graphics.Bitmap

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * Screen state for channel settings. Fields declared as MutableList (showDialogList, memberItems,
 * shareOperationList, expirationTypeList) are shared, not cloned, by copy(), so changing one in
 * place also changes every copy taken from it. channelListViewItem and bitmap may be null.
 */
data class ChannelSettingModel(
    val channelListViewItem: ChannelListViewItem?,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isEmpty: Boolean,
    val isEyeHidden: Boolean,
    val isShowTalk: Boolean,
    val isShowDeleteAccountDialog: Boolean,
    val isCreateChannel: Boolean,
    val currentSearchKey: String,
    val localAvatarType: LocalAvatarType,
    val errorType: ScreenErrorType,
    val directoryItems: List<DirectoryItem>,
    val showDialogList: MutableList<Boolean>,
    val memberItems: MutableList<Members>,
    val isShowShareReportDialog: Boolean,
    val isShareReportDialogSubmitEnable: Boolean,
    val shareReportReasonList: List<ReportReasonItem>,
    val isShowGalteFenDialog: Boolean,
    val shareOperationList: MutableList<ShareOperationItem>,
    val isShowCopyLinkDialog: Boolean,
    val copyLinkText: String,
    val linkShow: String,
    val isShareSelectExpirationDialog: Boolean,
    val expirationTypeList: MutableList<ShareExpirationType>,
    val currentExpirationType: ShareExpirationType,
    val isSharePrivate: Boolean,
    val isPromoteExpert: Boolean,
    val showPromoteH5: Boolean,
    val bitmap: Bitmap?
)

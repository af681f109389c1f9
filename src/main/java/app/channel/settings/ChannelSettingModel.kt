/*
 * Holds the whole channel settings screen state as one data class whose defaults describe an idle
 * screen with no dialogs shown. Four of its lists are declared MutableList, so their contents can
 * change in place without a new instance. A copy() of the model shares those same list objects.
 */
package app.channel.settings

import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import android.graphics.Bitmap

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * Every property has a default, so ChannelSettingModel() alone gives a usable starting state: no
 * channel item, no bitmap, empty strings and lists, error type NONE, avatar AVATAR_0 and
 * expiration PERMANENT.
 */
data class ChannelSettingModel(
    val channelListViewItem: ChannelListViewItem? = null,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isEmpty: Boolean = false,
    val isEyeHidden: Boolean = false,
    val isShowTalk: Boolean = false,
    val isShowDeleteAccountDialog: Boolean = false,
    val isCreateChannel: Boolean = false,
    val currentSearchKey: String = "",
    val localAvatarType: LocalAvatarType = LocalAvatarType.AVATAR_0,
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val directoryItems: List<Any> = emptyList(),
    val showDialogList: MutableList<Boolean> = mutableListOf(),
    val memberItems: MutableList<ChannelMemberViewItem> = mutableListOf(),
    val isShowShareReportDialog: Boolean = false,
    val isShareReportDialogSubmitEnable: Boolean = false,
    val shareReportReasonList: List<ReportReasonItem> = emptyList(),
    val isShowGalteFenDialog: Boolean = false,
    val shareOperationList: MutableList<ShareOperationItem> = mutableListOf(),
    val isShowCopyLinkDialog: Boolean = false,
    val copyLinkText: String = "",
    val linkShow: String = "",
    val isShareSelectExpirationDialog: Boolean = false,
    val expirationTypeList: MutableList<ShareExpirationType> = mutableListOf(),
    val currentExpirationType: ShareExpirationType = ShareExpirationType.PERMANENT,
    val isSharePrivate: Boolean = false,
    val isPromoteExpert: Boolean = false,
    val showPromoteH5: Boolean = false,
    val bitmap: Bitmap? = null
)

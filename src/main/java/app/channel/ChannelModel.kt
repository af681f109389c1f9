/*
 * Immutable screen state for the channel page, holding loading flags, list data, the search key,
 * the error type, and visibility flags for dialogs and sharing options. As a data class, it is
 * changed by making a copy, and equality compares every constructor field.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType

data class ChannelModel(
    @JvmField val isLoading: Boolean,
    val isLoadingMore: Boolean,
    @JvmField val isEmpty: Boolean,
    val isShowTalk: Boolean,
    val item: ChannelListViewItem?,
    val pageIndex: Int,
    val isShowDeleteAccountDialog: Boolean,
    val isCreateChannel: Boolean,
    val currentSearchKey: String,
    val total: String,
    val errorType: ScreenErrorType,
    val channelList: List<ChannelListViewItem>,
    val showDialogList: List<Any>,
    val isShowGalteFenDialog: Boolean,
    val shareOperationList: List<Any>,
    val isShowCopyLinkDialog: Boolean,
    val copyLinkText: String,
    val linkShow: String,
    val isShareSelectExpirationDialog: Boolean,
    val expirationTypeList: List<ShareExpirationType>,
    val currentExpirationType: ShareExpirationType,
    val isSharePrivate: Boolean,
    val isShowChannelAll: Boolean,
    val channels: List<Any>,
    val shortDramas: ArrayList<*>,
    val showJoinSize: Int,
    val isShowTitleChannel: Boolean,
    val isEyeHidden: Boolean = false,
    val pageSize: Int = 10,
    val isPromoteExpert: Boolean = false,
    val showPromoteH5: Boolean = false
)

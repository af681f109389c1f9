/*
 * Holds one immutable snapshot of the channel-creation screen state, covering loading, paging,
 * search key, lists, share password, bitmap and input-length limits, and copy() derives changed
 * states.
 */
package app.channel.create

import android.graphics.Bitmap
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

/**
 * Only isLoading, errorType and error lack defaults, so callers must pass them. Paging starts at
 * page 1 with 10 items, and input length is bounded 2 to 50.
 */
data class ChannelCreateModel(
    val isLoading: Boolean,
    val isLoadingMore: Boolean = false,
    val isEmpty: Boolean = true,
    val isEyeHidden: Boolean = false,
    val isShowTalk: Boolean = false,
    val item: ChannelListViewItem? = null,
    val pageIndex: Int = 1,
    val pageSize: Int = 1 * 10,
    val isShowDeleteAccountDialog: Boolean = false,
    val isCreateChannel: Boolean = false,
    val currentSearchKey: String = "",
    val errorType: ScreenErrorType,
    val directoryItems: List<Any?> = emptyList(),
    val channelList: List<Any?> = emptyList(),
    val showDialogList: List<Any?> = emptyList(),
    val sharePwd: String = "", // 分享密码
    val bitmap: Bitmap? = null,
    val inputMaxLength: Int = 50,
    val valueInput: Boolean = false,
    val inputMinLength: Int = 2,
    val channelListViewItem: ChannelListViewItem? = null,
    val error: String?,
)

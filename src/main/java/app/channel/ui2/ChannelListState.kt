package app.channel.ui2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

/**
 * Only isEyeHidden (false) and pageSize (10) have defaults; every other field must be given.
 */
public data class ChannelListState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isEmpty: Boolean,
    val isEyeHidden: Boolean = false,
    val pageIndex: Int,
    val pageSize: Int = 10,
    val channelList: List<ChannelListViewItem>,
    val errorType: ScreenErrorType,
) {
    /**
     * Prints under the name SophonChannelModel rather than ChannelListState, so logs show that
     * name.
     */
    override fun toString(): String =
        "SophonChannelModel(" +
            "isLoading=$isLoading, " +
            "isLoadingMore=$isLoadingMore, " +
            "isEmpty=$isEmpty, " +
            "isEyeHidden=$isEyeHidden, " +
            "pageIndex=$pageIndex, " +
            "pageSize=$pageSize, " +
            "channelList=$channelList, " +
            "errorType=$errorType" +
            ")"
}

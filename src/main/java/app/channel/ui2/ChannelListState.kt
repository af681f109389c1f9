/*
 * Holds the channel list screen's state as one immutable value: the loading flags, the paging
 * position, the loaded items and the current error type.
 */
package app.channel.ui2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

/**
 * An empty first page until something is loaded.
 */
public data class ChannelListState(
    @JvmField val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    @JvmField val isEmpty: Boolean = true,
    val isEyeHidden: Boolean = false,
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val channelList: List<ChannelListViewItem> = emptyList(),
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
) {
    /**
     * Prints under the name SophonChannelModel and includes the whole channel list, so a large
     * list gives a long log line.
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

package search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Every field has a default (the screen before any search: the history shown, nothing loaded).
 * copy() is shallow: channels and shortDramas keep the same ArrayList
 * instances, so mutating one in place changes every copy.
 */
data class SearchModel(
    val isLoading: Boolean = false,
    val isShowingSearchHistory: Boolean = true,
    val isShowDeleteHistoryDialog: Boolean = false,
    val currentSearchPage: Int = 1,
    val currentSearchKey: String = "",
    val currentHistoryIndex: Int = -1,
    val currentSearchHistory: String? = null,
    val currentSearchTypes: List<SearchTypeData> = emptyList(),
    val searchHistory: List<SearchHistoryData> = emptyList(),
    val searchTypeList: List<SearchTypeData> = emptyList(),
    val shareCodeShareId: String = "",
    val shareCOdeSharePwd: String = "",
    val shareInfoViewItem: ShareInfoViewItem? = null,
    val lanmeZaItems: List<ShareInfoViewItem?> = emptyList(),
    val isShowShareCodeItem: Boolean = false,
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val mainDirectoryListType: MainDirectoryListType = MainDirectoryListType.LIST,
    val directoryStack: List<DirectoryListViewItem> = emptyList(),
    val directoryItems: List<DirectoryListViewItem> = emptyList(),
    val isShowChannelAll: Boolean = false,
    val isShowFileAll: Boolean = false,
    val channels: ArrayList<ChannelListViewItem> = ArrayList(),
    val shortDramas: ArrayList<DirectoryListViewItem> = ArrayList(),
    val isFilterMenuVisible: Boolean = false,
    val isSortMenuVisible: Boolean = false,
)

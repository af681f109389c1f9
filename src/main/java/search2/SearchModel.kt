package search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Only currentSearchHistory, shareCodeShareId and shareCOdeSharePwd have defaults, so every other
 * field must be passed. copy() is shallow: channels and shortDramas keep the same ArrayList
 * instances, so mutating one in place changes every copy.
 */
data class SearchModel(
    val isLoading: Boolean,
    val isShowingSearchHistory: Boolean,
    val isShowDeleteHistoryDialog: Boolean,
    val currentSearchPage: Int,
    val currentSearchKey: String,
    val currentHistoryIndex: Int,
    val currentSearchHistory: String? = null,
    val currentSearchTypes: List<Int>,
    val searchHistory: List<String>,
    val searchTypeList: List<SearchTypeData>,
    val shareCodeShareId: String = "",
    val shareCOdeSharePwd: String = "",
    val shareInfoViewItem: ShareInfoViewItem?,
    val lanmeZaItems: List<ShareInfoViewItem?>,
    val isShowShareCodeItem: Boolean,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryListViewItem>,
    val directoryItems: List<DirectoryListViewItem>,
    val isShowChannelAll: Boolean,
    val isShowFileAll: Boolean,
    val channels: ArrayList<ChannelListViewItem>,
    val shortDramas: ArrayList<DirectoryListViewItem>,
)

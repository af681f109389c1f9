package app.browser.search

import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.BrowserSearchEngine
import com.cloud.sophon.android.android.models.views.BrowserSearchItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.enums.TabModel

/**
 * 浏览器搜索页的界面状态。
 */
data class BrowserSearchModel(
    val isLoading: Boolean,
    val isHistoryDefaultVisible: Boolean = false,
    val currentSearchKey: String,
    val currentTabId: String,
    val currentItem: BrowserSearchItem?,
    val currentSearchEngine: BrowserSearchEngine,
    val currentTabModel: TabModel,
    val currentIntentType: BrowserIntentType,
    val isShowingHistoryList: Boolean,
    val isShowingAssociativeList: Boolean,
    val isShowDeleteDialog: Boolean,
    val shareInfoViewItem: ShareInfoViewItem?,
    val isShowShareCodeItem: Boolean,
    val searchHistory: List<String>,
    val associativeList: List<String>,
    val isAdShow: Boolean,
    val channels: ArrayList<Any>,
    val shortDramas: ArrayList<Any>,
    val isShowChannelAll: Boolean

)

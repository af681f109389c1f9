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
    val isLoading: Boolean = false,
    val isHistoryDefaultVisible: Boolean = false,
    val currentSearchKey: String = "",
    val currentTabId: String = "",
    val currentItem: BrowserSearchItem? = null,
    val currentSearchEngine: BrowserSearchEngine = BrowserSearchEngine.GOOGLE,
    val currentTabModel: TabModel = TabModel.PUBLIC,
    val currentIntentType: BrowserIntentType = BrowserIntentType.DATA,
    val isSearchFocused: Boolean = false,
    val isShowingAssociativeList: Boolean = false,
    val isSuggestionsVisible: Boolean = false,
    val shareInfo: ShareInfoViewItem? = null,
    val hasShareInfo: Boolean = false,
    val searchHistory: List<String> = emptyList(),
    val associativeList: List<String> = emptyList(),
    val isAdShow: Boolean = false,
    val channels: ArrayList<Any> = arrayListOf(),
    val shortDramas: ArrayList<Any> = arrayListOf(),
    val isShowChannelAll: Boolean = false,
    /** The recommended sites and the History title row. */
    val recommendations: List<BrowserSearchItem> = emptyList(),
    /** The signed-in user's search history (BrowserHistoryLoader). */
    val isShowHotAndHistory: Boolean = false,
    val hotAndHistoryList: List<BrowserSearchItem> = emptyList(),
    /** The "search in cloud storage" row for the typed key. */
    val isShowCloudSearch: Boolean = false,
    val cloudSearchCommand: List<BrowserSearchItem> = emptyList(),

)

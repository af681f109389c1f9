package app.browser

import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.views.DownloadTask
import com.cloud.sophon.android.models.enums.TabModel

/**
 * Immutable screen state; change it with copy() so untouched fields keep their values. Fields
 * without defaults must be given on every construction. Note webLoading starts true while
 * isLoading starts false.
 */
data class BrowserWebModel(
    val isLoading: Boolean = false,
    val currentIntentType: BrowserIntentType,
    val currentUrl: String,
    val currentTitle: String,
    val currentFavicon: String = "",
    val currentProgress: Float = 0f,
    val currentTabModel: TabModel,
    val currentWebScreenShotPath: String?,
    val currentSearchKey: String,
    val webLoading: Boolean = true,
    val showVipModule: Boolean,
    val cloudDownList: List<BrowserUnzipDownloadItem>,
    val singleCloudDownloadItem: BrowserUnzipDownloadItem? = null,
    val isShowOnlineDataDialog: Boolean = false,
    val isOnlineDataCanSave: Boolean = false,
    val isShowCloudDownloadDialog: Boolean,
    val isShowSingleResourceDialog: Boolean,
    val isVisibleCloudDownDialog: Boolean = false,
    val hasShownIndicatorDialog: Boolean,
    val cloudDownloadItem: BrowserUnzipDownloadItem? = null,


    val currentVideoList: List<VideoItem>,
    val currentPageIndex: Int,

    val currentWebTabItem: BrowserWebTabItem?,
    val webTabList: List<BrowserWebTabItem>,
    val pagePagination: String = "",
    val bottomMenuItems: List<MenuItem>,
    val downloadTaskList: List<DownloadTask>,
    val isShowUpgradeVipDialog: Boolean = false,
    val isShowIndicatorDialog: Boolean,
    val isShowGuideOverlay: Boolean,
    val isShowDownloadTasksDialog: Boolean,
    val isShowVideoClaritySetting: Boolean,
    val tasks: List<DownloadTask>,
    val resolutions: List<ResolutionItem>,
)

package app.browser

import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadTask
import com.cloud.sophon.android.models.enums.TabModel

/**
 * Immutable screen state; change it with copy() so untouched fields keep their values. Note
 * webLoading starts true while isLoading starts false.
 */
data class BrowserWebModel(
    val isLoading: Boolean = false,
    val intentType: BrowserIntentType = BrowserIntentType.NO_DATA,
    val url: String = "",
    val title: String = "",
    val currentFavicon: String = "",
    val currentProgress: Float = 0f,
    val tabModel: TabModel = TabModel.PUBLIC,
    val screenShotPath: String? = null,
    val searchKey: String = "",
    val webLoading: Boolean = true,
    val showVipModule: Boolean = false,
    val cloudDownList: List<DownloadItem> = emptyList(),
    val singleCloudDownloadItem: DownloadItem? = null,
    val isShowOnlineDataDialog: Boolean = false,
    val isOnlineDataCanSave: Boolean = false,
    val showCloudDownloadListDialogVisible: Boolean = false,
    val isShowSingleResourceDialog: Boolean = false,
    val visibleCloudDownDialog: Boolean = false,
    val hasShownIndicatorDialog: Boolean = false,
    val cloudDownloadItem: DownloadItem? = null,


    val currentVideoList: List<DownloadItem> = emptyList(),
    val pageIndex: Int = 0,

    val currentItem: BrowserWebTabItem? = null,
    val webTabList: List<BrowserWebTabItem> = emptyList(),
    val pagePagination: String = "",
    val bottomMenuItems: List<BrowserMenuItem> = emptyList(),
    val downloadTaskList: List<DownloadTask> = emptyList(),
    val isShowUpgradeVipDialog: Boolean = false,
    val isShowIndicatorDialog: Boolean = false,
    val isShowGuideOverlay: Boolean = false,
    val showDownloadPanel: Boolean = false,
    val showVideoClaritySetting: Boolean = false,
    val tasks: List<String> = emptyList(),
    val resolutions: List<String> = emptyList(),
)

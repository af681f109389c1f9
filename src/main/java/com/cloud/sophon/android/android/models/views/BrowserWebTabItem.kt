/*
 * Holds the state of one browser tab: its page, loading progress, private or public mode,
 * screenshot and the flags for its download and data dialogs. Every field has a default, so a new
 * tab needs no arguments, and the companion rebuilds a tab from a saved history record.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.dto.parameter.BrowserHistoryDto
import com.cloud.sophon.android.models.enums.TabModel

/**
 * All fields are vars, so callers change a tab in place, while equality and copy still compare
 * every field, including the download list.
 */
data class BrowserWebTabItem(
        var stringId: String = "",
        var currentUrl: String = "",
        var currentTitle: String = "",
        var currentFavicon: String = "",
        var currentProgress: Float = 0.0f,
        var currentTabModel: TabModel = TabModel.PUBLIC,
        var screenShotPath: String? = null,
        var currentSearchKey: String = "",
        var webLoading: Boolean = false,
        var cloudDownList: List<DownloadItem> = emptyList(),
        var singleCloudDownloadItem: DownloadItem? = null,
        var isShowOnlineDataDialog: Boolean = false,
        var isOnlineDataCanSave: Boolean = false,
        var isShowCloudDownloadDialog: Boolean = false,
        var isShowSingleResourceDialog: Boolean = false,
        var isVisibleCloudDownDialog: Boolean = false,
        var hasShownIndicatorDialog: Boolean = false
) {
    companion object {
        /**
         * Restores only the id, page details, mode and screenshot. Progress, loading, downloads
         * and every dialog flag start at their defaults, and the search key takes the title rather
         * than the URL.
         */
        fun fromBrowserTabDto(item: BrowserHistoryDto): BrowserWebTabItem {
            return BrowserWebTabItem(
                    stringId = item.stringId,
                    currentUrl = item.url,
                    currentTitle = item.title,
                    currentFavicon = item.favicon,
                    currentProgress = 0.0f,
                    currentTabModel = if (item.isIncognito) TabModel.PRIVATE else TabModel.PUBLIC,
                    screenShotPath = item.screenShot,
                    currentSearchKey = item.title
            )
        }
    }
}

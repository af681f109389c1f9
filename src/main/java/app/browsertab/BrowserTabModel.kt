/*
 * Holds the tab screen state: the current mode, one tab list per mode, a loading flag, a
 * private-mode flag and paging values.
 */
package app.browsertab

import com.cloud.sophon.android.android.models.views.BrowserTabItem
import com.cloud.sophon.android.models.enums.TabModel

data class BrowserTabModel(

    val isLoading: Boolean = false,
    val currentMode: TabModel,
    val isUsedPrivateModel: Boolean = false,
    val publicModeList: List<BrowserTabItem>,
    val privateModeList: List<BrowserTabItem>,
    val pageIndex: Long = 0,
    val pageSize: Long = 20
)

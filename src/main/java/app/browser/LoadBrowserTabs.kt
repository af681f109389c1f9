/*
 * Reads the stored tab histories for a user and tab mode, converts each DTO into a tab item marked
 * with the given dialog flag, and replaces webTabList in the view model's state. An empty result
 * leaves the existing tab list untouched.
 */
package app.browser

import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.models.enums.TabModel
import com.cloud.sophon.android.models.requests.QueryBrowserTabRequest
import app.download.BrowserManager

/**
 * 加载浏览器标签列表
 * 将查询到的标签数据加载到UI状态中
 */
suspend fun loadBrowserTabs(
    userId: String,
    tabModel: TabModel,
    viewModel : BrowserViewModel,hasShownIndicatorDialog : Boolean
) {
    // Any failure is passed to postError, using the exception message or an empty string when the
    // message is null.
    try {
        val tabs = BrowserManager.getBrowserTabHistoriesByUserId(
            QueryBrowserTabRequest(userId, type = tabModel)
        )
        if (tabs.isNotEmpty()) {
            val items = tabs.map {
                val item = BrowserWebTabItem.fromBrowserTabDto(it)
                item.hasShownIndicatorDialog = hasShownIndicatorDialog
                item
            }
            val currentState = viewModel.uiState.value
            viewModel.uiState.value = currentState.copy(webTabList = items)
        }
    } catch (e: Exception) {
        // 记录加载失败
        viewModel.postError(e.message ?: "", e)
    }
}

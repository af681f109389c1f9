/*
 * Looks up the crawler task for one download URL and writes the result into the view model's UI
 * state. On success it updates the matching entry in the current tab's cloud download list and
 * enables the download menu item. It also registers the task id, starting polling the first time
 * that id is seen, and updates the tab's single-download item if one exists. On a failure code it
 * hands the result to the view model, and any exception becomes a user message. Each update
 * replaces uiState.value with a copy built from mutable copies of its lists.
 */
package app.browser

import app.download.BrowserManager
import app.log.JsonLogger
import app.util.TagUtils
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 下载任务状态同步器：按 URL 查询下载任务，
 * 将任务进度、列表项和单文件下载项同步到 [BrowserViewModel.uiState]。
 */
class DownloadTaskSyncer(
    private val downloadItem: DownloadItem,
    private val viewModel: BrowserViewModel,
) {
    /**
     * Reads uiState.value again before each write. This keeps later writes from undoing earlier
     * ones within the same call.
     */
    suspend fun sync(scope: CoroutineScope) {
        try {
            val result = BrowserManager.getCrawlerTask(downloadItem.url)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                TagUtils.getTag(scope)
                JsonLogger.logVerbose("postCrawlerTasksCreate = $result")
                // A success response with no data ends the call without changing any state.
                val innerTask = result.data ?: return
                val currentWebTabList = viewModel.uiState.value.webTabList.toMutableList()
                val pageIndex = viewModel.uiState.value.pageIndex
                // If pageIndex is outside the tab list, nothing is written.
                if (pageIndex !in currentWebTabList.indices) {
                    TagUtils.getTag(scope)
                    "postCrawlerTasksCreate: 当前页面索引无效"
                    return
                }
                val webTabItem = currentWebTabList[pageIndex]
                // Only the first entry with an equal URL is updated. If no entry has this URL, the
                // call stops before touching the menu or the task list.
                val index = webTabItem.cloudDownList.indexOfFirst { it.url == downloadItem.url }
                if (index < 0) {
                    TagUtils.getTag(scope)
                    "在当前下载列表中找不到匹配URL为${downloadItem.url}的项"
                    return
                }
                val cloudDownList = webTabItem.cloudDownList.toMutableList()
                // Status 21 maps to COMPLETED and 101 to FAILED. Every other value, including
                // unknown ones, counts as DOWNLOADING.
                val state = when (innerTask.taskStatus) {
                    21 -> DownloadState.COMPLETED
                    101 -> DownloadState.FAILED
                    else -> DownloadState.DOWNLOADING
                }
                // Progress arrives as a string and is scaled by 1/100, so "45" becomes 0.45f. Text
                // that does not parse as a float yields 0f.
                cloudDownList[index] = cloudDownList[index].copy(
                    id = innerTask.taskId,
                    fileId = innerTask.fileId,
                    fileName = downloadItem.fileName,
                    progress = (innerTask.progress.toFloatOrNull()?.div(100) ?: 0f),
                    state = state,
                )
                val updatedWebTabItem = webTabItem.copy(
                    cloudDownList = cloudDownList,
                )
                currentWebTabList[pageIndex] = updatedWebTabItem

                val menuItems = viewModel.uiState.value.bottomMenuItems.toMutableList()
                val downloadIndex = menuItems.indexOfFirst { it.type == BrowserMenuItemsType.DOWNLOAD }
                // The menu item is enabled only if a DOWNLOAD entry exists; otherwise the menu
                // list is written back unchanged.
                if (downloadIndex != -1) {
                    menuItems[downloadIndex] = menuItems[downloadIndex].copy(isEnabled = true)
                }

                val tasks = viewModel.uiState.value.tasks.toMutableList()
                // A task id is added and polling started only when the id is new. Later syncs for
                // the same task only refresh the tab and menu.
                if (!tasks.contains(innerTask.taskId)) {
                    tasks.add(innerTask.taskId)
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        webTabList = currentWebTabList,
                        bottomMenuItems = menuItems,
                        tasks = tasks,
                    )
                    viewModel.startPolling()
                } else {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        webTabList = currentWebTabList,
                        bottomMenuItems = menuItems,
                    )
                }

                // webTabItem is the snapshot taken before the update. The copy below is built from
                // currentWebTabList[pageIndex] instead, so the updated cloudDownList is kept as
                // well.
                val singleDownloadItem = webTabItem.singleCloudDownloadItem
                if (singleDownloadItem != null) {
                    val progressValue = innerTask.progress.toFloatOrNull()?.div(100) ?: 0f
                    val updatedSingleDownloadItem = singleDownloadItem.copy(
                        id = innerTask.taskId,
                        fileId = innerTask.fileId,
                        fileName = downloadItem.fileName,
                        progress = progressValue,
                        state = state,
                    )
                    currentWebTabList[pageIndex] = currentWebTabList[pageIndex].copy(
                        singleCloudDownloadItem = updatedSingleDownloadItem
                    )
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        webTabList = currentWebTabList,
                    )
                    // The flag is set to false and then back to true after 100 ms. This makes it
                    // change twice even when it was already true.
                    if (state == DownloadState.COMPLETED) {
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            isShowIndicatorDialog = false,
                        )
                        delay(100)
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            isShowIndicatorDialog = true,
                        )
                    }
                }
            } else {
                // On a non-success code, the message is logged and the whole result is passed to
                // postResult.
                TagUtils.getTag(scope)
                JsonLogger.logVerbose("postCrawlerTasksCreate: ${result.msg}")
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            // A null exception message still produces text here, because concatenating it with an
            // empty string gives "null".
            e.printStackTrace()
            viewModel.showMessage(e.message + "")
        }
    }
}

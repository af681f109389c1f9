/*
 * Runs one round of crawler task status checking and merges the result into the browser view
 * model's UI state. Tracked entries in the current tab's cloud download list get new progress,
 * size and state, and the download-page task list is rebuilt from the server response. Polling is
 * stopped through the view model when the server returns no tasks while a pollingJob exists, or
 * when no tracked task id is left unfinished. Stopping also clears the download menu's red dot.
 */
package app.browser

import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.android.models.views.DownloadTask
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import app.download.BrowserManager
import app.nav.base.CommonUtils as SizeFormatter
import json.JsonSerializer
import logging.Logger
import tags.LogTags
import kotlinx.coroutines.CoroutineScope

/**
 * 爬虫任务状态轮询器
 *
 * 轮询检查爬虫任务的下载状态，更新 UI 上的下载进度。
 * 当所有任务完成时自动停止轮询。
 */
class CrawlerTasksStatPoller(
    private val viewModel: BrowserViewModel
) {
    /**
     * 检查任务状态
     *
     * @param scope 协程作用域
     */
    suspend fun poll(scope: CoroutineScope) {
        try {
            // A response code other than SUCCESS is passed unchanged to postResult, and the round
            // ends without touching UI state.
            val response = BrowserManager.getCrawlerTasksStat(emptyList(), 1, 10000)

            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                viewModel.postResult(response)
                return
            }

            LogTags.of(scope)
            Logger.d("response = ${JsonSerializer(1).toJson(response.data)}")

            // A null body ends the round silently; a body of another type makes the cast throw,
            // which the catch block reports.
            val data = response.data as CrawlerTasksStatRequest? ?: return
            val tasks = data.tasks

            // 如果任务数据为空且当前有轮询，则停止轮询
            if (tasks.isEmpty() && viewModel.pollingJob != null) {
                // When the list is empty but there is no pollingJob, the rest of the method runs
                // with nothing to merge, and the tracked tasks are kept as they are.
                LogTags.of(scope)
                Logger.d("getCrawlerTasksStat: 服务器返回任务列表为空，停止轮询")
                viewModel.stopPolling()
                return
            }

            LogTags.of(scope)
            Logger.d("任务列表: 总数 ${tasks.size}")
            tasks.forEach { task ->
                LogTags.of(scope)
                Logger.d("任务ID: ${task.taskId}, 状态码: ${task.taskStatus}, 进度: ${task.progress}, URL: ${task.url}")
            }

            // Only the tab at pageIndex is updated; an out-of-range index ends the round before
            // any state is written.
            val uiState = viewModel.uiState
            val currentState = uiState.value
            val webTabList = currentState.webTabList.toMutableList()
            val index = currentState.pageIndex

            // 确保索引有效
            if (index < 0 || index >= webTabList.size) {
                LogTags.of(scope)
                Logger.d("getCrawlerTasksStat: 当前页面索引无效")
                return
            }

            val tabItem = webTabList[index]
            val downList = tabItem.cloudDownList.toMutableList()
            // allCompleted is cleared by any applied task not in status 21; hasCompleted and
            // hasFailed record whether any applied task reached 21 or 101.
            var allCompleted = true
            var hasCompleted = false
            var hasFailed = false

            // 更新当前页面下载列表中已跟踪任务的状态
            tasks.forEach { task ->
                val taskIndex = currentState.tasks.indexOf(task.taskId)
                // A task is applied only if its id is both among the state's tracked tasks and in
                // this tab's cloud download list; skipped tasks still appear in newTasks below.
                if (taskIndex == -1) return@forEach

                val downListIndex = downList.indexOfFirst { it.id == task.taskId }
                if (downListIndex == -1) return@forEach

                val downloadState = when (task.taskStatus) {
                    21 -> {
                        hasCompleted = true
                        DownloadState.COMPLETED
                    }
                    101 -> {
                        allCompleted = false
                        hasFailed = true
                        DownloadState.FAILED
                    }
                    else -> {
                        allCompleted = false
                        DownloadState.DOWNLOADING
                    }
                }

                // progress arrives as a percent string, so "45" becomes 0.45; an unparseable
                // progress or filesize becomes 0.
                val progress = (task.progress.toFloatOrNull() ?: 0f) / 100
                val filesize = task.filesize.toLongOrNull() ?: 0L

                downList[downListIndex] = downList[downListIndex].copy(
                    fileId = task.fileId,
                    fileSize = SizeFormatter.formatBytes(filesize),
                    progress = progress,
                    state = downloadState
                )
            }

            // 更新 webTabList 中的 cloudDownList（保持当前页面信息）
            webTabList[index] = tabItem.copy(
                cloudDownList = downList
            )

            // 有任务完成或失败时，只保留仍未完成的任务
            val startTask = if (hasCompleted || hasFailed) {
                // Ids the server did not return are dropped as well, since firstOrNull gives null.
                // Without any completion or failure, the tracked list is kept as is, even if it
                // holds such ids.
                currentState.tasks.filter { taskId ->
                    val task = tasks.firstOrNull { it.taskId == taskId }
                    task != null && task.taskStatus != 21 && task.taskStatus != 101
                }
            } else {
                currentState.tasks
            }

            // 根据服务器返回的任务生成下载任务列表（用于下载列表页面显示）
            val newTasks = tasks.map { task ->
                val progress = (task.progress.toFloatOrNull() ?: 0f) / 100
                val filesize = task.filesize.toLongOrNull() ?: 0L

                val downloadState = when (task.taskStatus) {
                    21 -> DownloadState.COMPLETED
                    101 -> DownloadState.FAILED
                    else -> DownloadState.DOWNLOADING
                }

                // downloadedSize is derived from progress: 0.45 of a 2000-byte file gives 900
                // bytes.
                DownloadTask(
                    url = task.url,
                    fileId = task.fileId,
                    fileName = task.title,
                    downloadedSize = SizeFormatter.formatBytes((progress * filesize).toLong()),
                    totalSize = SizeFormatter.formatBytes(filesize),
                    speed = SizeFormatter.formatSpeed(task.downloadSpeed.toLong()),
                    progress = progress,
                    status = downloadState
                )
            }

            // 保留原列表中已完成且不在新列表中的任务
            val keptCompletedTasks = currentState.downloadTaskList.filter { old ->
                old.status == DownloadState.COMPLETED && newTasks.none { it.fileId == old.fileId }
            }
            // Server tasks come first, then previously completed entries whose fileId is absent
            // from the response, so finished downloads stay listed after the server stops
            // reporting them.
            val downloadTaskList = newTasks.toMutableList()
            keptCompletedTasks.forEach { task ->
                // 检查是否已存在（基于 fileId 去重）
                if (downloadTaskList.none { it.fileId == task.fileId }) {
                    downloadTaskList.add(task)
                }
            }

            // 分离传输中和已完成的任务
            val transferTasks = downloadTaskList.filter { it.status != DownloadState.COMPLETED }
            // These two lists feed only the log lines below; the state stores the combined list.
            val completedTasks = downloadTaskList.filter { it.status == DownloadState.COMPLETED }

            LogTags.of(scope)
            Logger.d("过滤后的任务列表: 传输中 ${transferTasks.size}, 已完成 ${completedTasks.size}")
            LogTags.of(scope)
            Logger.d("传输中任务: ${transferTasks.map { it.fileName }}")
            LogTags.of(scope)
            Logger.d("已完成任务: ${completedTasks.map { it.fileName }}")

            // 如果还有未完成的任务，继续轮询
            if (startTask.isNotEmpty()) {
                // Tracked ids, tab list and task list are written together; webTabList is the copy
                // built from the state read at the start of this round.
                uiState.value = uiState.value.copy(
                    tasks = startTask,
                    webTabList = webTabList,
                    downloadTaskList = downloadTaskList
                )
            } else {
                // 所有任务已完成，停止轮询
                LogTags.of(scope)
                Logger.d("getCrawlerTasksStat: 所有任务已完成，停止轮询")
                // stopPolling runs before the state write, so the merged lists are still stored
                // after polling ends.
                viewModel.stopPolling()

                // 更新底部菜单中的下载图标状态为未选中
                val bottomMenuItems = uiState.value.bottomMenuItems.toMutableList()
                // If there is no download menu item, the menu is left unchanged.
                val downloadMenuIndex = bottomMenuItems.indexOfFirst {
                    it.type == BrowserMenuItemsType.DOWNLOAD
                }
                if (downloadMenuIndex != -1) {
                    bottomMenuItems[downloadMenuIndex] = bottomMenuItems[downloadMenuIndex]
                        .copy(showRedDot = false)
                }

                uiState.value = uiState.value.copy(
                    bottomMenuItems = bottomMenuItems,
                    tasks = startTask,
                    webTabList = webTabList,
                    downloadTaskList = downloadTaskList
                )

                // 当前页面中跟踪的任务全部为已完成状态时，再次停止轮询并刷新底部菜单
                if (allCompleted) {
                    // This is reached only when startTask is empty; it stops polling again and
                    // clears the red dot on the state just written.
                    LogTags.of(scope)
                    Logger.d("getCrawlerTasksStat: 所有任务状态已完成，停止轮询")
                    viewModel.stopPolling()

                    val menuItems = uiState.value.bottomMenuItems.toMutableList()
                    val menuIndex = menuItems.indexOfFirst {
                        it.type == BrowserMenuItemsType.DOWNLOAD
                    }
                    if (menuIndex != -1) {
                        menuItems[menuIndex] = menuItems[menuIndex]
                            .copy(showRedDot = false)
                    }

                    uiState.value = uiState.value.copy(
                        bottomMenuItems = menuItems
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a failed cast of the response body, is printed and passed
            // to postError under the getCrawlerTasksStat name.
            viewModel.postError("getCrawlerTasksStat", e)
        }
    }
}

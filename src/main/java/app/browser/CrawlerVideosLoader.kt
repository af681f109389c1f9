/*
 * Fetches crawled videos for a URL and writes those with a non-blank video address into the active
 * tab of the view model's UI state as not-started download items. The result is applied only if
 * the tab at pageIndex still shows the same URL, so responses that arrive after navigation are
 * dropped. Non-success codes go to postResult, and other exceptions go to postError. Cancellation
 * is rethrown so the coroutine stops.
 */
package app.browser

import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.models.enums.ResponseCode
import app.download.BrowserManager
import app.log.Logger as log
import json.JsonSerializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Returns null only when a success response has no data, without touching state. Every other path
 * returns Unit. startTime is used only for the elapsed-time log.
 */
internal suspend fun CoroutineScope.loadCrawlerVideos(
    url: String,
    startTime : Long,
    viewModel : BrowserViewModel
): Unit? {
    try {
        val result = BrowserManager.getCrawlerVideos(url)

        val endTime = System.currentTimeMillis()
        log.d("getCrawlerVideos耗时: ${endTime - startTime}ms, URL: $url")

        // Only a SUCCESS code reaches the state update; any other code falls through to
        // postResult.
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            log.d("response = $result")

            val response = result.data ?: return null

            // 获取当前状态
            val currentList = viewModel.uiState.value.webTabList.toMutableList()
            val pageIndex = viewModel.uiState.value.pageIndex

            // 检查 URL 是否仍为当前页面 URL
            val isValidResult = currentList.isNotEmpty() && pageIndex >= 0 && pageIndex < currentList.size
                    && currentList[pageIndex].currentUrl == url

            // The tab must still exist and show this URL. For example, pageIndex 2 with a list of
            // size 2 fails. The item is then changed as a copy() and put back into the copied
            // list, so the list held in the old state is not mutated.
            if (isValidResult) {
                // 创建更新对象
                val updatedItem = currentList[pageIndex].copy()

                // 检查是否至少有一个视频带有有效的视频地址
                val hasValidVideoContent = response.videos.any { video ->
                    video.videoUrl.isNotBlank()
                }

                // Both an empty videos list and a list whose video URLs are all blank end in the
                // else branch, which clears the tab's list and turns off isOnlineDataCanSave.
                if (response.videos.isNotEmpty() && hasValidVideoContent) {
                    // 收集有效视频内容
                    val filterList = response.videos.filter { v -> v.videoUrl.isNotBlank() }
                    val videoList = filterList
                        .map { v ->
                            DownloadItem(
                                "",
                                v.videoUrl,
                                "",
                                v.thumbnailUrl.ifBlank { "" },
                                v.title.ifBlank {
                                    // 如果标题为空，尝试从URL中提取文件名
                                    val urlParts = v.videoUrl.split("/")
                                    if (urlParts.size > 1) {
                                        "Video_" + urlParts.last()
                                    } else {
                                        "Video_" + System.currentTimeMillis()
                                    }
                                },
                                v.fileSize.ifBlank { "" },
                                viewModel.formatDuration(if (v.duration <= 0) 0 else v.duration),
                                0f,
                                DownloadState.NOT_STARTED
                            )
                        }

                    if (videoList.isEmpty()) {
                        // 过滤后没有有效的视频内容
                        log.d("过滤后没有有效的视频内容: $url")
                        updatedItem.cloudDownList = emptyList()
                        updatedItem.isOnlineDataCanSave = false
                    } else {
                        // A non-empty list enables isOnlineDataCanSave.
                        log.d("找到${videoList.size}个有效视频: $url")
                        updatedItem.cloudDownList = videoList
                        updatedItem.isOnlineDataCanSave = true
                        // 如果只有一个视频，设置为单个视频下载项
                        if (videoList.size == 1) {
                            log.d("设置单个视频下载项: ${videoList.first().fileName}")
                            // singleCloudDownloadItem is set only when exactly one video survives;
                            // with two or more it is reset to null.
                            updatedItem.singleCloudDownloadItem = videoList.first()
                        } else {
                            updatedItem.singleCloudDownloadItem = null
                        }

                        // 取消可能存在的清除任务
                        viewModel.clearJob?.cancel()
                        // A pending clearJob is cancelled and dropped only on this branch; the
                        // empty branches leave it as it is.
                        viewModel.clearJob = null
                    }
                } else {
                    // videos为空或视频内容不完整，清空列表
                    log.d("没有有效的视频内容或内容不完整: $url")
                    updatedItem.cloudDownList = emptyList()
                    updatedItem.isOnlineDataCanSave = false
                }

                // 更新状态
                currentList[pageIndex] = updatedItem
                // The top-level cloudDownList mirrors the updated tab's list, so both change in
                // one assignment.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    webTabList = currentList,
                    cloudDownList = updatedItem.cloudDownList
                )

                // 添加日志以确认更新了状态
                log.d("更新后状态: isOnlineDataCanSave=${updatedItem.isOnlineDataCanSave}, cloudDownList.size=${updatedItem.cloudDownList.size}")
            } else {
                // URL已变化或索引越界，放弃处理结果
                log.d("URL已变化或索引越界，放弃处理结果: $url, size=${currentList.size}, index=$pageIndex")
            }
        } else {
            log.d("getCrawlerVideos ${
                JsonSerializer(1).serialize(result)
            }")
            // The non-success result is logged as JSON and then passed to the view model.
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        // Rethrowing cancellation keeps structured cancellation working instead of reporting it as
        // an error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // Any other exception, including one from the state update, is reported, and the function still
        // returns Unit.
        viewModel.postError("getCrawlerVideos", e)
    }
    return Unit
}

/*
 * Checks a URL with the crawler domain service and applies the answer to the current tab in the
 * view model's UI state. A non-success code is posted as a result. Status 1 opens the cloud
 * download dialog, restarts a 30-second job that hides the dialog again if no saveable videos
 * arrive, then loads crawler videos. Any other status clears the dialog and the lists.
 */
package app.browser

import b3.JsonSerializer
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.BrowserManager
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun checkCrawlerDomainLambda(
    scope: CoroutineScope,
    url: String,
    startTime: Long,
    viewModel: BrowserViewModel
) {
    try {
        // Suspends for the domain check; the logged duration is measured from the startTime the
        // caller passes in.
        val result = BrowserManager.getCrawlerDomainCheck(url)
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        
        val logTag = ServiceUtils.logTagFor(scope)
        JsonLogger.logVerbose("getCrawlerDomainCheck耗时: ${duration}ms, URL: $url")
        
        // Only a code other than SUCCESS enters the block, and its return leaves the whole
        // function, so the tab state stays unchanged.
        ResponseCode.fromCode(result.code)
            .takeIf { it != ResponseCode.SUCCESS }
            ?.also {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("getCrawlerDomainCheck ${JsonSerializer(1).toJson(result)}")
                viewModel.postResult(result)
                return
            }

        // Works on a snapshot of the state; the check below drops the result if the current tab
        // has since moved to another URL.
        val currentUiState = viewModel.uiState.value
        val currentPageIndex = currentUiState.pageIndex
        val mutableList = currentUiState.webTabList.toMutableList()
        
        // 检查索引是否有效以及 URL 是否仍然匹配
        if (mutableList.isEmpty() || currentPageIndex < 0 || currentPageIndex >= mutableList.size ||
            mutableList[currentPageIndex].currentUrl != url) {
            ServiceUtils.logTagFor(scope)
            JsonLogger.logVerbose("URL已变化或索引越界，放弃处理结果: $url, size=${mutableList.size}, index=$currentPageIndex")
            return
        }
        
        // A copy, so the field changes below do not touch the item in the current state until
        // updateUiState publishes the new list.
        val oldTabItem = mutableList[currentPageIndex].copy()
        // A null data payload leaves the state as it is.
        result.data?.also { crawlerResult ->
            if (crawlerResult.status == 1) {
                oldTabItem.isVisibleCloudDownDialog = true
                oldTabItem.isOnlineDataCanSave = false
                oldTabItem.cloudDownList = emptyList()
                // 保留原有的 hasShownIndicatorDialog 状态
                oldTabItem.hasShownIndicatorDialog = currentUiState.hasShownIndicatorDialog
                mutableList[currentPageIndex] = oldTabItem
                // The state-level dialog flag is raised only when the indicator dialog is not due;
                // the tab's own flag is set either way.
                if (!viewModel.shouldShowIndicatorDialog()) {
                    viewModel.updateUiState {
                        copy(
                            cloudDownList = emptyList(),
                            webTabList = mutableList,
                            visibleCloudDownDialog = true
                        )
                    }
                } else {
                    viewModel.updateUiState {
                        copy(cloudDownList = emptyList(), webTabList = mutableList)
                    }
                }

                // 每次调用 checkCrawlerDomain 时，都重置30秒判断器
                // 取消之前的30秒任务（如果存在）
                viewModel.clearJob?.cancel()
                
                // 开启30秒后的业务判断，并保持引用以便下次调用时取消
                viewModel.clearJob = viewModel.viewModelScope.launch {
                    // The state is read again after the wait, because the tab list and page index
                    // may have changed in those 30 seconds.
                    delay(30000L)
                    val currentTabs = viewModel.uiState.value.webTabList
                    val checkIndex = viewModel.uiState.value.pageIndex
                    // 再次检查 URL 是否仍然匹配
                    if (checkIndex >= 0 && checkIndex < currentTabs.size &&
                        currentTabs[checkIndex].currentUrl == url) {
                        val currentItem = currentTabs[checkIndex]
                        // 30秒后，如果不能保存在线数据或 cloudDownList 依然是空的
                        if (currentItem.let { item -> !item.isOnlineDataCanSave || item.cloudDownList.isEmpty() }) {
                            val logTag = ServiceUtils.logTagFor(this)
                            JsonLogger.logVerbose("30秒内未找到视频数据，隐藏CloudDownDialog: $url")
                            val newItem = currentItem.copy(isVisibleCloudDownDialog = false)
                            val newList = currentTabs.toMutableList()
                            newList[checkIndex] = newItem
                            viewModel.updateUiState { 
                                copy(webTabList = newList)
                            }
                        }
                    }
                }

                // 调用爬取业务
                if (url.isNotBlank() && url.length >= 5) {
                    val startTime = System.currentTimeMillis()
                    // Runs on IO and suspends until the crawl finishes, so this function does not
                    // return before it.
                    withContext(Dispatchers.IO) { loadCrawlerVideos(url, startTime, viewModel) }
                }
            } else {
                // Any status other than 1 closes the dialog and empties both the tab's and the
                // state's video lists.
                oldTabItem.isVisibleCloudDownDialog = false
                oldTabItem.cloudDownList = emptyList()
                oldTabItem.isOnlineDataCanSave = false
                mutableList[currentPageIndex] = oldTabItem
                viewModel.updateUiState {
                    copy(cloudDownList = emptyList(), webTabList = mutableList)
                }

            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine stops normally instead of being
        // reported as an error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // Any failure here other than cancellation, including in the crawl, is passed to postError instead of thrown.
        viewModel.postError("getCrawlerDomainCheck", e)
    }
}

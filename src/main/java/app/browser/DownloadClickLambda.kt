/*
 * Handles a download click on the current tab. It looks up the tab's existing download with the
 * same URL and, depending on that entry's state, either returns early or runs DownloadTaskSyncer
 * for the clicked item on the IO dispatcher.
 */
package app.browser

import app.intent.ApiHosts
import app.modifier.ModifierHelpers
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.models.views.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadClickLambda(
    val viewModel: BrowserWebViewModel,
    val action: ApiHosts
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // pageIndex must be a valid index into webTabList, otherwise this lookup throws.
        val currentTabIndex = viewModel.browserState.value.pageIndex
        val currentTab = viewModel.browserState.value.webTabList[currentTabIndex]
        val clickedDownload = (action as OnDownloadClick).item

        // Entries are matched by URL alone; when nothing matches, existingDownload is null and the
        // item is downloaded as new.
        val existingDownload = currentTab.cloudDownList.find { it.url == clickedDownload.url }
        existingDownload?.let { download ->
            when (download.state) {
                DownloadState.DOWNLOADING -> {
                    ServiceUtils.logTagFor(scope)
                    ModifierHelpers.concat("文件已在下载中: ", download.fileName)
                    return
                }
                DownloadState.COMPLETED -> {
                    viewModel.showMessage("文件已下载完成")
                    return
                }
                DownloadState.FAILED -> {
                    ServiceUtils.logTagFor(scope)
                    ModifierHelpers.concat("文件下载失败,准备重试: ", download.fileName)
                }
                else -> {}
            }
        }

        // 执行新的下载或重试
        withContext(Dispatchers.IO) { DownloadTaskSyncer(clickedDownload, viewModel).sync(this) }
    }
}

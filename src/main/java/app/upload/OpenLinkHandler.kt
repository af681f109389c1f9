/*
 * Handles an open-link request: only remote crawler tasks trigger a browser event, and other items
 * emit no event.
 */
package app.upload

import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import kotlinx.coroutines.CoroutineScope

suspend fun UploadListViewModel.openLinkHandler(context: CoroutineScope, item: TaskUploadListViewItem) {
    // 只有爬虫任务才可以打开链接
    if (isRemoteCrawlerTask(item)) {
        // The item's url goes into the event as it is.
        events.emit(OpenTaskBrowser(item.url))
    } else {
        ServiceUtils.logTagFor(context)
        // 不是爬虫任务，无法打开链接
        "不是爬虫任务，无法打开链接"
    }
}

/*
 * Sends a batch of crawler task ids, with the constant 2, to BrowserManager.getCrawlerTaskList.
 * When the response code maps to SUCCESS, it logs the count and removes the given items from the
 * view model's grouped list; any other code only logs res.msg.
 */
package app.upload

import app.download.BrowserManager
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope

class BatchDeleteCompletedTasks(
    private val taskIds: ArrayList<String>,
    private val viewModel: UploadListViewModel,
    private val items: List<TaskUploadListViewItem>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val res = BrowserManager.getCrawlerTaskList(taskIds, 2)

        if (ResponseCode.fromCode(res.code) == ResponseCode.SUCCESS) {
            logVerbose(scope, "成功批量删除已完成的爬虫任务, 共 ${taskIds.size} 个")
            // Copying the current uiState keeps every field except showList unchanged.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                showList = viewModel.excludeItemsFromGroups(items)
            )
        } else {
            logMessage(scope, "批量删除已完成的爬虫任务失败: ", res.msg)
        }
    }
}

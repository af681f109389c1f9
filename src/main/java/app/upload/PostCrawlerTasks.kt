package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import app.download.BrowserManager
import app.lifecycle2.ServiceUtils
import app.errors.ErrorLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Posts crawler task action 2 for the item's task id and, on success,
 * removes the item from the view model's list.
 * Any exception is logged.
 *
 * @param item The TaskUploadListViewItem for which to post crawler tasks.
 */
class PostCrawlerTasks(
    private val item: TaskUploadListViewItem,
    private val viewModel: UploadListViewModel,
) {
    /**
     * Action 2 is posted for a single-task list. The crawler ids change only when the response
     * code maps to SUCCESS. Any other code leaves the state untouched without a log.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            val taskIds = arrayListOf(item.taskId)
            val result = BrowserManager.getCrawlerTaskList(taskIds, 2)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.uiState.value =
                    viewModel.uiState.value.copy(showList = viewModel.removeItemFromGroups(item))
            }
        } catch (e: Exception) {
            ServiceUtils.logTagFor(scope)
            ErrorLogger.logError(
                "postCrawlerTasksAction error: ",
                e.message
            )
        }
    }
}

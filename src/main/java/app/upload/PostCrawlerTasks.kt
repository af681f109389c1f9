package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import app.cloudsync.PhpApiCall
import app.lifecycle2.ServiceUtils
import app.errors.ErrorLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Posts crawler task action 2 for the item's task id and, on success,
 * stores the updated crawlerTaskIds in the view model's UI state.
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
            val i = arrayListOf(item.taskId)
            val result = PhpApiCall.getCrawlerTasks(i, 2)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val updatedIds = viewModel.updateCrawlerTaskIds(item)
                viewModel.uiState.value =
                    viewModel.uiState.value.copy(crawlerTaskIds = updatedIds)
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

/*
 * Acts on the COMPLETE group and follows the same steps as CancelAllTasksAction. It picks the
 * local and crawler children, logs their counts, and emits DeleteAllCompletedEvent. It then sends
 * the crawler task ids to BatchDeleteCompletedTasks on Dispatchers.IO, logging any failure without
 * rethrowing it.
 */
package app.upload

import com.cloud.sophon.android.models.enums.UploadListGroupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllCompletedTasks(
    private val viewModel: UploadListViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val incomplete =
            viewModel.uiState.value.showList.find { it.groupType == UploadListGroupType.COMPLETE }

        if (incomplete == null || incomplete.children.isEmpty()) {
            "没有已完成的任务需要删除".logTagFor(scope)
            return
        }

        val tasks = incomplete.children

        // A child counts as local if its headers contain the isLocalUploadTask key or its
        // localFilePath is non-empty.
        val localUploadTasks = tasks.filter {
            it.fileUrlHeaders.containsKey("isLocalUploadTask")
                    || it.localFilePath.isNotEmpty()
        }

        val crawlerTasks = tasks.filter {
            viewModel.isRemoteCrawlerTask(it)
        }

        logVerbose(
            scope,
            "删除所有已完成任务: 本地上传任务 ${localUploadTasks.size} 个, 爬虫任务 ${crawlerTasks.size} 个"
        )

        viewModel.events.emit(DeleteAllCompletedEvent)

        if (crawlerTasks.isNotEmpty()) {
            try {
                // For example, if only B of children A and B passes isRemoteCrawlerTask, taskIds
                // is [B.taskId].
                val taskIds = ArrayList<String>().also { ids -> crawlerTasks.forEach { ids.add(it.taskId) } }

                withContext(Dispatchers.IO) { BatchDeleteCompletedTasks(taskIds, viewModel, crawlerTasks)(this) }

            } catch (e: Exception) {
                // Any Exception from building the ids or from the batch call is printed and
                // logged, so the caller never sees it.
                e.printStackTrace()
                logMessage(scope, "批量删除已完成的爬虫任务异常: ", e.message)
            }
        }
    }
}

/*
 * Acts on the INCOMPLETE group. It sorts the group's children into local uploads and remote
 * crawler tasks, logs both counts, and emits CancelAllTasksEvent on viewModel.events. It then
 * hands the crawler task ids to BatchDeleteCrawlerTasks on the IO dispatcher. Local uploads are
 * only counted here.
 */
package app.upload

import com.cloud.sophon.android.models.enums.UploadListGroupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelAllTasksAction(
    private val viewModel: UploadListViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val incomplete =
            viewModel.uiState.value.showList.find { it.groupType == UploadListGroupType.INCOMPLETE }

        // A missing group and an empty one both return early, before any event is emitted.
        if (incomplete == null || incomplete.children.isEmpty()) {
            "没有未完成的任务需要取消".logTagFor(scope)
            return
        }

        val tasks = incomplete.children

        // Each filter runs over the whole group, independently of the other.
        val localUploadTasks = tasks.filter {
            it.fileUrlHeaders.containsKey("isLocalUploadTask")
                    || it.localFilePath.isNotEmpty()
        }

        val crawlerTasks = tasks.filter {
            viewModel.isRemoteCrawlerTask(it)
        }

        logVerbose(
            scope,
            "取消所有任务: 本地上传任务 ${localUploadTasks.size} 个, 爬虫任务 ${crawlerTasks.size} 个"
        )

        // The event is emitted before the crawler batch runs, so it goes out even if that batch
        // later fails.
        viewModel.events.emit(CancelAllTasksEvent)

        if (crawlerTasks.isNotEmpty()) {
            try {
                val taskIds = ArrayList<String>().also { ids -> crawlerTasks.forEach { ids.add(it.taskId) } }
                withContext(Dispatchers.IO) { BatchDeleteCrawlerTasks(taskIds, viewModel, crawlerTasks)(this) }
            } catch (e: Exception) {
                e.printStackTrace()
                logMessage(scope, "批量删除爬虫任务异常: ", e.message)
            }
        }
    }
}

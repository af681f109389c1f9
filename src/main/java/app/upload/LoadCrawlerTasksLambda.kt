package app.upload

import androidx.lifecycle.viewModelScope
import app.download.BrowserManager
import app.download.UploadManager
import app.log.JsonLogger
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the crawler task statistics, keeps the polling job in step with the tracked crawler
 * task ids, then rebuilds the upload groups and publishes them on the main thread.
 * A failed response or a missing payload ends the load quietly.
 */
class LoadCrawlerTasksLambda(private val viewModel: UploadListViewModel, private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        try {
            val result: BaseResult<CrawlerTasksStatRequest> = BrowserManager.getCrawlerTasksStat(emptyList(), 1, 1000)
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) return
            val stat = result.data ?: return
            val taskMaps = viewModel.mapCrawlerTasks(stat.tasks)
            // The ids are updated before being read below, so the polling decision reflects this
            // response.
            viewModel.updateCrawlerTaskIds(stat.tasks)

            val crawlerTaskIds = viewModel.crawlerTaskIds
            // Start a poller only when ids exist and none is running, so repeated loads never
            // stack polling jobs.
            if (crawlerTaskIds.isNotEmpty() && viewModel.loadJob?.isActive != true) {
                viewModel.loadJob?.cancel()
                // Launched in viewModelScope rather than the given scope, so polling outlives this
                // load.
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    PollingCoroutine(viewModel).run(this)
                }
            } else if (crawlerTaskIds.isEmpty()) {
                // With no tracked ids, polling stops, and the null job lets a later load start it
                // again.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
            }

            val uploadList = UploadManager.loadUploadList()
            val groups = viewModel.buildGroups(uploadList, taskMaps)

            // The UI state is written on the main thread, while the loading above stays on IO.
            withContext(Dispatchers.Main) {
                UpdateGroupsLambda(viewModel, groups)()
            }
        } catch (e: Exception) {
            JsonLogger.instance.logWarning("getCrawlerTasksStat exception: ${e.message}")
        }
    }
}

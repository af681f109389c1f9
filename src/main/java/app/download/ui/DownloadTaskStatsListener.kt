package app.download.ui

import android.content.Context
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewGroup
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import analytics.AnalyticsTracker
import app.data.model.DownloadListGroup
import app.entity.DownloadRecordItem
import download.ShowEnjoyDialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import downloadlistener.DownloadListener2

/**
 * Receives download manager callbacks and mirrors them into local UI state.
 */
class DownloadTaskStatsListener(private val viewModel: SearchViewModel) : DownloadListener2 {
    /**
     * Reports newly failed and newly completed downloads whenever overall download task statistics change.
     *
     * @param stats The latest aggregate download task statistics.
     */
    override fun onTaskStatsChanged(stats: DownloadTaskStats) {
        // Failures are reported only once every task is done, the failed count is non-zero, and it
        // differs from pendingValue, the last reported count; repeated identical stats post
        // nothing.
        if (stats.allTasksCompleted && !(stats.failedCount == viewModel.pendingValue || stats.failedCount == 0)) {
            val context: Context = AppContextHolder.context
            val errorText = context.getString(
                R.string.upload_files_failed,
                stats.failedCount.toString()
            )
            viewModel.postMessage(errorText)
            AnalyticsTracker.logEvent(
                "file_upload_fail",
                mapOf("content" to "")
            )
            viewModel.pendingValue = stats.failedCount
        }
        // Success needs no full completion: any non-zero completed count that differs from
        // previewIndex is reported. For example, counts 2, 2, 3 post twice.
        if (!(stats.completedCount == viewModel.previewIndex || stats.completedCount == 0)) {
            viewModel.postValue(R.string.upload_files_succeeded)
            // A fresh main-thread scope lets this callback return without waiting for the
            // enjoy-dialog check.
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.mutableEvents.emit(ShowEnjoyDialogEvent)
            }
            AnalyticsTracker.logEvent("file_dowload_success", mapOf("content" to ""))
            viewModel.previewIndex = stats.completedCount
        }
    }

    /**
     * Handles state changes for a single download task.
     *
     * @param item The changed download task item.
     */
    override fun onDownloadRequested(item: DownloadRecordItem) {
        // This listener does not do anything when a single task changes.
    }

    /**
     * Replaces the visible download list when the task collection changes.
     *
     * @param items The latest list of download task items.
     */
    override fun onTaskListChanged(items: List<DownloadListGroup>) {
        // The whole list is replaced, not merged, and pause state is refreshed after the new list
        // is set.
        val convertedItems = TaskDownloadListViewGroup.fromDownloadListGroupList(items)
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            showList = convertedItems
        )
        SearchViewModel.refreshPauseState(viewModel)
    }
}

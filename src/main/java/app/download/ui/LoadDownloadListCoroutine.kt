package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewGroup
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.download.DownloadTaskManager

/**
 * Loads the current download list and updates the view state with it.
 */
class LoadDownloadListCoroutine(private val viewModel: SearchViewModel) {
    /** Executes the download list refresh flow and updates view state accordingly. */
    suspend fun run() {
        // Any exception from loading, converting or logging is printed and swallowed, so the shown
        // list and pause state keep their previous values.
        try {
            val downloadList = DownloadTaskManager.getDownloadList()
            val items = TaskDownloadListViewGroup.fromDownloadListGroupList(downloadList)
            for (item in items) {
                JsonLogger.instance.logObjects(item)
            }
            // copy replaces only showList; every other state field keeps its current value.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(showList = items)
            SearchViewModel.refreshPauseState(viewModel)
            // An empty list logs a separate event from a non-empty one; both send an empty content
            // value.
            if (items.isEmpty()) {
                AnalyticsTracker.logEvent("no_show_dowloads_page_file", mapOf("content" to ""))
            } else {
                AnalyticsTracker.logEvent("show_dowloads_page_file", mapOf("content" to ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

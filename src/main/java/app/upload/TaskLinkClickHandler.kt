package app.upload

import androidx.compose.foundation.lazy.LazyItemScope
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils

/**
 * Handles a tap on a task link: logs the task id and passes an
 * OnOpenTaskLink event for the task to the view model.
 */
class TaskLinkClickHandler(
    private val scope: LazyItemScope,
    private val viewModel: UploadListViewModel,
    val kind: Int,
) : Function1<TaskUploadListViewItem, Unit> {
    override fun invoke(item: TaskUploadListViewItem) {
        ServiceUtils.logTagFor(scope)
        JsonLogger.logVerbose("打开爬虫任务链接: ${item.taskId}")

        // This handler only wraps the item in an event. Opening the link is decided by the view
        // model.
        val event = OnOpenTaskLink(item)
        viewModel.handleIntent(event)
    }
}

/*
 * Relays download manager callbacks to the activity. A list change with no incomplete group
 * becomes an empty stats report. A requested download has its cover file saved after a short
 * delay. Every stats change is forwarded, with an action toast once all tasks are finished. The
 * save runs in the activity's lifecycle scope on the IO dispatcher, and the other callbacks do
 * their work on the calling thread.
 */
package app.webview

import androidx.lifecycle.lifecycleScope
import app.data.model.DownloadListGroup
import app.entity.DownloadRecordItem
import app.log.JsonLogger
import app.ads4.FileDownloadSaver
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import com.cloud.sophon.android.models.enums.DownloadListGroupType
import download.DownloadListener2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DownloadStatsListener(private val activity: BaseActivity) : DownloadListener2 {
    override fun onTaskListChanged(taskArray: List<DownloadListGroup>) {
        JsonLogger.instance.logObjects("getTaskStats", taskArray)
        // An empty list, or a list with no INCOMPLETE group, gives the activity zero counts with
        // the trailing flag set. For example, [COMPLETED] reports zeros, while [INCOMPLETE,
        // COMPLETED] sends nothing from this method.
        if (taskArray.isNotEmpty()) {
            var hasIncompleteCategory = false
            for (category in taskArray) {
                if (category.groupType == DownloadListGroupType.INCOMPLETE) {
                    hasIncompleteCategory = true
                }
            }
            if (!hasIncompleteCategory) {
                activity.onDownloadTaskStats(DownloadTaskStats(0, 0, 0, 0, 0, true))
            }
        } else {
            activity.onDownloadTaskStats(DownloadTaskStats(0, 0, 0, 0, 0, true))
        }
    }

    override fun onDownloadRequested(downloadRecordItem: DownloadRecordItem) {
        // lifecycleScope cancels this job when the activity is destroyed, so a save that is still
        // pending at that point does not run.
        activity.lifecycleScope.launch {
            try {
                delay(2000)
                val file = File(downloadRecordItem.localFileCoverPath)
                // The save runs on Dispatchers.IO, two seconds after the request. Here `this` is
                // the withContext scope handed to the saver, and the saver's result is only
                // logged.
                val success = withContext(Dispatchers.IO) {
                    FileDownloadSaver(
                        this,
                        file,
                        downloadRecordItem.fileName
                    ).save()
                }
                JsonLogger.instance.logObjects(
                    "downloadCompleted",
                    success,
                    downloadRecordItem.downloadSize,
                    downloadRecordItem.localFileCoverPath
                )
            } catch (e: Exception) {
                // Failures are printed and logged only; the download manager is never told that
                // the save failed.
                e.printStackTrace()
                JsonLogger.instance.logObjects("downloadCompleted", e)
            }
        }
    }

    override fun onTaskStatsChanged(stats: DownloadTaskStats) {
        // The toast needs all three conditions: every task done, the activity enabled and at least
        // one completion. Stats with allTasksCompleted true but completedCount 0 skip the toast,
        // yet they are still forwarded below.
        if (stats.allTasksCompleted && activity.enabled && stats.completedCount > 0) {
            val message = activity.getString(R.string.file_downloaded_successfully)
            val actionText = activity.getString(R.string.view)
            activity.showButtonToast(
                message,
                actionText,
                { ActivityAction(activity, 1).invoke() }
            )
        }
        ServiceUtils.logTag(this)
        JsonLogger.instance.logVerbose("callChildDownloadStatsChange stats = $stats")
        activity.onDownloadTaskStats(stats)
    }
}

package listener

import app.data.model.DownloadListGroup
import app.entity.DownloadRecordItem
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats

/** Told by DownloadTaskManager when the grouped download list, the download stats or one download change. */
interface DownloadListener2 {
    fun onTaskListChanged(taskArray: List<DownloadListGroup>)

    fun onTaskStatsChanged(stats: DownloadTaskStats)

    fun onDownloadRequested(downloadRecordItem: DownloadRecordItem)
}

package app.transfer

import app.data.model.UploadListGroup
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats

/** Told by UploadManager when an upload task is added, the bytes sent, the upload stats or the grouped list change. */
interface UploadTaskListener {
    fun onUploadTaskAdded(uploadTaskId: Long) {}

    fun onProgressChanged(totalUploadBytes: Long) {}

    fun onUploadStatsChanged(stats: UploadTaskStats)

    fun onListChanged(list: List<UploadListGroup>)
}

/*
 * Scans the current upload and download lists, flattening each group into its child items, and
 * treats any item that is in progress or pending as an active transfer. When at least one is
 * found, it calls ensureForeground, and any exception is logged and swallowed.
 */
package app.network.recovery

import app.download.DownloadTaskManager
import app.download.UploadManager
import app.log.JsonLogger
import com.cloud.sophon.android.android.service.mainService.MainServerService
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.UploadStatus

/**
 * 检查活跃任务
 */
suspend fun MainServerService.checkActiveTasks() {
    try {
        val currentUploadList = UploadManager.loadUploadList()
        val currentDownloadList = DownloadTaskManager.getDownloadList()

        // 检查上传任务
        val hasActiveUploads = currentUploadList
            .flatMap { it.children }
            .any { item ->
                item.uploadStatus == UploadStatus.IN_PROGRESS ||
                item.uploadStatus == UploadStatus.PENDING
            }

        // 检查下载任务
        val hasActiveDownloads = currentDownloadList
            .flatMap { it.children }
            .any { item ->
                item.downloadStatus == DownloadStatus.IN_PROGRESS ||
                item.downloadStatus == DownloadStatus.PENDING
            }

        if (hasActiveUploads || hasActiveDownloads) {
            // Skips the call when isForegroundRunning is already set, so repeated checks do not
            // promote the service again.
            if (!isForegroundRunning) {
                JsonLogger.v("有活跃的传输任务，保持服务运行")
                ensureForeground()
            }
        }

    } catch (e: Exception) {
        JsonLogger.e("检查活跃任务时出错", e)
    }
}

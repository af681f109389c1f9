/*
 * Runs one download from start to finish. It builds a task from the DTO, publishes its file detail
 * and DownloadTask2 on SingleFileDownloadManager, starts it, and stores a record when it
 * completes. Any failure, including a download that did not complete, goes to onDownloadError. The
 * manager's cache is cleared afterwards in every case.
 */
package app.download

import app.transfer.exception.DownloadException
import download.DownloadTask2
import app.nav.base.CommonUtils
import app.ui.compose.WindowStyler
import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import logging.AppLogger

class DownloadLaunchAction(private val dto: AddToDownloadItemDto) {
     suspend fun run() {

        try {
            try {
                val task = WindowStyler.createDownloadTask(dto)
                val fileDetail = CommonUtils.toFileDetail(task)
                SingleFileDownloadManager.currentItem = fileDetail
                // publish the task before starting so the progress timer can see it
                DownloadTask2(fileDetail).also {
                    SingleFileDownloadManager.downloadTask = it
                }.startDownload()
                // An unfinished download is turned into a DownloadException so that it takes the
                // same error path as failures thrown by the task.
                if (fileDetail.isCompleted) {
                    // download succeed
                    fileDetail.downloadStatus = DownloadStatus.COMPLETED.code
                    SingleFileDownloadManager.fileDownloadRecordDao.insertDownloadRecord(fileDetail.toEntity())
                    AppLogger.info("SingleFileDownloadManager: File downloaded successfully at ${fileDetail.localFilePath}")
                } else {
                    throw DownloadException(
                        DownloadErrorType.UNKNOWN_ERROR,
                        fileDetail.rowId,
                        "Download did not complete successfully",
                        null
                    )
                }
            } catch (e: Exception) {
                SingleFileDownloadManager.onDownloadError(e)
                AppLogger.error("SingleFileDownloadManager: Unknown error", e)
            }
        } finally {
            // This runs after both success and error handling, so the manager state is reset even
            // if onDownloadError itself throws.
            SingleFileDownloadManager.clearCacheAndEmit()
        }
    }


}
